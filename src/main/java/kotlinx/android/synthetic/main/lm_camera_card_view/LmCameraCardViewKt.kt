/*
 * Exposes the views of the camera card layout as typed properties, so callers can write
 * activity.tv_camera_name instead of looking up R.id.tv_camera_name themselves. The same
 * twenty-nine ids are declared three times: as private extensions on AndroidExtensionsBase, then
 * as public extensions on Activity and on Fragment. Every getter hands findViewByIdCached the base
 * object, one id from the camera module's R class, and the Java class matching the property's
 * declared type, then returns that call's result. The public getters first cast their receiver to
 * AndroidExtensionsBase, so they work only on activities and fragments that also implement that
 * type. No order of calls between the properties is required.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view

import android.app.Activity
import android.view.View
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

/**
 * The private group calls findViewByIdCached on the implicit AndroidExtensionsBase receiver and
 * passes that same receiver as the first argument. Because these properties are private, they can
 * be used only inside this file.
 */
private inline val AndroidExtensionsBase.layout_video: ConstraintLayout
    get() {
    // The class passed here must agree with the declared type ConstraintLayout, because this
    // getter returns the call's result as that type without checking it again.
    return findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)
    }
private inline val AndroidExtensionsBase.iv_full_screen: ImageView
    get() {
    return findViewByIdCached(this, R.id.iv_full_screen, ImageView::class.java)
    }
private inline val AndroidExtensionsBase.iv_vol: ImageView
    get() {
    return findViewByIdCached(this, R.id.iv_vol, ImageView::class.java)
    }
/**
 * Each getter in the file passes its own declared type as the class argument, as FrameLayout is
 * passed here. If a view's widget class changes in the layout, the type and the class constant
 * must change together in all three groups.
 */
private inline val AndroidExtensionsBase.layout_surface_view_contain: FrameLayout
    get() {
    return findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)
    }
/**
 * simple_loading and record_loading (further down) are both ProgressBar lookups under different
 * ids. Swapping the two ids would still compile and would silently return the other bar.
 */
private inline val AndroidExtensionsBase.simple_loading: ProgressBar
    get() {
    return findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)
    }
private inline val AndroidExtensionsBase.tv_camera_name: TextView
    get() {
    return findViewByIdCached(this, R.id.tv_camera_name, TextView::class.java)
    }
private inline val AndroidExtensionsBase.tv_privacy_hint: TextView
    get() {
    return findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)
    }
private inline val AndroidExtensionsBase.fl_play_on_disconnect: FrameLayout
    get() {
    return findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)
    }
private inline val AndroidExtensionsBase.iv_play_on_disconnect: ImageView
    get() {
    return findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)
    }
private inline val AndroidExtensionsBase.fl_loading: FrameLayout
    get() {
    return findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)
    }
private inline val AndroidExtensionsBase.tv_not_wifi_hint: TextView
    get() {
    return findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)
    }
private inline val AndroidExtensionsBase.tv_btn: TextView
    get() {
    return findViewByIdCached(this, R.id.tv_btn, TextView::class.java)
    }
private inline val AndroidExtensionsBase.iv_video_pause: ImageView
    get() {
    return findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)
    }
/**
 * The property type is LinearLayout, and the class passed matches it. Any change to this view's
 * type has to update this line, the Activity version and the Fragment version together.
 */
private inline val AndroidExtensionsBase.rl_abnormal_layout: LinearLayout
    get() {
    return findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)
    }
private inline val AndroidExtensionsBase.iv_abnormal_icon: ImageView
    get() {
    return findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)
    }
private inline val AndroidExtensionsBase.tv_abnormal: TextView
    get() {
    return findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)
    }
private inline val AndroidExtensionsBase.tv_record_time: TextView
    get() {
    return findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)
    }
private inline val AndroidExtensionsBase.record_loading: ProgressBar
    get() {
    return findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)
    }
private inline val AndroidExtensionsBase.iv_blur_bg: ImageView
    get() {
    return findViewByIdCached(this, R.id.iv_blur_bg, ImageView::class.java)
    }
private inline val AndroidExtensionsBase.lly_record_time: LinearLayout
    get() {
    return findViewByIdCached(this, R.id.lly_record_time, LinearLayout::class.java)
    }
private inline val AndroidExtensionsBase.iv_record_time_point: ImageView
    get() {
    return findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)
    }
private inline val AndroidExtensionsBase.lly_record_time_and_playback: LinearLayout
    get() {
    return findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)
    }
private inline val AndroidExtensionsBase.tv_playback_indicator: TextView
    get() {
    return findViewByIdCached(this, R.id.tv_playback_indicator, TextView::class.java)
    }
/**
 * TimelineView comes from the module's component package rather than android.widget, yet it is
 * looked up exactly like the platform widgets, with TimelineView::class.java as the class
 * argument.
 */
private inline val AndroidExtensionsBase.fl_time_widget: TimelineView
    get() {
    return findViewByIdCached(this, R.id.fl_time_widget, TimelineView::class.java)
    }
