/*
 * Exposes the views of one camera layout as typed properties on any Activity or Fragment, so
 * callers can write activity.tv_btn instead of looking views up by id. Each public accessor casts
 * its receiver to AndroidExtensionsBase and delegates to the private accessor of the same name at
 * the bottom. That accessor passes the receiver, the matching R.id constant and the expected view
 * class to findViewByIdCached. The Activity, Fragment and private groups match one to one by name,
 * so adding, renaming or retyping a view means changing all three.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_lock_main

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.player.ui.BitmapWave

/**
 * The cast is the one precondition: an Activity that does not implement AndroidExtensionsBase
 * throws ClassCastException on the first read of any property here. After the cast the
 * expression's static type is AndroidExtensionsBase, so rl_abnormal_layout resolves to the private
 * extension below rather than calling this getter again.
 */
public val Activity.rl_abnormal_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).rl_abnormal_layout

/**
 * Like every property in this file, this has a getter and no backing field, so each read runs the
 * cast and the lookup again instead of storing a reference.
 */
public val Activity.tv_btn: TextView
    get() = (this as AndroidExtensionsBase).tv_btn

public val Activity.iv_abnormal_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_abnormal_icon

public val Activity.tv_abnormal: TextView
    get() = (this as AndroidExtensionsBase).tv_abnormal

public val Activity.portrait_top_control: ConstraintLayout
    get() = (this as AndroidExtensionsBase).portrait_top_control

/**
 * TitleBar comes from the camera module's own UI package. This declared type, the class literal in
 * the matching private accessor and the view under R.id.title_bar must all agree.
 */
public val Activity.title_bar: TitleBar
    get() = (this as AndroidExtensionsBase).title_bar

public val Activity.portrait_bottom_layout_controller: ConstraintLayout
    get() = (this as AndroidExtensionsBase).portrait_bottom_layout_controller

public val Activity.iv_record_videos: ImageView
    get() = (this as AndroidExtensionsBase).iv_record_videos

public val Activity.iv_record_time_point: ImageView
    get() = (this as AndroidExtensionsBase).iv_record_time_point

public val Activity.tv_record_time: TextView
    get() = (this as AndroidExtensionsBase).tv_record_time

public val Activity.lly_record_time_and_playback: LinearLayout
    get() = (this as AndroidExtensionsBase).lly_record_time_and_playback

/**
 * The declared type here is LinearLayout, so code adding a video surface to this container gets
 * LinearLayout layout rules, not those of a frame or relative container.
 */
public val Activity.layout_surface_view_contain: LinearLayout
    get() = (this as AndroidExtensionsBase).layout_surface_view_contain

public val Activity.tv_not_wifi_hint: TextView
    get() = (this as AndroidExtensionsBase).tv_not_wifi_hint

public val Activity.iv_voice_call: ImageView
    get() = (this as AndroidExtensionsBase).iv_voice_call

public val Activity.iv_vol: ImageView
    get() = (this as AndroidExtensionsBase).iv_vol

public val Activity.iv_video_screenshot: ImageView
    get() = (this as AndroidExtensionsBase).iv_video_screenshot

public val Activity.iv_fullscreen: ImageView
    get() = (this as AndroidExtensionsBase).iv_fullscreen

public val Activity.iv_thumbnail: ImageView
    get() = (this as AndroidExtensionsBase).iv_thumbnail

public val Activity.tv_thumbnail: TextView
    get() = (this as AndroidExtensionsBase).tv_thumbnail

public val Activity.lly_thumbnail: LinearLayout
    get() = (this as AndroidExtensionsBase).lly_thumbnail

public val Activity.layout_video: RelativeLayout
    get() = (this as AndroidExtensionsBase).layout_video

public val Activity.ll_loading: LinearLayout
    get() = (this as AndroidExtensionsBase).ll_loading

/**
 * BitmapWave is imported from the player module, so this camera file compiles only while that
 * module stays a dependency.
 */
public val Activity.loading_img: BitmapWave
    get() = (this as AndroidExtensionsBase).loading_img

public val Activity.tv_loading: TextView
    get() = (this as AndroidExtensionsBase).tv_loading

