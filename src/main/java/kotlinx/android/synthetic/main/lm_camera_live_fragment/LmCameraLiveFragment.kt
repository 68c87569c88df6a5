/*
 * Exposes the views of one camera-module layout as typed extension properties, so callers read a
 * view by name instead of looking it up by hand. Each property has only a getter, and every getter
 * hands the same three things to findViewByIdCached: the owner it is read on, the R.id constant
 * named like the property, and the Java class of the declared type. The same 27 names are declared
 * three times, once per receiver. The first set is private and extends AndroidExtensionsBase; the
 * other two are public and extend Activity and Fragment. The Activity and Fragment getters first
 * cast their receiver to AndroidExtensionsBase, so they only work for owners of that type.
 */
package kotlinx.android.synthetic.main.lm_camera_live_fragment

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

/**
 * Private set: the receiver already is an AndroidExtensionsBase, so findViewByIdCached is called
 * on it directly with no cast, and the same object is also passed as the first argument. Being
 * private, these names are visible only inside this file, so they never compete with the public
 * Activity and Fragment properties of the same names elsewhere.
 */
private val AndroidExtensionsBase.fixed_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.fixed_layout, ConstraintLayout::class.java)

/**
 * There is no backing field, so every read runs the getter again and calls findViewByIdCached
 * again. Any reuse of an earlier result depends on that method, not on this property.
 */
private val AndroidExtensionsBase.layout_video: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)

/**
 * The class argument must name the same type as the property, as FrameLayout::class.java pairs
 * with the FrameLayout return type here. If the view in the layout changes to another class, this
 * argument and the declared type have to change together, in all three sets.
 */
private val AndroidExtensionsBase.layout_surface_view_contain: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

private val AndroidExtensionsBase.black_view: View
    get() = findViewByIdCached(this, R.id.black_view, View::class.java)

private val AndroidExtensionsBase.v_bottom_controller: View
    get() = findViewByIdCached(this, R.id.v_bottom_controller, View::class.java)

private val AndroidExtensionsBase.rl_abnormal_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

private val AndroidExtensionsBase.tv_abnormal: TextView
    get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

private val AndroidExtensionsBase.tv_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

private val AndroidExtensionsBase.iv_abnormal_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

private val AndroidExtensionsBase.tv_not_wifi_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

private val AndroidExtensionsBase.record_loading: ProgressBar
    get() = findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)

/**
 * This is not the same view as lly_record_time_and_playback further down. That one has its own id
 * and is typed LinearLayout, while this one is a ConstraintLayout, so code written against one
 * does not carry over to the other unchanged.
 */
private val AndroidExtensionsBase.lly_record_time_and_playback_in_top_control: ConstraintLayout
    get() = findViewByIdCached(this, R.id.lly_record_time_and_playback_in_top_control, ConstraintLayout::class.java)

private val AndroidExtensionsBase.lly_record_time: LinearLayout
    get() = findViewByIdCached(this, R.id.lly_record_time, LinearLayout::class.java)

private val AndroidExtensionsBase.iv_record_time_point: ImageView
    get() = findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)

private val AndroidExtensionsBase.tv_record_time: TextView
    get() = findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)

private val AndroidExtensionsBase.iv_video_pause: ImageView
    get() = findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val AndroidExtensionsBase.fl_time_widget: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_time_widget, FrameLayout::class.java)

private val AndroidExtensionsBase.lly_record_time_and_playback: LinearLayout
    get() = findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

private val AndroidExtensionsBase.fl_record_move_time: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_record_move_time, FrameLayout::class.java)

private val AndroidExtensionsBase.tv_record_move_time: TextView
    get() = findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)

private val AndroidExtensionsBase.divide_record_time_and_playback: View
    get() = findViewByIdCached(this, R.id.divide_record_time_and_playback, View::class.java)

private val AndroidExtensionsBase.tv_playback_indicator: TextView
    get() = findViewByIdCached(this, R.id.tv_playback_indicator, TextView::class.java)

private val AndroidExtensionsBase.iv_vol: ImageView
    get() = findViewByIdCached(this, R.id.iv_vol, ImageView::class.java)

private val AndroidExtensionsBase.iv_full_screen: ImageView
    get() = findViewByIdCached(this, R.id.iv_full_screen, ImageView::class.java)

private val AndroidExtensionsBase.iv_float: ImageView
    get() = findViewByIdCached(this, R.id.iv_float, ImageView::class.java)

/**
 * The class is passed as a Java Class object through ::class.java, not as a Kotlin KClass, because
 * that is the form findViewByIdCached is called with throughout this file.
 */
private val AndroidExtensionsBase.tv_privacy_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)

/**
 * Public Activity set: `(this as AndroidExtensionsBase)` is checked at run time. Reading any of
 * these on an Activity that is not an AndroidExtensionsBase throws ClassCastException before the
 * lookup is reached. The same Activity reference then goes in as the first argument, so the method
 * gets the owner both as its call target and as its first parameter.
 */
