/*
 * Maps each of 32 view ids to a typed property that can be read on any Fragment or Activity. Each
 * id has one private inline getter on AndroidExtensionsBase that calls findViewByIdCached with the
 * id and a class token. It also has two public getters that cast the Fragment or Activity receiver
 * to AndroidExtensionsBase and delegate to that private getter. Nothing here stores state: every
 * read goes through findViewByIdCached, so any reuse of views and the choice of view tree belong
 * to the AndroidExtensionsBase side. Reading any property requires the receiver to implement
 * AndroidExtensionsBase, or the cast throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view_sb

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

// Views of lm_camera_card_view_sb; Activity and Fragment receivers are looked up through the AndroidExtensionsBase cache.

private inline val AndroidExtensionsBase.record_loading: ProgressBar
    get() = findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)

/**
 * Reading fragment.record_loading first casts the fragment, then the inlined getter becomes
 * findViewByIdCached(fragment, R.id.record_loading, ProgressBar::class.java), and the result is
 * typed ProgressBar with no null check at the call site.
 */
public val Fragment.record_loading: ProgressBar
    get() = (this as AndroidExtensionsBase).record_loading

/**
 * Follows the same path as the Fragment accessor but with the Activity as receiver, so an id
 * resolves against whichever object was cast and not against a shared one.
 */
public val Activity.record_loading: ProgressBar
    get() = (this as AndroidExtensionsBase).record_loading

/**
 * Each private getter is inline, so its lookup is copied into both public accessors.
 * this hands the cast receiver itself to findViewByIdCached, together with a
 * fixed id and the expected class. The class argument must match the declared property type.
 */
private inline val AndroidExtensionsBase.iv_storage_state: ImageView
    get() = findViewByIdCached(this, R.id.iv_storage_state, ImageView::class.java)

/**
 * The compiler accepts this cast for any Fragment, so a Fragment that does not implement
 * AndroidExtensionsBase compiles and then throws ClassCastException on its first read of this
 * property.
 */
public val Fragment.iv_storage_state: ImageView
    get() = (this as AndroidExtensionsBase).iv_storage_state

/**
 * No result is kept in this file, so each read of iv_storage_state repeats the cast and the
 * findViewByIdCached call, and what that call reuses between reads is decided inside
 * AndroidExtensionsBase.
 */
public val Activity.iv_storage_state: ImageView
    get() = (this as AndroidExtensionsBase).iv_storage_state

/**
 * Typed as plain View, so callers get only View members; narrowing it means changing the class
 * token and all three declared types of black_view together.
 */
private inline val AndroidExtensionsBase.black_view: View
    get() = findViewByIdCached(this, R.id.black_view, View::class.java)

public val Fragment.black_view: View
    get() = (this as AndroidExtensionsBase).black_view

public val Activity.black_view: View
    get() = (this as AndroidExtensionsBase).black_view

/**
 * Three ids here use plain View: black_view, this one and v_bottom_controller.
 */
private inline val AndroidExtensionsBase.divide_record_time_and_playback: View
    get() = findViewByIdCached(this, R.id.divide_record_time_and_playback, View::class.java)

public val Fragment.divide_record_time_and_playback: View
    get() = (this as AndroidExtensionsBase).divide_record_time_and_playback

public val Activity.divide_record_time_and_playback: View
    get() = (this as AndroidExtensionsBase).divide_record_time_and_playback

/**
 * Three ids are typed LinearLayout: this one, lly_record_time and rl_abnormal_layout. Switching
 * one of them to another container means editing its class token and its three declared types at
 * once.
 */
private inline val AndroidExtensionsBase.lly_record_time_and_playback: LinearLayout
    get() = findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

public val Fragment.lly_record_time_and_playback: LinearLayout
    get() = (this as AndroidExtensionsBase).lly_record_time_and_playback

public val Activity.lly_record_time_and_playback: LinearLayout
    get() = (this as AndroidExtensionsBase).lly_record_time_and_playback

/**
 * TextView ids such as this one return the widget directly, so text can be set on the result
 * without a cast. What happens when the class token does not match the real view is decided inside
 * findViewByIdCached.
 */
private inline val AndroidExtensionsBase.tv_playback_indicator: TextView
    get() = findViewByIdCached(this, R.id.tv_playback_indicator, TextView::class.java)

public val Fragment.tv_playback_indicator: TextView
    get() = (this as AndroidExtensionsBase).tv_playback_indicator

public val Activity.tv_playback_indicator: TextView
    get() = (this as AndroidExtensionsBase).tv_playback_indicator

private inline val AndroidExtensionsBase.tv_record_move_time: TextView
    get() = findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)

public val Fragment.tv_record_move_time: TextView
    get() = (this as AndroidExtensionsBase).tv_record_move_time

public val Activity.tv_record_move_time: TextView
    get() = (this as AndroidExtensionsBase).tv_record_move_time

/**
 * One of eight ImageView ids. Each one follows the same id plus ImageView::class.java pattern,
 * differing only in the R.id constant passed.
 */