/**
 * This is typed as plain View, so callers get only View members unless they cast the result
 * further.
 */
private inline val AndroidExtensionsBase.divide_record_time_and_playback: View
    get() {
    return findViewByIdCached(this, R.id.divide_record_time_and_playback, View::class.java)
    }
private inline val AndroidExtensionsBase.fl_record_move_time: FrameLayout
    get() {
    return findViewByIdCached(this, R.id.fl_record_move_time, FrameLayout::class.java)
    }
private inline val AndroidExtensionsBase.tv_record_move_time: TextView
    get() {
    return findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)
    }
private inline val AndroidExtensionsBase.black_view: View
    get() {
    return findViewByIdCached(this, R.id.black_view, View::class.java)
    }
/**
 * This is the last private accessor. The Activity group that follows does not call these private
 * properties; it repeats the same lookup with an explicit cast.
 */
private inline val AndroidExtensionsBase.v_bottom_controller: View
    get() {
    return findViewByIdCached(this, R.id.v_bottom_controller, View::class.java)
    }
/**
 * The Activity group starts here. Each getter is inline, so every read such as
 * activity.layout_video expands at the call site into the cast and the lookup. Each access
 * therefore calls findViewByIdCached again, whatever that call does internally.
 */
public inline val Activity.layout_video: ConstraintLayout
    get() {
    // The as cast is checked at run time. An Activity that does not implement
    // AndroidExtensionsBase throws ClassCastException here, before any lookup starts, and the same
    // applies to each getter below.
    val base = this as AndroidExtensionsBase
    // base is both the receiver and the first argument of findViewByIdCached, mirroring the
    // private form, where the implicit receiver and this are the same object.
    return base.findViewByIdCached(base, R.id.layout_video, ConstraintLayout::class.java)
    }
public inline val Activity.iv_full_screen: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_full_screen, ImageView::class.java)
    }
public inline val Activity.iv_vol: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_vol, ImageView::class.java)
    }
public inline val Activity.layout_surface_view_contain: FrameLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_surface_view_contain, FrameLayout::class.java)
    }
public inline val Activity.simple_loading: ProgressBar
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.simple_loading, ProgressBar::class.java)
    }
/**
 * A read of tv_camera_name, for example, becomes (activity as
 * AndroidExtensionsBase).findViewByIdCached(base, R.id.tv_camera_name, TextView::class.java) at
 * the caller.
 */
public inline val Activity.tv_camera_name: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_camera_name, TextView::class.java)
    }
public inline val Activity.tv_privacy_hint: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_privacy_hint, TextView::class.java)
    }
public inline val Activity.fl_play_on_disconnect: FrameLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_play_on_disconnect, FrameLayout::class.java)
    }
public inline val Activity.iv_play_on_disconnect: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_play_on_disconnect, ImageView::class.java)
    }
public inline val Activity.fl_loading: FrameLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_loading, FrameLayout::class.java)
    }
public inline val Activity.tv_not_wifi_hint: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_not_wifi_hint, TextView::class.java)
    }
public inline val Activity.tv_btn: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_btn, TextView::class.java)
    }
public inline val Activity.iv_video_pause: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_video_pause, ImageView::class.java)
    }
/**
 * The id and the LinearLayout class match the private rl_abnormal_layout exactly. A mismatch
 * between the groups would make an Activity and a Fragment see different types for the same id.
 */
public inline val Activity.rl_abnormal_layout: LinearLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.rl_abnormal_layout, LinearLayout::class.java)
    }
public inline val Activity.iv_abnormal_icon: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_abnormal_icon, ImageView::class.java)
    }
public inline val Activity.tv_abnormal: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_abnormal, TextView::class.java)
    }
public inline val Activity.tv_record_time: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_record_time, TextView::class.java)
    }
public inline val Activity.record_loading: ProgressBar
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.record_loading, ProgressBar::class.java)
    }
public inline val Activity.iv_blur_bg: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_blur_bg, ImageView::class.java)
    }
public inline val Activity.lly_record_time: LinearLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.lly_record_time, LinearLayout::class.java)
    }
public inline val Activity.iv_record_time_point: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_record_time_point, ImageView::class.java)
    }
public inline val Activity.lly_record_time_and_playback: LinearLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.lly_record_time_and_playback, LinearLayout::class.java)
    }
public inline val Activity.tv_playback_indicator: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_playback_indicator, TextView::class.java)
    }
/**
 * The TimelineView lookup uses the same id and class as the private version, so changes to
 * fl_time_widget have to be repeated in all three places.
 */
public inline val Activity.fl_time_widget: TimelineView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_time_widget, TimelineView::class.java)
    }
public inline val Activity.divide_record_time_and_playback: View
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.divide_record_time_and_playback, View::class.java)
    }
public inline val Activity.fl_record_move_time: FrameLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_record_move_time, FrameLayout::class.java)
    }
public inline val Activity.tv_record_move_time: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_record_move_time, TextView::class.java)
    }
