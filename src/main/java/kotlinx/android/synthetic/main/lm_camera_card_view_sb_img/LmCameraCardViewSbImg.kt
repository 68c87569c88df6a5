/*
 * Gives typed access to each view of the camera card layout, whose ids come from the camera
 * module's R class, from any Activity or Fragment that also implements AndroidExtensionsBase. Each
 * view has three properties. A private inline getter on AndroidExtensionsBase calls
 * findViewByIdCached with the receiver, the view id and a Class token. A public Activity getter
 * and a public Fragment getter cast their receiver and delegate to that private getter. None of
 * the getters keeps state of its own: they are computed, so every read makes a new
 * findViewByIdCached call, and any reuse of a found view rests on that cached lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view_sb_img

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.TimelineView

// Views are looked up through the owner's view cache; Activity and Fragment owners must implement AndroidExtensionsBase.

private inline val AndroidExtensionsBase.layout_video_container: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_video_container, ConstraintLayout::class.java)

/**
 * The Activity itself is cast, and a failed `as` cast throws ClassCastException before any lookup
 * runs. Because the private getter above is inline, its body expands here, so each read costs one
 * findViewByIdCached call and no extra getter call.
 */
val Activity.layout_video_container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).layout_video_container

/**
 * The cast targets the Fragment object, not its host activity. It is therefore the Fragment class
 * that must implement AndroidExtensionsBase for this read to succeed.
 */
val Fragment.layout_video_container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).layout_video_container

/**
 * Private top-level declarations are visible only inside this file. Outside code reaches
 * layout_video only through the Activity or Fragment getters, never on a bare
 * AndroidExtensionsBase receiver.
 */
private inline val AndroidExtensionsBase.layout_video: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)

val Activity.layout_video: ConstraintLayout
    get() = (this as AndroidExtensionsBase).layout_video

val Fragment.layout_video: ConstraintLayout
    get() = (this as AndroidExtensionsBase).layout_video

/**
 * The declared type ImageView and the ImageView Class argument are kept in step. Changing this
 * view's type means editing the property type and the Class literal together, along with both
 * public getters.
 */
private inline val AndroidExtensionsBase.iv_video_bg: ImageView
    get() = findViewByIdCached(this, R.id.iv_video_bg, ImageView::class.java)

val Activity.iv_video_bg: ImageView
    get() = (this as AndroidExtensionsBase).iv_video_bg

val Fragment.iv_video_bg: ImageView
    get() = (this as AndroidExtensionsBase).iv_video_bg

/**
 * This id is requested as a ConstraintLayout, while layout_surface_view_contain below is requested
 * as a FrameLayout. The two are separate ids with separate lookups.
 */
private inline val AndroidExtensionsBase.cl_surface_view_contain: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_surface_view_contain, ConstraintLayout::class.java)

val Activity.cl_surface_view_contain: ConstraintLayout
    get() = (this as AndroidExtensionsBase).cl_surface_view_contain

val Fragment.cl_surface_view_contain: ConstraintLayout
    get() = (this as AndroidExtensionsBase).cl_surface_view_contain

/**
 * The FrameLayout typing lets callers use FrameLayout members on the result without a cast at the
 * call site.
 */
private inline val AndroidExtensionsBase.layout_surface_view_contain: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

val Activity.layout_surface_view_contain: FrameLayout
    get() = (this as AndroidExtensionsBase).layout_surface_view_contain

val Fragment.layout_surface_view_contain: FrameLayout
    get() = (this as AndroidExtensionsBase).layout_surface_view_contain

/**
 * The id is resolved from R in com.drabevan.module.camera, so the lookup targets the view that
 * carries that module's id in the inflated layout.
 */
private inline val AndroidExtensionsBase.iv_video_pause: ImageView
    get() = findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)

val Activity.iv_video_pause: ImageView
    get() = (this as AndroidExtensionsBase).iv_video_pause

val Fragment.iv_video_pause: ImageView
    get() = (this as AndroidExtensionsBase).iv_video_pause

/**
 * The lookup passes the receiver itself as the first argument, so every read searches the owner
 * the property was called on.
 */
