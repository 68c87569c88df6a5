/*
 * Gives Activity and Fragment code typed, property-style access to the views of the
 * lm_camera_p2p_playback_top_fragment layout, with one property per view id. Each view has a
 * private getter on AndroidExtensionsBase that passes the receiver, the R.id value and the
 * expected view class to findViewByIdCached. Public Activity and Fragment getters cast their
 * receiver to AndroidExtensionsBase and forward to that private getter. Every property is a getter
 * without a backing field, so the lookup call runs again on each read and this file stores
 * nothing. A receiver that does not implement AndroidExtensionsBase fails at the cast with
 * ClassCastException before any lookup runs.
 */
package kotlinx.android.synthetic.main.lm_camera_p2p_playback_top_fragment

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.DetectTouchFrameLayout
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.zoomlayout.ZoomLayout

/**
 * The private getters are the only place where a property name is tied to an id and a view class.
 * The Activity and Fragment getters below reuse them, so changing an id or a view type here
 * changes it for both receivers. Because they are private and top-level, they are visible only
 * inside this file.
 */
private val AndroidExtensionsBase.bottom_control_layout: DetectTouchFrameLayout
	get() = findViewByIdCached(this, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java)

/**
 * Portrait and landscape controls use separate ids, such as bottom_control_layout_portrait and
 * bottom_control_layout_landscape. Each getter therefore returns its own view, and reading one
 * orientation's view never returns the other's.
 */
private val AndroidExtensionsBase.bottom_control_layout_landscape: LinearLayout
	get() = findViewByIdCached(this, R.id.bottom_control_layout_landscape, LinearLayout::class.java)

private val AndroidExtensionsBase.bottom_control_layout_portrait: LinearLayout
	get() = findViewByIdCached(this, R.id.bottom_control_layout_portrait, LinearLayout::class.java)

/**
 * The class passed as the third argument is the same type as the property's declared type, here
 * Button. Keep the two in step when a widget type in the layout changes.
 */
private val AndroidExtensionsBase.bt_delete: Button
	get() = findViewByIdCached(this, R.id.bt_delete, Button::class.java)

private val AndroidExtensionsBase.bt_download: Button
	get() = findViewByIdCached(this, R.id.bt_download, Button::class.java)

private val AndroidExtensionsBase.bt_feedback: Button
	get() = findViewByIdCached(this, R.id.bt_feedback, Button::class.java)

private val AndroidExtensionsBase.bt_share: Button
	get() = findViewByIdCached(this, R.id.bt_share, Button::class.java)

private val AndroidExtensionsBase.empty_layout: LinearLayout
	get() = findViewByIdCached(this, R.id.empty_layout, LinearLayout::class.java)

private val AndroidExtensionsBase.fl_play_speed: FrameLayout
	get() = findViewByIdCached(this, R.id.fl_play_speed, FrameLayout::class.java)

private val AndroidExtensionsBase.iv_abnormal_icon: ImageView
	get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

private val AndroidExtensionsBase.iv_back: ImageView
	get() = findViewByIdCached(this, R.id.iv_back, ImageView::class.java)

private val AndroidExtensionsBase.iv_float: ImageView
	get() = findViewByIdCached(this, R.id.iv_float, ImageView::class.java)

private val AndroidExtensionsBase.iv_float_landscape: ImageView
	get() = findViewByIdCached(this, R.id.iv_float_landscape, ImageView::class.java)

private val AndroidExtensionsBase.iv_fullscreen: ImageView
	get() = findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)

private val AndroidExtensionsBase.iv_more: ImageView
	get() = findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

private val AndroidExtensionsBase.iv_more_landscape: ImageView
	get() = findViewByIdCached(this, R.id.iv_more_landscape, ImageView::class.java)

private val AndroidExtensionsBase.iv_mute: ImageView
	get() = findViewByIdCached(this, R.id.iv_mute, ImageView::class.java)

private val AndroidExtensionsBase.iv_mute_landscape: ImageView
	get() = findViewByIdCached(this, R.id.iv_mute_landscape, ImageView::class.java)

private val AndroidExtensionsBase.iv_open_close_panel: ImageView
	get() = findViewByIdCached(this, R.id.iv_open_close_panel, ImageView::class.java)

private val AndroidExtensionsBase.iv_play: ImageView
	get() = findViewByIdCached(this, R.id.iv_play, ImageView::class.java)