public inline val Activity.black_view: View
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.black_view, View::class.java)
    }
/**
 * This is the last Activity accessor. The Fragment group below declares the same twenty-nine
 * names, so both receivers expose an identical set of properties.
 */
public inline val Activity.v_bottom_controller: View
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.v_bottom_controller, View::class.java)
    }
/**
 * The Fragment group starts here and is identical to the Activity group apart from the receiver
 * type. A Fragment subclass must implement AndroidExtensionsBase, or the cast below throws
 * ClassCastException.
 */
public inline val Fragment.layout_video: ConstraintLayout
    get() {
    // The cast is applied to the Fragment object itself, not to its hosting Activity. A fragment
    // whose activity implements AndroidExtensionsBase but which does not implement it itself still
    // fails here.
    val base = this as AndroidExtensionsBase
    // The lookup is made through the fragment's own AndroidExtensionsBase, with the same id as the
    // Activity accessor.
    return base.findViewByIdCached(base, R.id.layout_video, ConstraintLayout::class.java)
    }
public inline val Fragment.iv_full_screen: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_full_screen, ImageView::class.java)
    }
public inline val Fragment.iv_vol: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_vol, ImageView::class.java)
    }
public inline val Fragment.layout_surface_view_contain: FrameLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_surface_view_contain, FrameLayout::class.java)
    }
public inline val Fragment.simple_loading: ProgressBar
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.simple_loading, ProgressBar::class.java)
    }
/**
 * Reading the Activity version and the Fragment version of tv_camera_name runs the same
 * findViewByIdCached call on two different base objects.
 */
public inline val Fragment.tv_camera_name: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_camera_name, TextView::class.java)
    }
public inline val Fragment.tv_privacy_hint: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_privacy_hint, TextView::class.java)
    }
public inline val Fragment.fl_play_on_disconnect: FrameLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_play_on_disconnect, FrameLayout::class.java)
    }
public inline val Fragment.iv_play_on_disconnect: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_play_on_disconnect, ImageView::class.java)
    }
public inline val Fragment.fl_loading: FrameLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_loading, FrameLayout::class.java)
    }
public inline val Fragment.tv_not_wifi_hint: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_not_wifi_hint, TextView::class.java)
    }
public inline val Fragment.tv_btn: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_btn, TextView::class.java)
    }
public inline val Fragment.iv_video_pause: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_video_pause, ImageView::class.java)
    }
/**
 * The LinearLayout type is repeated here to match the two earlier declarations of
 * rl_abnormal_layout.
 */
public inline val Fragment.rl_abnormal_layout: LinearLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.rl_abnormal_layout, LinearLayout::class.java)
    }
public inline val Fragment.iv_abnormal_icon: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_abnormal_icon, ImageView::class.java)
    }
public inline val Fragment.tv_abnormal: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_abnormal, TextView::class.java)
    }
public inline val Fragment.tv_record_time: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_record_time, TextView::class.java)
    }
/**
 * This has the same id and ProgressBar type as the Activity record_loading; the two are
 * distinguished only by the receiver.
 */
public inline val Fragment.record_loading: ProgressBar
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.record_loading, ProgressBar::class.java)
    }
public inline val Fragment.iv_blur_bg: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_blur_bg, ImageView::class.java)
    }
public inline val Fragment.lly_record_time: LinearLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.lly_record_time, LinearLayout::class.java)
    }
public inline val Fragment.iv_record_time_point: ImageView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_record_time_point, ImageView::class.java)
    }
public inline val Fragment.lly_record_time_and_playback: LinearLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.lly_record_time_and_playback, LinearLayout::class.java)
    }
public inline val Fragment.tv_playback_indicator: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_playback_indicator, TextView::class.java)
    }
/**
 * The TimelineView class argument keeps this property's type aligned with the Activity and private
 * declarations of fl_time_widget.
 */
public inline val Fragment.fl_time_widget: TimelineView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_time_widget, TimelineView::class.java)
    }
/**
 * This is a plain View lookup. Callers that need a more specific type must cast the result
 * themselves.
 */
public inline val Fragment.divide_record_time_and_playback: View
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.divide_record_time_and_playback, View::class.java)
    }
public inline val Fragment.fl_record_move_time: FrameLayout
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_record_move_time, FrameLayout::class.java)
    }
public inline val Fragment.tv_record_move_time: TextView
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_record_move_time, TextView::class.java)
    }
/**
 * black_view is typed as View in all three groups, with View::class.java as the class argument.
 */
public inline val Fragment.black_view: View
    get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.black_view, View::class.java)
    }
/**
 * This is the final accessor. Adding a view to this file means adding three matching declarations:
 * one private, one on Activity and one on Fragment.
 */
public inline val Fragment.v_bottom_controller: View
    get() {
    val base = this as AndroidExtensionsBase
    // The result goes straight back to the caller as View, with no null check in this getter.
    return base.findViewByIdCached(base, R.id.v_bottom_controller, View::class.java)
    }
