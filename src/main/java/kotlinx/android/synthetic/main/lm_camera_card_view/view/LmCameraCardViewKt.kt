package kotlinx.android.synthetic.main.lm_camera_card_view.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.component.TimelineView

/**
 * Each property is a getter, so KaceViewUtils.findViewById runs on every access. Keep the result in a local
 * when one pass uses the same view several times.
 */
public val View.layout_video: ConstraintLayout get() = KaceViewUtils.findViewById(this, 2131428751, ConstraintLayout::class.java)

public val View.layout_surface_view_contain: FrameLayout get() = KaceViewUtils.findViewById(this, 2131428729, FrameLayout::class.java)

public val View.simple_loading: ProgressBar get() = KaceViewUtils.findViewById(this, 2131429423, ProgressBar::class.java)

/**
 * black_view is typed as plain View, so callers get only View members unless they cast.
 */
public val View.black_view: View get() = KaceViewUtils.findViewById(this, 2131427508, View::class.java)

public val View.iv_video_pause: ImageView get() = KaceViewUtils.findViewById(this, 2131428570, ImageView::class.java)

public val View.iv_full_screen: ImageView get() = KaceViewUtils.findViewById(this, 2131428379, ImageView::class.java)

public val View.iv_vol: ImageView get() = KaceViewUtils.findViewById(this, 2131428579, ImageView::class.java)

public val View.fl_loading: FrameLayout get() = KaceViewUtils.findViewById(this, 2131428046, FrameLayout::class.java)

public val View.fl_record_move_time: FrameLayout get() = KaceViewUtils.findViewById(this, 2131428052, FrameLayout::class.java)

public val View.tv_record_move_time: TextView get() = KaceViewUtils.findViewById(this, 2131430120, TextView::class.java)

public val View.iv_record_time_point: ImageView get() =
    KaceViewUtils.findViewById(this, 2131428472, ImageView::class.java)

/**
 * Keep the declared type and the class argument the same, as TimelineView is here. Changing only
 * one of them lets the property type and the class it asks for drift apart.
 */
public val View.fl_time_widget: TimelineView get() = KaceViewUtils.findViewById(this, 2131428057,
        TimelineView::class.java)

public val View.fl_play_on_disconnect: FrameLayout get() = KaceViewUtils.findViewById(this, 2131428048, FrameLayout::class.java)

public val View.tv_btn: TextView get() = KaceViewUtils.findViewById(this, 2131429838, TextView::class.java)

public val View.iv_play_on_disconnect: ImageView get() =
    KaceViewUtils.findViewById(this, 2131428462, ImageView::class.java)

public val View.lly_record_time: LinearLayout get() = KaceViewUtils.findViewById(this, 2131428857, LinearLayout::class.java)

public val View.divide_record_time_and_playback: View get() =
    KaceViewUtils.findViewById(this, 2131427890, View::class.java)

public val View.lly_record_time_and_playback: LinearLayout get() =
    KaceViewUtils.findViewById(this, 2131428858, LinearLayout::class.java)

public val View.tv_playback_indicator: TextView get() = KaceViewUtils.findViewById(this, 2131430086, TextView::class.java)

public val View.tv_record_time: TextView get() = KaceViewUtils.findViewById(this, 2131430121, TextView::class.java)

public val View.record_loading: ProgressBar get() = KaceViewUtils.findViewById(this, 2131429202, ProgressBar::class.java)

public val View.tv_abnormal: TextView get() = KaceViewUtils.findViewById(this, 2131429799, TextView::class.java)

public val View.iv_blur_bg: ImageView get() = KaceViewUtils.findViewById(this, 2131428301, ImageView::class.java)

public val View.rl_abnormal_layout: LinearLayout get() = KaceViewUtils.findViewById(this, 2131429246, LinearLayout::class.java)

public val View.iv_abnormal_icon: ImageView get() =
    KaceViewUtils.findViewById(this, 2131428279, ImageView::class.java)

public val View.v_bottom_controller: View get() = KaceViewUtils.findViewById(this, 2131430359, View::class.java)

public val View.tv_not_wifi_hint: TextView get() = KaceViewUtils.findViewById(this, 2131430057, TextView::class.java)

public val View.tv_privacy_hint: TextView get() = KaceViewUtils.findViewById(this, 2131430102, TextView::class.java)

/**
 * The same names, ids and types are also declared in the lm_camera_card_view_sb package. Importing
 * both into one file makes these names ambiguous, so import only one of them.
 */
public val View.tv_camera_name: TextView get() = KaceViewUtils.findViewById(this, 2131429844, TextView::class.java)
