package kotlinx.android.synthetic.main.lm_camera_activity_effect_settings.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.ui.LmCameraCustomSeekBar

/**
 * Each getter passes the class of its own declared type to KaceViewUtils.findViewById. If a view's type
 * changes, change the property type and the class argument together.
 */
val View.card_view: VideoCardView
    get() = KaceViewUtils.findViewById(this, 2131427625, VideoCardView::class.java)
val View.clAutoSwitch: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, 2131427721, ConstraintLayout::class.java)
val View.clDay: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, 2131427724, ConstraintLayout::class.java)
val View.clNight: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, 2131427728, ConstraintLayout::class.java)
val View.framelayout: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428079, FrameLayout::class.java)
val View.group: Group
    get() = KaceViewUtils.findViewById(this, 2131428098, Group::class.java)
val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, 2131429167, AppBarLayout::class.java)
val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, 2131429170, ImageView::class.java)
val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, 2131429173, Toolbar::class.java)
val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131429175, FrameLayout::class.java)
val View.public_toolbar_right: TextView
    get() = KaceViewUtils.findViewById(this, 2131429176, TextView::class.java)
val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, 2131429181, TextView::class.java)
val View.seekDay: LmCameraCustomSeekBar
    get() = KaceViewUtils.findViewById(this, 2131429352, LmCameraCustomSeekBar::class.java)
val View.seekNight: LmCameraCustomSeekBar
    get() = KaceViewUtils.findViewById(this, 2131429353, LmCameraCustomSeekBar::class.java)
/**
 * space, space2, view2, viewDay and viewNight are typed as plain View, so callers only get the
 * base View API on them.
 */
val View.space: View
    get() = KaceViewUtils.findViewById(this, 2131429439, View::class.java)
val View.space2: View
    get() = KaceViewUtils.findViewById(this, 2131429440, View::class.java)
val View.switch_cloud_video: Switch
    get() = KaceViewUtils.findViewById(this, 2131429539, Switch::class.java)
val View.tvDayLight: TextView
    get() = KaceViewUtils.findViewById(this, 2131429703, TextView::class.java)
val View.tvDayLightTitle: TextView
    get() = KaceViewUtils.findViewById(this, 2131429704, TextView::class.java)
val View.tvDayLightValue: TextView
    get() = KaceViewUtils.findViewById(this, 2131429705, TextView::class.java)
val View.tvNightLight: TextView
    get() = KaceViewUtils.findViewById(this, 2131429741, TextView::class.java)
val View.tvNightLightTitle: TextView
    get() = KaceViewUtils.findViewById(this, 2131429742, TextView::class.java)
val View.tvNightLightValue: TextView
    get() = KaceViewUtils.findViewById(this, 2131429743, TextView::class.java)
val View.tv_cloud_video: TextView
    get() = KaceViewUtils.findViewById(this, 2131429866, TextView::class.java)
val View.view2: View
    get() = KaceViewUtils.findViewById(this, 2131430388, View::class.java)
val View.viewDay: View
    get() = KaceViewUtils.findViewById(this, 2131430389, View::class.java)
val View.viewNight: View
    get() = KaceViewUtils.findViewById(this, 2131430392, View::class.java)