public val Activity.tv_network_speed: TextView
    get() = (this as AndroidExtensionsBase).tv_network_speed

/**
 * The landscape top container is a RelativeLayout, while the portrait one is a ConstraintLayout.
 * Code that handles both alike must go through a common supertype such as ViewGroup.
 */
public val Activity.landscape_top_control: RelativeLayout
    get() = (this as AndroidExtensionsBase).landscape_top_control

public val Activity.landscape_nav_return: ImageView
    get() = (this as AndroidExtensionsBase).landscape_nav_return

public val Activity.landscape_tv_network_speed: TextView
    get() = (this as AndroidExtensionsBase).landscape_tv_network_speed

public val Activity.landscape_lly_function_list: LinearLayout
    get() = (this as AndroidExtensionsBase).landscape_lly_function_list

public val Activity.iv_landscape_video_screenshot: ImageView
    get() = (this as AndroidExtensionsBase).iv_landscape_video_screenshot

public val Activity.iv_landscape_voice_call: ImageView
    get() = (this as AndroidExtensionsBase).iv_landscape_voice_call

public val Activity.landscape_iv_vol: ImageView
    get() = (this as AndroidExtensionsBase).landscape_iv_vol

public val Activity.iv_landscape_video_record: ImageView
    get() = (this as AndroidExtensionsBase).iv_landscape_video_record

/**
 * Last Activity accessor. The Fragment group that follows repeats the same names, types and order.
 */
public val Activity.tv_auto_back: TextView
    get() = (this as AndroidExtensionsBase).tv_auto_back

/**
 * The Fragment accessors use the same cast-and-delegate pattern, so a Fragment that does not
 * implement AndroidExtensionsBase throws ClassCastException on read. Whether a lookup succeeds
 * before or after the fragment's view exists depends on findViewByIdCached, not on this getter.
 */
public val Fragment.rl_abnormal_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).rl_abnormal_layout

public val Fragment.tv_btn: TextView
    get() = (this as AndroidExtensionsBase).tv_btn

public val Fragment.iv_abnormal_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_abnormal_icon

public val Fragment.tv_abnormal: TextView
    get() = (this as AndroidExtensionsBase).tv_abnormal

public val Fragment.portrait_top_control: ConstraintLayout
    get() = (this as AndroidExtensionsBase).portrait_top_control

/**
 * Must keep the same type as the Activity title_bar. Both delegate to the single private accessor,
 * which fixes the class that is requested.
 */
public val Fragment.title_bar: TitleBar
    get() = (this as AndroidExtensionsBase).title_bar

public val Fragment.portrait_bottom_layout_controller: ConstraintLayout
    get() = (this as AndroidExtensionsBase).portrait_bottom_layout_controller

public val Fragment.iv_record_videos: ImageView
    get() = (this as AndroidExtensionsBase).iv_record_videos

public val Fragment.iv_record_time_point: ImageView
    get() = (this as AndroidExtensionsBase).iv_record_time_point

public val Fragment.tv_record_time: TextView
    get() = (this as AndroidExtensionsBase).tv_record_time

public val Fragment.lly_record_time_and_playback: LinearLayout
    get() = (this as AndroidExtensionsBase).lly_record_time_and_playback

public val Fragment.layout_surface_view_contain: LinearLayout
    get() = (this as AndroidExtensionsBase).layout_surface_view_contain

public val Fragment.tv_not_wifi_hint: TextView
    get() = (this as AndroidExtensionsBase).tv_not_wifi_hint

public val Fragment.iv_voice_call: ImageView
    get() = (this as AndroidExtensionsBase).iv_voice_call

public val Fragment.iv_vol: ImageView
    get() = (this as AndroidExtensionsBase).iv_vol

public val Fragment.iv_video_screenshot: ImageView
    get() = (this as AndroidExtensionsBase).iv_video_screenshot

public val Fragment.iv_fullscreen: ImageView
    get() = (this as AndroidExtensionsBase).iv_fullscreen

public val Fragment.iv_thumbnail: ImageView
    get() = (this as AndroidExtensionsBase).iv_thumbnail

