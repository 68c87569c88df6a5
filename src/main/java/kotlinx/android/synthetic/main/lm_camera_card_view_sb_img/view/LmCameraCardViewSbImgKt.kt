/*
 * Exposes the widgets of a camera card layout as read-only extension properties on any View. Each
 * getter passes three things to KaceViewUtils.findViewById: the receiver view, a resource id from
 * the camera module's R class, and the expected widget class. It returns whatever that call gives
 * back. Nothing is stored in this file, so every property read makes the call again. Code that
 * touches the same widget many times in a row can keep it in a local variable.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view_sb_img.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.TimelineView

/**
 * The property is declared as plain View, so callers get only the base View API. The class
 * argument and the declared type are kept the same so that the returned object fits the property's
 * type.
 */
public val View.black_view: View
    get() = KaceViewUtils.findViewById(this, R.id.black_view, View::class.java)

/**
 * Button is both the declared type and the class argument. Changing one without the other breaks
 * the typed result this getter promises.
 */
public val View.btn_switch_auto_refresh: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_switch_auto_refresh, Button::class.java)

public val View.cl_surface_view_contain: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.cl_surface_view_contain, ConstraintLayout::class.java)

public val View.divide_record_time_and_playback: View
    get() = KaceViewUtils.findViewById(this, R.id.divide_record_time_and_playback, View::class.java)

public val View.fl_loading: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_loading, FrameLayout::class.java)

public val View.fl_play_on_disconnect: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

public val View.fl_record_move_time: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_record_move_time, FrameLayout::class.java)

/**
 * The property is typed as the camera module's own TimelineView component. Code that reads it can
 * call that component's methods directly, with no cast.
 */
public val View.fl_time_widget: TimelineView
    get() = KaceViewUtils.findViewById(this, R.id.fl_time_widget, TimelineView::class.java)

public val View.iv_abnormal_icon: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val View.iv_blur_bg: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_blur_bg, ImageView::class.java)

public val View.iv_full_screen: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_full_screen, ImageView::class.java)

public val View.iv_more: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_more, ImageView::class.java)

public val View.iv_play_on_disconnect: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_play_on_disconnect, ImageView::class.java)

public val View.iv_record_time_point: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_record_time_point, ImageView::class.java)

public val View.iv_storage_state: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_storage_state, ImageView::class.java)

public val View.iv_video_bg: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_video_bg, ImageView::class.java)

public val View.iv_video_pause: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_video_pause, ImageView::class.java)

public val View.layout_surface_view_contain: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

public val View.layout_video: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.layout_video, ConstraintLayout::class.java)

/**
 * layout_video_container is typed ConstraintLayout here. The video card accessors in the other
 * synthetic package type the same id as FrameLayout, so the two accessors return different static
 * types.
 */
public val View.layout_video_container: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.layout_video_container, ConstraintLayout::class.java)

/**
 * The declared type, not the ll_ prefix, decides which class the lookup is asked for. Here that
 * class is ConstraintLayout.
 */
public val View.ll_more: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_more, ConstraintLayout::class.java)

public val View.lly_record_time: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.lly_record_time, LinearLayout::class.java)

public val View.lly_record_time_and_playback: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

/**
 * record_loading and simple_loading are two ProgressBar ids with their own getters. Each getter
 * asks for its own id, so the two can be shown or hidden independently.
 */
public val View.record_loading: ProgressBar
    get() = KaceViewUtils.findViewById(this, R.id.record_loading, ProgressBar::class.java)

public val View.rl_abnormal_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public val View.simple_loading: ProgressBar
    get() = KaceViewUtils.findViewById(this, R.id.simple_loading, ProgressBar::class.java)

public val View.tv_abnormal: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_abnormal, TextView::class.java)

public val View.tv_btn: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_btn, TextView::class.java)

public val View.tv_camera_name: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_camera_name, TextView::class.java)

public val View.tv_countdown: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_countdown, TextView::class.java)

public val View.tv_not_wifi_hint: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_not_wifi_hint, TextView::class.java)

public val View.tv_playback_indicator: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_playback_indicator, TextView::class.java)

public val View.tv_privacy_hint: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_privacy_hint, TextView::class.java)

public val View.tv_record_move_time: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_record_move_time, TextView::class.java)

public val View.tv_record_time: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_record_time, TextView::class.java)

/**
 * This is the last accessor. Like black_view and divide_record_time_and_playback, it is typed as
 * plain View, so a caller needs a cast for anything beyond base View operations.
 */
public val View.v_bottom_controller: View
    get() = KaceViewUtils.findViewById(this, R.id.v_bottom_controller, View::class.java)