private inline val AndroidExtensionsBase.iv_vol: ImageView
    get() = findViewByIdCached(this, R.id.iv_vol, ImageView::class.java)

public val Fragment.iv_vol: ImageView
    get() = (this as AndroidExtensionsBase).iv_vol

public val Activity.iv_vol: ImageView
    get() = (this as AndroidExtensionsBase).iv_vol

/**
 * TimelineView is imported from the camera module's component package rather than from the
 * platform. This is the only getter whose class token depends on module code, so renaming or
 * moving TimelineView breaks this getter and both accessors below.
 */
private inline val AndroidExtensionsBase.fl_time_widget: TimelineView
    get() = findViewByIdCached(this, R.id.fl_time_widget, TimelineView::class.java)

public val Fragment.fl_time_widget: TimelineView
    get() = (this as AndroidExtensionsBase).fl_time_widget

/**
 * Activity reads of fl_time_widget get the same TimelineView type as Fragment reads because both
 * go through one private getter, so the id and class token are edited in one place.
 */
public val Activity.fl_time_widget: TimelineView
    get() = (this as AndroidExtensionsBase).fl_time_widget

private inline val AndroidExtensionsBase.iv_video_pause: ImageView
    get() = findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)

public val Fragment.iv_video_pause: ImageView
    get() = (this as AndroidExtensionsBase).iv_video_pause

public val Activity.iv_video_pause: ImageView
    get() = (this as AndroidExtensionsBase).iv_video_pause

/**
 * Shares the TextView pattern of tv_record_move_time but uses its own id, so the two properties
 * resolve independently.
 */
private inline val AndroidExtensionsBase.tv_record_time: TextView
    get() = findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)

public val Fragment.tv_record_time: TextView
    get() = (this as AndroidExtensionsBase).tv_record_time

public val Activity.tv_record_time: TextView
    get() = (this as AndroidExtensionsBase).tv_record_time

private inline val AndroidExtensionsBase.iv_record_time_point: ImageView
    get() = findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)

public val Fragment.iv_record_time_point: ImageView
    get() = (this as AndroidExtensionsBase).iv_record_time_point

public val Activity.iv_record_time_point: ImageView
    get() = (this as AndroidExtensionsBase).iv_record_time_point

private inline val AndroidExtensionsBase.lly_record_time: LinearLayout
    get() = findViewByIdCached(this, R.id.lly_record_time, LinearLayout::class.java)

public val Fragment.lly_record_time: LinearLayout
    get() = (this as AndroidExtensionsBase).lly_record_time

public val Activity.lly_record_time: LinearLayout
    get() = (this as AndroidExtensionsBase).lly_record_time

/**
 * Typed View like black_view, so only View members are reachable without a cast.
 */
private inline val AndroidExtensionsBase.v_bottom_controller: View
    get() = findViewByIdCached(this, R.id.v_bottom_controller, View::class.java)

public val Fragment.v_bottom_controller: View
    get() = (this as AndroidExtensionsBase).v_bottom_controller

public val Activity.v_bottom_controller: View
    get() = (this as AndroidExtensionsBase).v_bottom_controller

private inline val AndroidExtensionsBase.tv_camera_name: TextView
    get() = findViewByIdCached(this, R.id.tv_camera_name, TextView::class.java)

public val Fragment.tv_camera_name: TextView
    get() = (this as AndroidExtensionsBase).tv_camera_name

public val Activity.tv_camera_name: TextView
    get() = (this as AndroidExtensionsBase).tv_camera_name

/**
 * One of five FrameLayout ids. It is distinct from fl_time_widget, which is typed TimelineView
 * even though the two names look alike.
 */
private inline val AndroidExtensionsBase.fl_record_move_time: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_record_move_time, FrameLayout::class.java)

public val Fragment.fl_record_move_time: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_record_move_time

public val Activity.fl_record_move_time: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_record_move_time

private inline val AndroidExtensionsBase.iv_full_screen: ImageView
    get() = findViewByIdCached(this, R.id.iv_full_screen, ImageView::class.java)

public val Fragment.iv_full_screen: ImageView
    get() = (this as AndroidExtensionsBase).iv_full_screen

public val Activity.iv_full_screen: ImageView
    get() = (this as AndroidExtensionsBase).iv_full_screen

/**
 * layout_video_container and layout_surface_view_contain are separate FrameLayout ids, and each
 * read passes only its own R.id constant.
 */
private inline val AndroidExtensionsBase.layout_video_container: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_video_container, FrameLayout::class.java)

public val Fragment.layout_video_container: FrameLayout
    get() = (this as AndroidExtensionsBase).layout_video_container

public val Activity.layout_video_container: FrameLayout
    get() = (this as AndroidExtensionsBase).layout_video_container

private inline val AndroidExtensionsBase.layout_surface_view_contain: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

public val Fragment.layout_surface_view_contain: FrameLayout
    get() = (this as AndroidExtensionsBase).layout_surface_view_contain