public val Fragment.tv_thumbnail: TextView
    get() = (this as AndroidExtensionsBase).tv_thumbnail

public val Fragment.lly_thumbnail: LinearLayout
    get() = (this as AndroidExtensionsBase).lly_thumbnail

public val Fragment.layout_video: RelativeLayout
    get() = (this as AndroidExtensionsBase).layout_video

public val Fragment.ll_loading: LinearLayout
    get() = (this as AndroidExtensionsBase).ll_loading

/**
 * Same BitmapWave type as the Activity version. Both resolve through the one private loading_img
 * accessor below.
 */
public val Fragment.loading_img: BitmapWave
    get() = (this as AndroidExtensionsBase).loading_img

public val Fragment.tv_loading: TextView
    get() = (this as AndroidExtensionsBase).tv_loading

public val Fragment.tv_network_speed: TextView
    get() = (this as AndroidExtensionsBase).tv_network_speed

/**
 * As in the Activity group, landscape_top_control and portrait_top_control have different
 * container types.
 */
public val Fragment.landscape_top_control: RelativeLayout
    get() = (this as AndroidExtensionsBase).landscape_top_control

public val Fragment.landscape_nav_return: ImageView
    get() = (this as AndroidExtensionsBase).landscape_nav_return

public val Fragment.landscape_tv_network_speed: TextView
    get() = (this as AndroidExtensionsBase).landscape_tv_network_speed

public val Fragment.landscape_lly_function_list: LinearLayout
    get() = (this as AndroidExtensionsBase).landscape_lly_function_list

public val Fragment.iv_landscape_video_screenshot: ImageView
    get() = (this as AndroidExtensionsBase).iv_landscape_video_screenshot

public val Fragment.iv_landscape_voice_call: ImageView
    get() = (this as AndroidExtensionsBase).iv_landscape_voice_call

public val Fragment.landscape_iv_vol: ImageView
    get() = (this as AndroidExtensionsBase).landscape_iv_vol

public val Fragment.iv_landscape_video_record: ImageView
    get() = (this as AndroidExtensionsBase).iv_landscape_video_record

/**
 * Last Fragment accessor. Every public name above has exactly one private counterpart below, which
 * is where the id and class are actually chosen.
 */
public val Fragment.tv_auto_back: TextView
    get() = (this as AndroidExtensionsBase).tv_auto_back

/**
 * Private, so only the Activity and Fragment wrappers in this file can reach it. It passes this,
 * the R.id constant with the same name and the class literal. Because the property type is
 * non-null, callers read the view with no null check; whatever findViewByIdCached returns is
 * trusted to match.
 */
private val AndroidExtensionsBase.rl_abnormal_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.rl_abnormal_layout, ConstraintLayout::class.java)

private val AndroidExtensionsBase.tv_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

private val AndroidExtensionsBase.iv_abnormal_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

private val AndroidExtensionsBase.tv_abnormal: TextView
    get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

private val AndroidExtensionsBase.portrait_top_control: ConstraintLayout
    get() = findViewByIdCached(this, R.id.portrait_top_control, ConstraintLayout::class.java)

/**
 * The class literal here decides which type is requested for R.id.title_bar. If it is changed
 * without changing the declared TitleBar type, the two no longer agree.
 */
private val AndroidExtensionsBase.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val AndroidExtensionsBase.portrait_bottom_layout_controller: ConstraintLayout
    get() = findViewByIdCached(this, R.id.portrait_bottom_layout_controller, ConstraintLayout::class.java)

private val AndroidExtensionsBase.iv_record_videos: ImageView
    get() = findViewByIdCached(this, R.id.iv_record_videos, ImageView::class.java)

private val AndroidExtensionsBase.iv_record_time_point: ImageView
    get() = findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)

private val AndroidExtensionsBase.tv_record_time: TextView
    get() = findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)

private val AndroidExtensionsBase.lly_record_time_and_playback: LinearLayout
    get() = findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

/**
 * The id and class literal are the only inputs that differ from one private accessor to the next.
 * A layout edit that moves this view into another container type needs only this line and its two
 * public wrappers changed.
 */