private inline val AndroidExtensionsBase.tv_privacy_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)

val Activity.tv_privacy_hint: TextView
    get() = (this as AndroidExtensionsBase).tv_privacy_hint

val Fragment.tv_privacy_hint: TextView
    get() = (this as AndroidExtensionsBase).tv_privacy_hint

/**
 * This view is requested as a FrameLayout; the property type and the Class argument agree.
 */
private inline val AndroidExtensionsBase.fl_loading: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)

val Activity.fl_loading: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_loading

val Fragment.fl_loading: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_loading

/**
 * The Class argument types this result as a LinearLayout. Callers get LinearLayout members here,
 * and the name does not change that.
 */
private inline val AndroidExtensionsBase.rl_abnormal_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

val Activity.rl_abnormal_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).rl_abnormal_layout

val Fragment.rl_abnormal_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).rl_abnormal_layout

private inline val AndroidExtensionsBase.iv_abnormal_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

val Activity.iv_abnormal_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_abnormal_icon

val Fragment.iv_abnormal_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_abnormal_icon

/**
 * This property and tv_btn below are both TextView lookups under distinct ids, so each read
 * returns the view for its own id.
 */
private inline val AndroidExtensionsBase.tv_abnormal: TextView
    get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

val Activity.tv_abnormal: TextView
    get() = (this as AndroidExtensionsBase).tv_abnormal

val Fragment.tv_abnormal: TextView
    get() = (this as AndroidExtensionsBase).tv_abnormal

private inline val AndroidExtensionsBase.tv_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

val Activity.tv_btn: TextView
    get() = (this as AndroidExtensionsBase).tv_btn

val Fragment.tv_btn: TextView
    get() = (this as AndroidExtensionsBase).tv_btn

/**
 * This ImageView lookup and the FrameLayout lookup below use different ids and different types, so
 * reading one never yields the other.
 */
private inline val AndroidExtensionsBase.iv_play_on_disconnect: ImageView
    get() = findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)

val Activity.iv_play_on_disconnect: ImageView
    get() = (this as AndroidExtensionsBase).iv_play_on_disconnect

val Fragment.iv_play_on_disconnect: ImageView
    get() = (this as AndroidExtensionsBase).iv_play_on_disconnect

private inline val AndroidExtensionsBase.fl_play_on_disconnect: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

val Activity.fl_play_on_disconnect: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_play_on_disconnect

val Fragment.fl_play_on_disconnect: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_play_on_disconnect

/**
 * This is the only lookup typed with TimelineView, a class from the camera module's component
 * package rather than the Android framework. Its own members are reachable without a cast.
 */
private inline val AndroidExtensionsBase.fl_time_widget: TimelineView
    get() = findViewByIdCached(this, R.id.fl_time_widget, TimelineView::class.java)

val Activity.fl_time_widget: TimelineView
    get() = (this as AndroidExtensionsBase).fl_time_widget

val Fragment.fl_time_widget: TimelineView
    get() = (this as AndroidExtensionsBase).fl_time_widget

/**
 * This result is typed as LinearLayout, as is lly_record_time_and_playback further down; each is
 * still found by its own id.
 */
private inline val AndroidExtensionsBase.lly_record_time: LinearLayout
    get() = findViewByIdCached(this, R.id.lly_record_time, LinearLayout::class.java)

val Activity.lly_record_time: LinearLayout
    get() = (this as AndroidExtensionsBase).lly_record_time

val Fragment.lly_record_time: LinearLayout
    get() = (this as AndroidExtensionsBase).lly_record_time

private inline val AndroidExtensionsBase.iv_storage_state: ImageView
    get() = findViewByIdCached(this, R.id.iv_storage_state, ImageView::class.java)

val Activity.iv_storage_state: ImageView
    get() = (this as AndroidExtensionsBase).iv_storage_state

val Fragment.iv_storage_state: ImageView
    get() = (this as AndroidExtensionsBase).iv_storage_state

/**
 * The declared ImageView type is what callers receive; only the Class literal and the property
 * type decide it.
 */
private inline val AndroidExtensionsBase.iv_record_time_point: ImageView
    get() = findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)