public val Activity.fixed_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fixed_layout, ConstraintLayout::class.java)

/**
 * Example: `activity.layout_video` becomes findViewByIdCached(activity, R.id.layout_video,
 * ConstraintLayout::class.java), and the result is returned typed as ConstraintLayout. Nothing is
 * looked up until the property is actually read.
 */
public val Activity.layout_video: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)

public val Activity.layout_surface_view_contain: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

public val Activity.black_view: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.black_view, View::class.java)

public val Activity.v_bottom_controller: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_bottom_controller, View::class.java)

public val Activity.rl_abnormal_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public val Activity.tv_abnormal: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

public val Activity.tv_btn: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

public val Activity.iv_abnormal_icon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val Activity.tv_not_wifi_hint: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

public val Activity.record_loading: ProgressBar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)

public val Activity.lly_record_time_and_playback_in_top_control: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lly_record_time_and_playback_in_top_control, ConstraintLayout::class.java)

public val Activity.lly_record_time: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lly_record_time, LinearLayout::class.java)

public val Activity.iv_record_time_point: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)

public val Activity.tv_record_time: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)

public val Activity.iv_video_pause: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)

public val Activity.tv_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.fl_time_widget: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_time_widget, FrameLayout::class.java)

public val Activity.lly_record_time_and_playback: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

public val Activity.fl_record_move_time: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_record_move_time, FrameLayout::class.java)

/**
 * tv_record_time and tv_record_move_time are both TextView but use separate ids. Swapping one for
 * the other still compiles and shows up only at run time, so check the id whenever either is
 * edited.
 */
public val Activity.tv_record_move_time: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)

public val Activity.divide_record_time_and_playback: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.divide_record_time_and_playback, View::class.java)

public val Activity.tv_playback_indicator: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_playback_indicator, TextView::class.java)

public val Activity.iv_vol: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_vol, ImageView::class.java)

public val Activity.iv_full_screen: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_full_screen, ImageView::class.java)

public val Activity.iv_float: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_float, ImageView::class.java)

/**
 * These getters are public and top-level in this package, so callers in other packages import them
 * by name. Activity and Fragment callers use identical names, and the receiver type decides which
 * declaration applies.
 */
public val Activity.tv_privacy_hint: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)

/**
 * Fragment set: it lists the same names in the same order with the same id and class per name as
 * the two sets above. When a view is added to or removed from the layout, all three sets need the
 * matching edit to stay aligned.
 */
public val Fragment.fixed_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fixed_layout, ConstraintLayout::class.java)

/**
 * The Fragment object itself, not its Activity, is cast and passed to findViewByIdCached. A
 * Fragment must therefore be an AndroidExtensionsBase on its own, even when its Activity already
 * is one.
 */
public val Fragment.layout_video: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)

public val Fragment.layout_surface_view_contain: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

public val Fragment.black_view: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.black_view, View::class.java)

public val Fragment.v_bottom_controller: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_bottom_controller, View::class.java)

public val Fragment.rl_abnormal_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public val Fragment.tv_abnormal: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

public val Fragment.tv_btn: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

public val Fragment.iv_abnormal_icon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val Fragment.tv_not_wifi_hint: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

/**
 * Example: in a Fragment that is an AndroidExtensionsBase, `record_loading` becomes
 * findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java). It is the only
 * ProgressBar in each set.
 */
public val Fragment.record_loading: ProgressBar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)

public val Fragment.lly_record_time_and_playback_in_top_control: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lly_record_time_and_playback_in_top_control, ConstraintLayout::class.java)

public val Fragment.lly_record_time: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lly_record_time, LinearLayout::class.java)

public val Fragment.iv_record_time_point: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)

public val Fragment.tv_record_time: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)

public val Fragment.iv_video_pause: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)

public val Fragment.tv_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Fragment.fl_time_widget: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_time_widget, FrameLayout::class.java)

public val Fragment.lly_record_time_and_playback: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

public val Fragment.fl_record_move_time: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_record_move_time, FrameLayout::class.java)

public val Fragment.tv_record_move_time: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)

/**
 * Like black_view and v_bottom_controller, this is typed as plain View, so only View members are
 * available on it without a further cast by the caller.
 */
public val Fragment.divide_record_time_and_playback: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.divide_record_time_and_playback, View::class.java)

public val Fragment.tv_playback_indicator: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_playback_indicator, TextView::class.java)

public val Fragment.iv_vol: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_vol, ImageView::class.java)

public val Fragment.iv_full_screen: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_full_screen, ImageView::class.java)

public val Fragment.iv_float: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_float, ImageView::class.java)

/**
 * Because each read repeats the call, a method that uses this view several times can hold it in a
 * local value. That gives the same object only if findViewByIdCached returns the same instance on
 * each call.
 */
public val Fragment.tv_privacy_hint: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)