private val AndroidExtensionsBase.iv_play_landscape: ImageView
	get() = findViewByIdCached(this, R.id.iv_play_landscape, ImageView::class.java)

private val AndroidExtensionsBase.iv_snapshot: ImageView
	get() = findViewByIdCached(this, R.id.iv_snapshot, ImageView::class.java)

private val AndroidExtensionsBase.iv_type_icon_portrait: ImageView
	get() = findViewByIdCached(this, R.id.iv_type_icon_portrait, ImageView::class.java)

private val AndroidExtensionsBase.loading_layout: LinearLayout
	get() = findViewByIdCached(this, R.id.loading_layout, LinearLayout::class.java)

private val AndroidExtensionsBase.more_layout: FrameLayout
	get() = findViewByIdCached(this, R.id.more_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.net_speed: TextView
	get() = findViewByIdCached(this, R.id.net_speed, TextView::class.java)

/**
 * The property name follows the id exactly, camelCase included, because each getter is named after
 * the R.id it reads.
 */
private val AndroidExtensionsBase.progressBar: ProgressBar
	get() = findViewByIdCached(this, R.id.progressBar, ProgressBar::class.java)

/**
 * rl_abnormal_layout is declared as LinearLayout. The property type is set only by the class
 * argument and the declared type, whatever the id's spelling.
 */
private val AndroidExtensionsBase.rl_abnormal_layout: LinearLayout
	get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

private val AndroidExtensionsBase.seek_bar: SeekBar
	get() = findViewByIdCached(this, R.id.seek_bar, SeekBar::class.java)

private val AndroidExtensionsBase.seek_bar_landscape: SeekBar
	get() = findViewByIdCached(this, R.id.seek_bar_landscape, SeekBar::class.java)

/**
 * surface_view is read as the player module's VideoView. Changing that widget in the layout means
 * changing both the declared type and the class argument here, and the forwarders' declared types
 * below.
 */
private val AndroidExtensionsBase.surface_view: VideoView
	get() = findViewByIdCached(this, R.id.surface_view, VideoView::class.java)

/**
 * bottom_control_layout and top_control_layout are both DetectTouchFrameLayout from the camera
 * module's ui package, while their _portrait and _landscape variants are read as plain
 * LinearLayout.
 */
private val AndroidExtensionsBase.top_control_layout: DetectTouchFrameLayout
	get() = findViewByIdCached(this, R.id.top_control_layout, DetectTouchFrameLayout::class.java)

private val AndroidExtensionsBase.top_control_layout_landscape: LinearLayout
	get() = findViewByIdCached(this, R.id.top_control_layout_landscape, LinearLayout::class.java)

private val AndroidExtensionsBase.top_control_layout_portrait: LinearLayout
	get() = findViewByIdCached(this, R.id.top_control_layout_portrait, LinearLayout::class.java)

private val AndroidExtensionsBase.tv_abnormal: TextView
	get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

private val AndroidExtensionsBase.tv_btn: TextView
	get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

private val AndroidExtensionsBase.tv_play_end: TextView
	get() = findViewByIdCached(this, R.id.tv_play_end, TextView::class.java)

private val AndroidExtensionsBase.tv_play_end_landscape: TextView
	get() = findViewByIdCached(this, R.id.tv_play_end_landscape, TextView::class.java)

private val AndroidExtensionsBase.tv_play_start: TextView
	get() = findViewByIdCached(this, R.id.tv_play_start, TextView::class.java)

private val AndroidExtensionsBase.tv_play_start_landscape: TextView
	get() = findViewByIdCached(this, R.id.tv_play_start_landscape, TextView::class.java)

/**
 * Five speed-related ids are read as TextView: tv_speed, tv_speed_half, tv_speed_landscape,
 * tv_speed_normal and tv_speed_x2. fl_play_speed above is a FrameLayout instead.
 */
private val AndroidExtensionsBase.tv_speed: TextView
	get() = findViewByIdCached(this, R.id.tv_speed, TextView::class.java)

private val AndroidExtensionsBase.tv_speed_half: TextView
	get() = findViewByIdCached(this, R.id.tv_speed_half, TextView::class.java)

private val AndroidExtensionsBase.tv_speed_landscape: TextView
	get() = findViewByIdCached(this, R.id.tv_speed_landscape, TextView::class.java)

private val AndroidExtensionsBase.tv_speed_normal: TextView
	get() = findViewByIdCached(this, R.id.tv_speed_normal, TextView::class.java)

private val AndroidExtensionsBase.tv_speed_x2: TextView
	get() = findViewByIdCached(this, R.id.tv_speed_x2, TextView::class.java)

/**
 * zoom_iv is declared as the player module's ZoomLayout, not ImageView, so callers get that type
 * directly without casting.
 */
private val AndroidExtensionsBase.zoom_iv: ZoomLayout
	get() = findViewByIdCached(this, R.id.zoom_iv, ZoomLayout::class.java)


/**
 * Each Activity getter casts this to AndroidExtensionsBase before reading the same-named property.
 * Without the cast, the call would resolve to this Activity extension itself and recurse until the
 * stack overflows; with it, the private AndroidExtensionsBase getter is chosen. The compiler
 * accepts the cast, so the Activity must implement AndroidExtensionsBase at runtime, or the read
 * throws ClassCastException.
 */
val Activity.bottom_control_layout: DetectTouchFrameLayout
	get() = (this as AndroidExtensionsBase).bottom_control_layout

val Activity.bottom_control_layout_landscape: LinearLayout
	get() = (this as AndroidExtensionsBase).bottom_control_layout_landscape

val Activity.bottom_control_layout_portrait: LinearLayout
	get() = (this as AndroidExtensionsBase).bottom_control_layout_portrait

/**
 * These getters have no private modifier, so any code importing this package can call them on any
 * Activity. The compile-time receiver type gives no guarantee that the cast will succeed.
 */
val Activity.bt_delete: Button
	get() = (this as AndroidExtensionsBase).bt_delete

val Activity.bt_download: Button
	get() = (this as AndroidExtensionsBase).bt_download

val Activity.bt_feedback: Button
	get() = (this as AndroidExtensionsBase).bt_feedback

val Activity.bt_share: Button
	get() = (this as AndroidExtensionsBase).bt_share

val Activity.empty_layout: LinearLayout
	get() = (this as AndroidExtensionsBase).empty_layout

val Activity.fl_play_speed: FrameLayout
	get() = (this as AndroidExtensionsBase).fl_play_speed

val Activity.iv_abnormal_icon: ImageView
	get() = (this as AndroidExtensionsBase).iv_abnormal_icon

val Activity.iv_back: ImageView
	get() = (this as AndroidExtensionsBase).iv_back

val Activity.iv_float: ImageView
	get() = (this as AndroidExtensionsBase).iv_float

val Activity.iv_float_landscape: ImageView
	get() = (this as AndroidExtensionsBase).iv_float_landscape

val Activity.iv_fullscreen: ImageView
	get() = (this as AndroidExtensionsBase).iv_fullscreen

val Activity.iv_more: ImageView
	get() = (this as AndroidExtensionsBase).iv_more

val Activity.iv_more_landscape: ImageView
	get() = (this as AndroidExtensionsBase).iv_more_landscape

val Activity.iv_mute: ImageView
	get() = (this as AndroidExtensionsBase).iv_mute

val Activity.iv_mute_landscape: ImageView
	get() = (this as AndroidExtensionsBase).iv_mute_landscape

val Activity.iv_open_close_panel: ImageView
	get() = (this as AndroidExtensionsBase).iv_open_close_panel

val Activity.iv_play: ImageView
	get() = (this as AndroidExtensionsBase).iv_play

val Activity.iv_play_landscape: ImageView
	get() = (this as AndroidExtensionsBase).iv_play_landscape

val Activity.iv_snapshot: ImageView
	get() = (this as AndroidExtensionsBase).iv_snapshot

val Activity.iv_type_icon_portrait: ImageView
	get() = (this as AndroidExtensionsBase).iv_type_icon_portrait

val Activity.loading_layout: LinearLayout
	get() = (this as AndroidExtensionsBase).loading_layout

val Activity.more_layout: FrameLayout
	get() = (this as AndroidExtensionsBase).more_layout

val Activity.net_speed: TextView
	get() = (this as AndroidExtensionsBase).net_speed

/**
 * progressBar is an extension property. If an Activity class declared a member with the same name,
 * Kotlin would resolve that member instead of this extension when called on that class.
 */
val Activity.progressBar: ProgressBar
	get() = (this as AndroidExtensionsBase).progressBar

val Activity.rl_abnormal_layout: LinearLayout
	get() = (this as AndroidExtensionsBase).rl_abnormal_layout

val Activity.seek_bar: SeekBar
	get() = (this as AndroidExtensionsBase).seek_bar

val Activity.seek_bar_landscape: SeekBar
	get() = (this as AndroidExtensionsBase).seek_bar_landscape

val Activity.surface_view: VideoView
	get() = (this as AndroidExtensionsBase).surface_view

val Activity.top_control_layout: DetectTouchFrameLayout
	get() = (this as AndroidExtensionsBase).top_control_layout

val Activity.top_control_layout_landscape: LinearLayout
	get() = (this as AndroidExtensionsBase).top_control_layout_landscape

val Activity.top_control_layout_portrait: LinearLayout
	get() = (this as AndroidExtensionsBase).top_control_layout_portrait

val Activity.tv_abnormal: TextView
	get() = (this as AndroidExtensionsBase).tv_abnormal

val Activity.tv_btn: TextView
	get() = (this as AndroidExtensionsBase).tv_btn

val Activity.tv_play_end: TextView
	get() = (this as AndroidExtensionsBase).tv_play_end

val Activity.tv_play_end_landscape: TextView
	get() = (this as AndroidExtensionsBase).tv_play_end_landscape

val Activity.tv_play_start: TextView
	get() = (this as AndroidExtensionsBase).tv_play_start

val Activity.tv_play_start_landscape: TextView
	get() = (this as AndroidExtensionsBase).tv_play_start_landscape

val Activity.tv_speed: TextView
	get() = (this as AndroidExtensionsBase).tv_speed

val Activity.tv_speed_half: TextView
	get() = (this as AndroidExtensionsBase).tv_speed_half

val Activity.tv_speed_landscape: TextView
	get() = (this as AndroidExtensionsBase).tv_speed_landscape

val Activity.tv_speed_normal: TextView
	get() = (this as AndroidExtensionsBase).tv_speed_normal

val Activity.tv_speed_x2: TextView
	get() = (this as AndroidExtensionsBase).tv_speed_x2

/**
 * The Activity block lists the same ids in the same order as the private block, and so does the
 * Fragment block. This keeps the three lists easy to compare when a view is added or removed.
 */
val Activity.zoom_iv: ZoomLayout
	get() = (this as AndroidExtensionsBase).zoom_iv


/**
 * Fragment getters repeat the Activity pattern. The cast to AndroidExtensionsBase selects the
 * private getter, which avoids self-recursion, and it requires the Fragment instance to implement
 * AndroidExtensionsBase at runtime, otherwise the read throws ClassCastException. Activity and
 * Fragment are unrelated types, so a class importing both sets never sees an ambiguous call: the
 * receiver type picks the set.
 */
val Fragment.bottom_control_layout: DetectTouchFrameLayout
	get() = (this as AndroidExtensionsBase).bottom_control_layout

val Fragment.bottom_control_layout_landscape: LinearLayout
	get() = (this as AndroidExtensionsBase).bottom_control_layout_landscape

val Fragment.bottom_control_layout_portrait: LinearLayout
	get() = (this as AndroidExtensionsBase).bottom_control_layout_portrait

/**
 * Adding a view to the layout needs three getters: a private one with the id and class, plus an
 * Activity forwarder and a Fragment forwarder with the same name and type.
 */
val Fragment.bt_delete: Button
	get() = (this as AndroidExtensionsBase).bt_delete

val Fragment.bt_download: Button
	get() = (this as AndroidExtensionsBase).bt_download

val Fragment.bt_feedback: Button
	get() = (this as AndroidExtensionsBase).bt_feedback

val Fragment.bt_share: Button
	get() = (this as AndroidExtensionsBase).bt_share

val Fragment.empty_layout: LinearLayout
	get() = (this as AndroidExtensionsBase).empty_layout

val Fragment.fl_play_speed: FrameLayout
	get() = (this as AndroidExtensionsBase).fl_play_speed

val Fragment.iv_abnormal_icon: ImageView
	get() = (this as AndroidExtensionsBase).iv_abnormal_icon

val Fragment.iv_back: ImageView
	get() = (this as AndroidExtensionsBase).iv_back

val Fragment.iv_float: ImageView
	get() = (this as AndroidExtensionsBase).iv_float

val Fragment.iv_float_landscape: ImageView
	get() = (this as AndroidExtensionsBase).iv_float_landscape

val Fragment.iv_fullscreen: ImageView
	get() = (this as AndroidExtensionsBase).iv_fullscreen

val Fragment.iv_more: ImageView
	get() = (this as AndroidExtensionsBase).iv_more

val Fragment.iv_more_landscape: ImageView
	get() = (this as AndroidExtensionsBase).iv_more_landscape

val Fragment.iv_mute: ImageView
	get() = (this as AndroidExtensionsBase).iv_mute

val Fragment.iv_mute_landscape: ImageView
	get() = (this as AndroidExtensionsBase).iv_mute_landscape

val Fragment.iv_open_close_panel: ImageView
	get() = (this as AndroidExtensionsBase).iv_open_close_panel

val Fragment.iv_play: ImageView
	get() = (this as AndroidExtensionsBase).iv_play

val Fragment.iv_play_landscape: ImageView
	get() = (this as AndroidExtensionsBase).iv_play_landscape

val Fragment.iv_snapshot: ImageView
	get() = (this as AndroidExtensionsBase).iv_snapshot

val Fragment.iv_type_icon_portrait: ImageView
	get() = (this as AndroidExtensionsBase).iv_type_icon_portrait

val Fragment.loading_layout: LinearLayout
	get() = (this as AndroidExtensionsBase).loading_layout

val Fragment.more_layout: FrameLayout
	get() = (this as AndroidExtensionsBase).more_layout

val Fragment.net_speed: TextView
	get() = (this as AndroidExtensionsBase).net_speed

val Fragment.progressBar: ProgressBar
	get() = (this as AndroidExtensionsBase).progressBar

val Fragment.rl_abnormal_layout: LinearLayout
	get() = (this as AndroidExtensionsBase).rl_abnormal_layout

val Fragment.seek_bar: SeekBar
	get() = (this as AndroidExtensionsBase).seek_bar

val Fragment.seek_bar_landscape: SeekBar
	get() = (this as AndroidExtensionsBase).seek_bar_landscape

/**
 * The declared type here must equal the private getter's type, VideoView. The forwarder adds no
 * cast of its own beyond the receiver cast.
 */
val Fragment.surface_view: VideoView
	get() = (this as AndroidExtensionsBase).surface_view

val Fragment.top_control_layout: DetectTouchFrameLayout
	get() = (this as AndroidExtensionsBase).top_control_layout

val Fragment.top_control_layout_landscape: LinearLayout
	get() = (this as AndroidExtensionsBase).top_control_layout_landscape

val Fragment.top_control_layout_portrait: LinearLayout
	get() = (this as AndroidExtensionsBase).top_control_layout_portrait

val Fragment.tv_abnormal: TextView
	get() = (this as AndroidExtensionsBase).tv_abnormal

val Fragment.tv_btn: TextView
	get() = (this as AndroidExtensionsBase).tv_btn

val Fragment.tv_play_end: TextView
	get() = (this as AndroidExtensionsBase).tv_play_end

val Fragment.tv_play_end_landscape: TextView
	get() = (this as AndroidExtensionsBase).tv_play_end_landscape

val Fragment.tv_play_start: TextView
	get() = (this as AndroidExtensionsBase).tv_play_start

val Fragment.tv_play_start_landscape: TextView
	get() = (this as AndroidExtensionsBase).tv_play_start_landscape

val Fragment.tv_speed: TextView
	get() = (this as AndroidExtensionsBase).tv_speed

val Fragment.tv_speed_half: TextView
	get() = (this as AndroidExtensionsBase).tv_speed_half

val Fragment.tv_speed_landscape: TextView
	get() = (this as AndroidExtensionsBase).tv_speed_landscape

val Fragment.tv_speed_normal: TextView
	get() = (this as AndroidExtensionsBase).tv_speed_normal

val Fragment.tv_speed_x2: TextView
	get() = (this as AndroidExtensionsBase).tv_speed_x2

/**
 * Like every getter in this block, this one is public and reads the same id as Activity.zoom_iv.
 * Which view it returns depends only on the receiver handed to the private lookup.
 */
val Fragment.zoom_iv: ZoomLayout
	get() = (this as AndroidExtensionsBase).zoom_iv