val Activity.iv_record_time_point: ImageView
    get() = (this as AndroidExtensionsBase).iv_record_time_point

val Fragment.iv_record_time_point: ImageView
    get() = (this as AndroidExtensionsBase).iv_record_time_point

private inline val AndroidExtensionsBase.tv_record_time: TextView
    get() = findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)

val Activity.tv_record_time: TextView
    get() = (this as AndroidExtensionsBase).tv_record_time

val Fragment.tv_record_time: TextView
    get() = (this as AndroidExtensionsBase).tv_record_time

/**
 * This view and divide_record_time_and_playback below share name parts but are unrelated lookups
 * under separate ids.
 */
private inline val AndroidExtensionsBase.lly_record_time_and_playback: LinearLayout
    get() = findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

val Activity.lly_record_time_and_playback: LinearLayout
    get() = (this as AndroidExtensionsBase).lly_record_time_and_playback

val Fragment.lly_record_time_and_playback: LinearLayout
    get() = (this as AndroidExtensionsBase).lly_record_time_and_playback

private inline val AndroidExtensionsBase.tv_playback_indicator: TextView
    get() = findViewByIdCached(this, R.id.tv_playback_indicator, TextView::class.java)

val Activity.tv_playback_indicator: TextView
    get() = (this as AndroidExtensionsBase).tv_playback_indicator

val Fragment.tv_playback_indicator: TextView
    get() = (this as AndroidExtensionsBase).tv_playback_indicator

/**
 * This lookup is typed as a plain View, so only the base View API is reachable through it without
 * a further cast.
 */
private inline val AndroidExtensionsBase.divide_record_time_and_playback: View
    get() = findViewByIdCached(this, R.id.divide_record_time_and_playback, View::class.java)

val Activity.divide_record_time_and_playback: View
    get() = (this as AndroidExtensionsBase).divide_record_time_and_playback

val Fragment.divide_record_time_and_playback: View
    get() = (this as AndroidExtensionsBase).divide_record_time_and_playback

/**
 * The countdown lookup is a TextView, so text can be set on the result directly.
 */
private inline val AndroidExtensionsBase.tv_countdown: TextView
    get() = findViewByIdCached(this, R.id.tv_countdown, TextView::class.java)

val Activity.tv_countdown: TextView
    get() = (this as AndroidExtensionsBase).tv_countdown

val Fragment.tv_countdown: TextView
    get() = (this as AndroidExtensionsBase).tv_countdown

/**
 * Like divide_record_time_and_playback, this view is requested as a plain View, with no narrower
 * type.
 */
private inline val AndroidExtensionsBase.v_bottom_controller: View
    get() = findViewByIdCached(this, R.id.v_bottom_controller, View::class.java)

val Activity.v_bottom_controller: View
    get() = (this as AndroidExtensionsBase).v_bottom_controller

val Fragment.v_bottom_controller: View
    get() = (this as AndroidExtensionsBase).v_bottom_controller

/**
 * The full-screen lookup and iv_blur_bg below are both ImageView lookups; each pairs its own id
 * with the ImageView Class.
 */
private inline val AndroidExtensionsBase.iv_full_screen: ImageView
    get() = findViewByIdCached(this, R.id.iv_full_screen, ImageView::class.java)

val Activity.iv_full_screen: ImageView
    get() = (this as AndroidExtensionsBase).iv_full_screen

val Fragment.iv_full_screen: ImageView
    get() = (this as AndroidExtensionsBase).iv_full_screen

private inline val AndroidExtensionsBase.iv_blur_bg: ImageView
    get() = findViewByIdCached(this, R.id.iv_blur_bg, ImageView::class.java)

val Activity.iv_blur_bg: ImageView
    get() = (this as AndroidExtensionsBase).iv_blur_bg

val Fragment.iv_blur_bg: ImageView
    get() = (this as AndroidExtensionsBase).iv_blur_bg

/**
 * This ImageView lookup and ll_more below are separate ids; ll_more is requested as a
 * ConstraintLayout.
 */
private inline val AndroidExtensionsBase.iv_more: ImageView
    get() = findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

