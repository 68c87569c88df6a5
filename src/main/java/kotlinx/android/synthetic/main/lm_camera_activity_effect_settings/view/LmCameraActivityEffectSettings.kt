/*
 * Gives code holding a View typed access to the child views named by the R.id constants below, one
 * extension property per id. Each getter passes its receiver, the id and the expected class to
 * KaceViewUtils.findViewById and returns the result as the declared type. No property has a
 * backing field, so every read repeats the lookup; a caller that touches a view often can keep it
 * in a local. Nothing here depends on call order.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_effect_settings.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.ui.LmCameraCustomSeekBar

/**
 * Each getter passes the class of its own declared type to KaceViewUtils.findViewById. If a view's type
 * changes, change the property type and the class argument together.
 */
val View.card_view: VideoCardView
    get() = KaceViewUtils.findViewById(this, R.id.card_view, VideoCardView::class.java)
/**
 * Property names keep each id's exact spelling, camelCase or snake_case, because each name must
 * match its own R.id constant.
 */
val View.clAutoSwitch: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.clAutoSwitch, ConstraintLayout::class.java)
val View.clDay: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.clDay, ConstraintLayout::class.java)
val View.clNight: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.clNight, ConstraintLayout::class.java)
val View.framelayout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.framelayout, FrameLayout::class.java)
/**
 * The type is the ConstraintLayout Group helper, a view that can set the visibility of the views
 * it references as one unit.
 */
val View.group: Group
    get() = KaceViewUtils.findViewById(this, R.id.group, Group::class.java)
val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)
val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)
/**
 * This is the androidx.appcompat Toolbar, picked by the import, not android.widget.Toolbar, so the
 * class argument names the AppCompat class as well.
 */
val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)
val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)
val View.public_toolbar_right: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_right, TextView::class.java)
val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)
/**
 * The day and night sides mirror each other: each has a container, a seek bar of this shared
 * custom type, a view and three text views.
 */
val View.seekDay: LmCameraCustomSeekBar
    get() = KaceViewUtils.findViewById(this, R.id.seekDay, LmCameraCustomSeekBar::class.java)
val View.seekNight: LmCameraCustomSeekBar
    get() = KaceViewUtils.findViewById(this, R.id.seekNight, LmCameraCustomSeekBar::class.java)
/**
 * This is typed as plain View, so callers get only View members.
 */
val View.space: View
    get() = KaceViewUtils.findViewById(this, R.id.space, View::class.java)
val View.space2: View
    get() = KaceViewUtils.findViewById(this, R.id.space2, View::class.java)
val View.switch_cloud_video: Switch
    get() = KaceViewUtils.findViewById(this, R.id.switch_cloud_video, Switch::class.java)
val View.tvDayLight: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tvDayLight, TextView::class.java)
val View.tvDayLightTitle: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tvDayLightTitle, TextView::class.java)
val View.tvDayLightValue: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tvDayLightValue, TextView::class.java)
val View.tvNightLight: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tvNightLight, TextView::class.java)
val View.tvNightLightTitle: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tvNightLightTitle, TextView::class.java)
val View.tvNightLightValue: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tvNightLightValue, TextView::class.java)
val View.tv_cloud_video: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_cloud_video, TextView::class.java)
val View.view2: View
    get() = KaceViewUtils.findViewById(this, R.id.view2, View::class.java)
val View.viewDay: View
    get() = KaceViewUtils.findViewById(this, R.id.viewDay, View::class.java)
/**
 * Like every getter above, this returns whatever the lookup gives for this id on the receiver.
 */
val View.viewNight: View
    get() = KaceViewUtils.findViewById(this, R.id.viewNight, View::class.java)