private val AndroidExtensionsBase.layout_surface_view_contain: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_surface_view_contain, LinearLayout::class.java)

private val AndroidExtensionsBase.tv_not_wifi_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

private val AndroidExtensionsBase.iv_voice_call: ImageView
    get() = findViewByIdCached(this, R.id.iv_voice_call, ImageView::class.java)

private val AndroidExtensionsBase.iv_vol: ImageView
    get() = findViewByIdCached(this, R.id.iv_vol, ImageView::class.java)

private val AndroidExtensionsBase.iv_video_screenshot: ImageView
    get() = findViewByIdCached(this, R.id.iv_video_screenshot, ImageView::class.java)

private val AndroidExtensionsBase.iv_fullscreen: ImageView
    get() = findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)

private val AndroidExtensionsBase.iv_thumbnail: ImageView
    get() = findViewByIdCached(this, R.id.iv_thumbnail, ImageView::class.java)

private val AndroidExtensionsBase.tv_thumbnail: TextView
    get() = findViewByIdCached(this, R.id.tv_thumbnail, TextView::class.java)

private val AndroidExtensionsBase.lly_thumbnail: LinearLayout
    get() = findViewByIdCached(this, R.id.lly_thumbnail, LinearLayout::class.java)

private val AndroidExtensionsBase.layout_video: RelativeLayout
    get() = findViewByIdCached(this, R.id.layout_video, RelativeLayout::class.java)

private val AndroidExtensionsBase.ll_loading: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_loading, LinearLayout::class.java)

/**
 * Requests the player module's BitmapWave class for R.id.loading_img, matching the type the public
 * wrappers expose.
 */
private val AndroidExtensionsBase.loading_img: BitmapWave
    get() = findViewByIdCached(this, R.id.loading_img, BitmapWave::class.java)

private val AndroidExtensionsBase.tv_loading: TextView
    get() = findViewByIdCached(this, R.id.tv_loading, TextView::class.java)

private val AndroidExtensionsBase.tv_network_speed: TextView
    get() = findViewByIdCached(this, R.id.tv_network_speed, TextView::class.java)

/**
 * RelativeLayout::class.java here must match the landscape container's real class in the layout,
 * just as ConstraintLayout does for the portrait one.
 */
private val AndroidExtensionsBase.landscape_top_control: RelativeLayout
    get() = findViewByIdCached(this, R.id.landscape_top_control, RelativeLayout::class.java)

private val AndroidExtensionsBase.landscape_nav_return: ImageView
    get() = findViewByIdCached(this, R.id.landscape_nav_return, ImageView::class.java)

private val AndroidExtensionsBase.landscape_tv_network_speed: TextView
    get() = findViewByIdCached(this, R.id.landscape_tv_network_speed, TextView::class.java)

private val AndroidExtensionsBase.landscape_lly_function_list: LinearLayout
    get() = findViewByIdCached(this, R.id.landscape_lly_function_list, LinearLayout::class.java)

/**
 * The landscape buttons have their own ids, separate from the portrait ones, so each orientation's
 * control is a separate view and has its own accessor.
 */
private val AndroidExtensionsBase.iv_landscape_video_screenshot: ImageView
    get() = findViewByIdCached(this, R.id.iv_landscape_video_screenshot, ImageView::class.java)

private val AndroidExtensionsBase.iv_landscape_voice_call: ImageView
    get() = findViewByIdCached(this, R.id.iv_landscape_voice_call, ImageView::class.java)

private val AndroidExtensionsBase.landscape_iv_vol: ImageView
    get() = findViewByIdCached(this, R.id.landscape_iv_vol, ImageView::class.java)

private val AndroidExtensionsBase.iv_landscape_video_record: ImageView
    get() = findViewByIdCached(this, R.id.iv_landscape_video_record, ImageView::class.java)

/**
 * Final private accessor. R.id.tv_auto_back must exist in com.drabevan.module.camera.R, or this
 * file fails to compile.
 */
private val AndroidExtensionsBase.tv_auto_back: TextView
    get() = findViewByIdCached(this, R.id.tv_auto_back, TextView::class.java)