val Activity.iv_more: ImageView
    get() = (this as AndroidExtensionsBase).iv_more

val Fragment.iv_more: ImageView
    get() = (this as AndroidExtensionsBase).iv_more

/**
 * This view is requested as a ConstraintLayout, so the property type, the Class argument and both
 * public getters must all name ConstraintLayout.
 */
private inline val AndroidExtensionsBase.ll_more: ConstraintLayout
    get() = findViewByIdCached(this, R.id.ll_more, ConstraintLayout::class.java)

val Activity.ll_more: ConstraintLayout
    get() = (this as AndroidExtensionsBase).ll_more

val Fragment.ll_more: ConstraintLayout
    get() = (this as AndroidExtensionsBase).ll_more

/**
 * The FrameLayout here and the TextView below are looked up independently, one call each per read.
 */
private inline val AndroidExtensionsBase.fl_record_move_time: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_record_move_time, FrameLayout::class.java)

val Activity.fl_record_move_time: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_record_move_time

val Fragment.fl_record_move_time: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_record_move_time

private inline val AndroidExtensionsBase.tv_record_move_time: TextView
    get() = findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)

val Activity.tv_record_move_time: TextView
    get() = (this as AndroidExtensionsBase).tv_record_move_time

val Fragment.tv_record_move_time: TextView
    get() = (this as AndroidExtensionsBase).tv_record_move_time

/**
 * This view is requested as a TextView through the same private-then-public getter chain as every
 * other view in the file.
 */
private inline val AndroidExtensionsBase.tv_not_wifi_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

val Activity.tv_not_wifi_hint: TextView
    get() = (this as AndroidExtensionsBase).tv_not_wifi_hint

val Fragment.tv_not_wifi_hint: TextView
    get() = (this as AndroidExtensionsBase).tv_not_wifi_hint

/**
 * This is the only lookup typed as Button, so Button members are available on the result directly.
 */
private inline val AndroidExtensionsBase.btn_switch_auto_refresh: Button
    get() = findViewByIdCached(this, R.id.btn_switch_auto_refresh, Button::class.java)

val Activity.btn_switch_auto_refresh: Button
    get() = (this as AndroidExtensionsBase).btn_switch_auto_refresh

val Fragment.btn_switch_auto_refresh: Button
    get() = (this as AndroidExtensionsBase).btn_switch_auto_refresh

/**
 * This view is requested as a plain View, so callers reach only the base View API without casting.
 */
private inline val AndroidExtensionsBase.black_view: View
    get() = findViewByIdCached(this, R.id.black_view, View::class.java)

val Activity.black_view: View
    get() = (this as AndroidExtensionsBase).black_view

val Fragment.black_view: View
    get() = (this as AndroidExtensionsBase).black_view

/**
 * This ProgressBar lookup and simple_loading below use different ids, so each read returns the
 * progress bar for its own id.
 */
private inline val AndroidExtensionsBase.record_loading: ProgressBar
    get() = findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)

val Activity.record_loading: ProgressBar
    get() = (this as AndroidExtensionsBase).record_loading

val Fragment.record_loading: ProgressBar
    get() = (this as AndroidExtensionsBase).record_loading

/**
 * The camera name lookup is a TextView, like the other text views in this file, and follows the
 * same cast-then-delegate path.
 */
private inline val AndroidExtensionsBase.tv_camera_name: TextView
    get() = findViewByIdCached(this, R.id.tv_camera_name, TextView::class.java)

val Activity.tv_camera_name: TextView
    get() = (this as AndroidExtensionsBase).tv_camera_name

val Fragment.tv_camera_name: TextView
    get() = (this as AndroidExtensionsBase).tv_camera_name

private inline val AndroidExtensionsBase.simple_loading: ProgressBar
    get() = findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)

val Activity.simple_loading: ProgressBar
    get() = (this as AndroidExtensionsBase).simple_loading

/**
 * This is the last Fragment getter; like every other Fragment getter, it requires the Fragment
 * itself to implement AndroidExtensionsBase.
 */
val Fragment.simple_loading: ProgressBar
    get() = (this as AndroidExtensionsBase).simple_loading