public val Activity.layout_surface_view_contain: FrameLayout
    get() = (this as AndroidExtensionsBase).layout_surface_view_contain

/**
 * The class token is the androidx ConstraintLayout named in the imports, which is also used by
 * cl_surface_view_contain. The token must stay the same class as the declared type.
 */
private inline val AndroidExtensionsBase.layout_video: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)

public val Fragment.layout_video: ConstraintLayout
    get() = (this as AndroidExtensionsBase).layout_video

public val Activity.layout_video: ConstraintLayout
    get() = (this as AndroidExtensionsBase).layout_video

private inline val AndroidExtensionsBase.cl_surface_view_contain: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_surface_view_contain, ConstraintLayout::class.java)

public val Fragment.cl_surface_view_contain: ConstraintLayout
    get() = (this as AndroidExtensionsBase).cl_surface_view_contain

public val Activity.cl_surface_view_contain: ConstraintLayout
    get() = (this as AndroidExtensionsBase).cl_surface_view_contain

private inline val AndroidExtensionsBase.tv_abnormal: TextView
    get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

public val Fragment.tv_abnormal: TextView
    get() = (this as AndroidExtensionsBase).tv_abnormal

public val Activity.tv_abnormal: TextView
    get() = (this as AndroidExtensionsBase).tv_abnormal

/**
 * An ImageView id with the same inline expansion as iv_storage_state.
 */
private inline val AndroidExtensionsBase.iv_blur_bg: ImageView
    get() = findViewByIdCached(this, R.id.iv_blur_bg, ImageView::class.java)

public val Fragment.iv_blur_bg: ImageView
    get() = (this as AndroidExtensionsBase).iv_blur_bg

public val Activity.iv_blur_bg: ImageView
    get() = (this as AndroidExtensionsBase).iv_blur_bg

/**
 * A FrameLayout id, distinct from the ProgressBar ids record_loading and simple_loading; each of
 * the three is looked up by its own id.
 */
private inline val AndroidExtensionsBase.fl_loading: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)

public val Fragment.fl_loading: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_loading

public val Activity.fl_loading: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_loading

private inline val AndroidExtensionsBase.iv_abnormal_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val Fragment.iv_abnormal_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_abnormal_icon

public val Activity.iv_abnormal_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_abnormal_icon

/**
 * This is the second ProgressBar id after record_loading. The two are separate ids, so reads of
 * one never return the other's view.
 */
private inline val AndroidExtensionsBase.simple_loading: ProgressBar
    get() = findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)

public val Fragment.simple_loading: ProgressBar
    get() = (this as AndroidExtensionsBase).simple_loading

public val Activity.simple_loading: ProgressBar
    get() = (this as AndroidExtensionsBase).simple_loading

private inline val AndroidExtensionsBase.tv_not_wifi_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

public val Fragment.tv_not_wifi_hint: TextView
    get() = (this as AndroidExtensionsBase).tv_not_wifi_hint

public val Activity.tv_not_wifi_hint: TextView
    get() = (this as AndroidExtensionsBase).tv_not_wifi_hint

private inline val AndroidExtensionsBase.tv_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

public val Fragment.tv_btn: TextView
    get() = (this as AndroidExtensionsBase).tv_btn

public val Activity.tv_btn: TextView
    get() = (this as AndroidExtensionsBase).tv_btn

/**
 * A TextView id whose Fragment and Activity accessors follow the same cast-and-delegate pattern as
 * every other id here.
 */
private inline val AndroidExtensionsBase.tv_privacy_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)

public val Fragment.tv_privacy_hint: TextView
    get() = (this as AndroidExtensionsBase).tv_privacy_hint

public val Activity.tv_privacy_hint: TextView
    get() = (this as AndroidExtensionsBase).tv_privacy_hint

private inline val AndroidExtensionsBase.iv_play_on_disconnect: ImageView
    get() = findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)

public val Fragment.iv_play_on_disconnect: ImageView
    get() = (this as AndroidExtensionsBase).iv_play_on_disconnect

public val Activity.iv_play_on_disconnect: ImageView
    get() = (this as AndroidExtensionsBase).iv_play_on_disconnect

/**
 * The type comes from the class token and the declared types, not from the property name; here it
 * is LinearLayout.
 */
private inline val AndroidExtensionsBase.rl_abnormal_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public val Fragment.rl_abnormal_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).rl_abnormal_layout

public val Activity.rl_abnormal_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).rl_abnormal_layout

/**
 * Adding another view to this set takes three properties, as for this id: a private inline getter
 * with a matching class token, plus Fragment and Activity getters that cast and delegate.
 */
private inline val AndroidExtensionsBase.fl_play_on_disconnect: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

public val Fragment.fl_play_on_disconnect: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_play_on_disconnect

/**
 * This is the last accessor. Like the others, it needs the Activity to implement
 * AndroidExtensionsBase and returns a non-null FrameLayout typed view.
 */
public val Activity.fl_play_on_disconnect: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_play_on_disconnect
