/*
 * Adds read-only properties to any View for the views of the camera live-fragment layout. Each
 * getter passes its receiver, an R.id constant and the expected class to
 * KaceViewUtils.findViewById, and returns the result under the matching nullable type, so callers
 * must handle a missing view. The properties share no state and need no call order. Nothing is
 * stored here: every read calls the lookup again, so a caller that uses a view several times can
 * keep the result in a local variable.
 */
package kotlinx.android.synthetic.main.lm_camera_live_fragment.view

import android.view.View

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Declared as plain View, so callers get only View methods. The class argument and the return type
 * must be changed together, or they stop matching.
 */
public val View.black_view: View?
  get() = KaceViewUtils.findViewById(this, R.id.black_view, View::class.java)

public val View.divide_record_time_and_playback: View?
  get() = KaceViewUtils.findViewById(this, R.id.divide_record_time_and_playback, View::class.java)

/**
 * The receiver is passed as the root for the lookup. The ConstraintLayout class named here is the
 * same one written out in the return type.
 */
public val View.fixed_layout: androidx.constraintlayout.widget.ConstraintLayout?
  get() = KaceViewUtils.findViewById(this, R.id.fixed_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.fl_record_move_time: android.widget.FrameLayout?
  get() = KaceViewUtils.findViewById(this, R.id.fl_record_move_time, android.widget.FrameLayout::class.java)

public val View.fl_time_widget: android.widget.FrameLayout?
  get() = KaceViewUtils.findViewById(this, R.id.fl_time_widget, android.widget.FrameLayout::class.java)

public val View.iv_abnormal_icon: android.widget.ImageView?
  get() = KaceViewUtils.findViewById(this, R.id.iv_abnormal_icon, android.widget.ImageView::class.java)

public val View.iv_float: android.widget.ImageView?
  get() = KaceViewUtils.findViewById(this, R.id.iv_float, android.widget.ImageView::class.java)

public val View.iv_full_screen: android.widget.ImageView?
  get() = KaceViewUtils.findViewById(this, R.id.iv_full_screen, android.widget.ImageView::class.java)

public val View.iv_record_time_point: android.widget.ImageView?
  get() = KaceViewUtils.findViewById(this, R.id.iv_record_time_point, android.widget.ImageView::class.java)

public val View.iv_video_pause: android.widget.ImageView?
  get() = KaceViewUtils.findViewById(this, R.id.iv_video_pause, android.widget.ImageView::class.java)

public val View.iv_vol: android.widget.ImageView?
  get() = KaceViewUtils.findViewById(this, R.id.iv_vol, android.widget.ImageView::class.java)

/**
 * Returns the FrameLayout container found under the receiver, not the surface view inside it.
 */
public val View.layout_surface_view_contain: android.widget.FrameLayout?
  get() = KaceViewUtils.findViewById(this, R.id.layout_surface_view_contain, android.widget.FrameLayout::class.java)

public val View.layout_video: androidx.constraintlayout.widget.ConstraintLayout?
  get() = KaceViewUtils.findViewById(this, R.id.layout_video, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.lly_record_time: android.widget.LinearLayout?
  get() = KaceViewUtils.findViewById(this, R.id.lly_record_time, android.widget.LinearLayout::class.java)

public val View.lly_record_time_and_playback: android.widget.LinearLayout?
  get() = KaceViewUtils.findViewById(this, R.id.lly_record_time_and_playback, android.widget.LinearLayout::class.java)

/**
 * Despite the lly prefix, this accessor is declared and looked up as a ConstraintLayout. Changing
 * either class reference without the other breaks the match between the return type and the
 * requested class.
 */
public val View.lly_record_time_and_playback_in_top_control: androidx.constraintlayout.widget.ConstraintLayout?
  get() = KaceViewUtils.findViewById(this, R.id.lly_record_time_and_playback_in_top_control, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Returns a ProgressBar. Callers must null-check the result before changing its visibility.
 */
public val View.record_loading: android.widget.ProgressBar?
  get() = KaceViewUtils.findViewById(this, R.id.record_loading, android.widget.ProgressBar::class.java)

/**
 * Despite the rl prefix, this accessor is declared as a LinearLayout. Code that treats it as
 * another layout type must change both the return type and the class argument.
 */
public val View.rl_abnormal_layout: android.widget.LinearLayout?
  get() = KaceViewUtils.findViewById(this, R.id.rl_abnormal_layout, android.widget.LinearLayout::class.java)

public val View.tv_abnormal: android.widget.TextView?
  get() = KaceViewUtils.findViewById(this, R.id.tv_abnormal, android.widget.TextView::class.java)

public val View.tv_btn: android.widget.TextView?
  get() = KaceViewUtils.findViewById(this, R.id.tv_btn, android.widget.TextView::class.java)

public val View.tv_not_wifi_hint: android.widget.TextView?
  get() = KaceViewUtils.findViewById(this, R.id.tv_not_wifi_hint, android.widget.TextView::class.java)

public val View.tv_playback_indicator: android.widget.TextView?
  get() = KaceViewUtils.findViewById(this, R.id.tv_playback_indicator, android.widget.TextView::class.java)

public val View.tv_privacy_hint: android.widget.TextView?
  get() = KaceViewUtils.findViewById(this, R.id.tv_privacy_hint, android.widget.TextView::class.java)

public val View.tv_record_move_time: android.widget.TextView?
  get() = KaceViewUtils.findViewById(this, R.id.tv_record_move_time, android.widget.TextView::class.java)

public val View.tv_record_time: android.widget.TextView?
  get() = KaceViewUtils.findViewById(this, R.id.tv_record_time, android.widget.TextView::class.java)

public val View.tv_title: android.widget.TextView?
  get() = KaceViewUtils.findViewById(this, R.id.tv_title, android.widget.TextView::class.java)

/**
 * Typed as plain View like black_view, so it exposes only base View methods.
 */
public val View.v_bottom_controller: View?
  get() = KaceViewUtils.findViewById(this, R.id.v_bottom_controller, View::class.java)
