/*
 * Exposes each view of one layout as a typed, read-only extension property on Activity and on
 * Fragment. Every id gets three getters. The public Activity and Fragment getters cast their
 * receiver to AndroidExtensionsBase and delegate to a file-private getter on that type. That
 * getter calls findViewByIdCached with the receiver, the R.id constant and the expected view
 * class. Extension properties cannot hold backing fields, so this code keeps no state and every
 * read goes back through findViewByIdCached. The receiver must implement AndroidExtensionsBase, or
 * the cast throws ClassCastException before any lookup runs.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_aqara_camera_playback_top

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The `as` cast is checked only at run time. Reading this on an Activity that does not implement
 * AndroidExtensionsBase compiles, but throws ClassCastException before findViewByIdCached is
 * reached.
 */
public val Activity.black_view: android.view.View
  get() = (this as AndroidExtensionsBase).black_view

/**
 * File-private, so only the Activity and Fragment getters of the same name can call it. It is the
 * one place pairing R.id.black_view with View::class.java, so a type change here must be mirrored
 * in both public declared types.
 */
private val AndroidExtensionsBase.black_view: android.view.View
  get() = findViewByIdCached(this, R.id.black_view, android.view.View::class.java)

/**
 * The cast applies to the Fragment object itself, not its host Activity. The Fragment class must
 * implement AndroidExtensionsBase for this getter to work, whatever the Activity implements.
 */
public val Fragment.black_view: android.view.View
  get() = (this as AndroidExtensionsBase).black_view

/**
 * Declared as DetectTouchFrameLayout from the camera module's ui package, so callers reach that
 * subclass's members without casting; the private getter passes the matching class literal.
 */
public val Activity.bottom_control_layout: com.drabevan.module.camera.ui.DetectTouchFrameLayout
  get() = (this as AndroidExtensionsBase).bottom_control_layout

/**
 * Trace for an implementing fragment f: reading f.bottom_control_layout casts f, lands here and
 * calls findViewByIdCached(f, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java).
 * That result is returned unchanged.
 */
private val AndroidExtensionsBase.bottom_control_layout: com.drabevan.module.camera.ui.DetectTouchFrameLayout
  get() = findViewByIdCached(this, R.id.bottom_control_layout, com.drabevan.module.camera.ui.DetectTouchFrameLayout::class.java)

/**
 * After the cast, the receiver's static type is AndroidExtensionsBase, so `.bottom_control_layout`
 * resolves to the private extension above instead of recursing into this Fragment getter.
 */
public val Fragment.bottom_control_layout: com.drabevan.module.camera.ui.DetectTouchFrameLayout
  get() = (this as AndroidExtensionsBase).bottom_control_layout

/**
 * One of three separate bottom layout ids. The landscape and portrait ones are ConstraintLayout
 * while the plain one is DetectTouchFrameLayout, so the three properties cannot be swapped for one
 * another without changing their types.
 */
public val Activity.bottom_control_layout_landscape: androidx.constraintlayout.widget.ConstraintLayout
  get() = (this as AndroidExtensionsBase).bottom_control_layout_landscape

/**
 * Each read of bottom_control_layout_landscape repeats the findViewByIdCached call because nothing
 * is stored here. Keep the result in a local when a method uses it several times.
 */
private val AndroidExtensionsBase.bottom_control_layout_landscape: androidx.constraintlayout.widget.ConstraintLayout
  get() = findViewByIdCached(this, R.id.bottom_control_layout_landscape, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val Fragment.bottom_control_layout_landscape: androidx.constraintlayout.widget.ConstraintLayout
  get() = (this as AndroidExtensionsBase).bottom_control_layout_landscape

public val Activity.bottom_control_layout_portrait: androidx.constraintlayout.widget.ConstraintLayout
  get() = (this as AndroidExtensionsBase).bottom_control_layout_portrait

/**
 * Differs from the landscape getter only in its id, R.id.bottom_control_layout_portrait; the class
 * literal and declared type are the same ConstraintLayout.
 */
private val AndroidExtensionsBase.bottom_control_layout_portrait: androidx.constraintlayout.widget.ConstraintLayout
  get() = findViewByIdCached(this, R.id.bottom_control_layout_portrait, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val Fragment.bottom_control_layout_portrait: androidx.constraintlayout.widget.ConstraintLayout
  get() = (this as AndroidExtensionsBase).bottom_control_layout_portrait

/**
 * Typed as plain android.view.View, so callers get only View members unless they cast further.
 */
public val Activity.divide_record_time_and_playback: android.view.View
  get() = (this as AndroidExtensionsBase).divide_record_time_and_playback

/**
 * View::class.java is the widest class literal passed in this file; black_view passes the same
 * one.
 */
private val AndroidExtensionsBase.divide_record_time_and_playback: android.view.View
  get() = findViewByIdCached(this, R.id.divide_record_time_and_playback, android.view.View::class.java)

public val Fragment.divide_record_time_and_playback: android.view.View
  get() = (this as AndroidExtensionsBase).divide_record_time_and_playback

/**
 * Declared LinearLayout. Switching the layout's view to another ViewGroup type means changing this
 * type, the private getter's class literal and the Fragment type together.
 */
public val Activity.empty_layout: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).empty_layout

private val AndroidExtensionsBase.empty_layout: android.widget.LinearLayout
  get() = findViewByIdCached(this, R.id.empty_layout, android.widget.LinearLayout::class.java)

/**
 * Resolves the same R.id.empty_layout as the Activity form. Which view tree is searched is left to
 * findViewByIdCached, based on the receiver it is handed.
 */
public val Fragment.empty_layout: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).empty_layout

/**
 * fixed_layout is a ConstraintLayout, the same type as the two orientation variants of
 * bottom_control_layout.
 */
public val Activity.fixed_layout: androidx.constraintlayout.widget.ConstraintLayout
  get() = (this as AndroidExtensionsBase).fixed_layout

private val AndroidExtensionsBase.fixed_layout: androidx.constraintlayout.widget.ConstraintLayout
  get() = findViewByIdCached(this, R.id.fixed_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val Fragment.fixed_layout: androidx.constraintlayout.widget.ConstraintLayout
  get() = (this as AndroidExtensionsBase).fixed_layout

/**
 * fl_double_speed is a FrameLayout. tv_double_speed and tv_double_speed_landscape further down are
 * TextViews with separate ids and getters.
 */
public val Activity.fl_double_speed: android.widget.FrameLayout
  get() = (this as AndroidExtensionsBase).fl_double_speed

private val AndroidExtensionsBase.fl_double_speed: android.widget.FrameLayout
  get() = findViewByIdCached(this, R.id.fl_double_speed, android.widget.FrameLayout::class.java)

public val Fragment.fl_double_speed: android.widget.FrameLayout
  get() = (this as AndroidExtensionsBase).fl_double_speed

/**
 * ShapeFrameLayout comes from the com.hjq.shape layout package. The two declared types and the
 * class literal all name it, so moving to another class means editing all three.
 */
public val Activity.fl_record_move_time: com.hjq.shape.layout.ShapeFrameLayout
  get() = (this as AndroidExtensionsBase).fl_record_move_time

private val AndroidExtensionsBase.fl_record_move_time: com.hjq.shape.layout.ShapeFrameLayout
  get() = findViewByIdCached(this, R.id.fl_record_move_time, com.hjq.shape.layout.ShapeFrameLayout::class.java)

public val Fragment.fl_record_move_time: com.hjq.shape.layout.ShapeFrameLayout
  get() = (this as AndroidExtensionsBase).fl_record_move_time

/**
 * fl_video_resolution is a FrameLayout with its own id; the tv_video_hd getters at the end of the
 * file resolve different ids.
 */
public val Activity.fl_video_resolution: android.widget.FrameLayout
  get() = (this as AndroidExtensionsBase).fl_video_resolution

private val AndroidExtensionsBase.fl_video_resolution: android.widget.FrameLayout
  get() = findViewByIdCached(this, R.id.fl_video_resolution, android.widget.FrameLayout::class.java)

public val Fragment.fl_video_resolution: android.widget.FrameLayout
  get() = (this as AndroidExtensionsBase).fl_video_resolution

/**
 * iv_abnormal_icon, rl_abnormal_layout and tv_abnormal each have their own id and getter trio, so
 * reading one never returns another.
 */
public val Activity.iv_abnormal_icon: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_abnormal_icon

private val AndroidExtensionsBase.iv_abnormal_icon: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_abnormal_icon, android.widget.ImageView::class.java)

public val Fragment.iv_abnormal_icon: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_abnormal_icon

/**
 * iv_back and iv_back_portrait are distinct ids, both ImageView; each getter reaches only its own
 * id.
 */
public val Activity.iv_back: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_back

private val AndroidExtensionsBase.iv_back: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_back, android.widget.ImageView::class.java)

/**
 * These are top-level extensions in this package. A file that also imports another package
 * declaring Fragment.iv_back gets an ambiguity error and must import one of them explicitly.
 */
public val Fragment.iv_back: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_back

public val Activity.iv_back_portrait: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_back_portrait

private val AndroidExtensionsBase.iv_back_portrait: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_back_portrait, android.widget.ImageView::class.java)

public val Fragment.iv_back_portrait: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_back_portrait

/**
 * iv_float and iv_float_landscape below are separate ids with the same ImageView type, so a change
 * meant for both has to go through both properties.
 */
public val Activity.iv_float: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_float

private val AndroidExtensionsBase.iv_float: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_float, android.widget.ImageView::class.java)

public val Fragment.iv_float: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_float

public val Activity.iv_float_landscape: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_float_landscape

private val AndroidExtensionsBase.iv_float_landscape: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_float_landscape, android.widget.ImageView::class.java)

public val Fragment.iv_float_landscape: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_float_landscape

/**
 * This id is spelled iv_full_screen_portrait, with an underscore inside full_screen, while
 * iv_fullscreen below is a separate id without one. Picking the wrong property still compiles and
 * reaches the other view.
 */
public val Activity.iv_full_screen_portrait: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_full_screen_portrait

private val AndroidExtensionsBase.iv_full_screen_portrait: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_full_screen_portrait, android.widget.ImageView::class.java)

public val Fragment.iv_full_screen_portrait: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_full_screen_portrait

public val Activity.iv_fullscreen: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_fullscreen

/**
 * Passes R.id.iv_fullscreen with ImageView::class.java, matching the public declared type.
 */
private val AndroidExtensionsBase.iv_fullscreen: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_fullscreen, android.widget.ImageView::class.java)

public val Fragment.iv_fullscreen: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_fullscreen

/**
 * iv_landscape_video_record and iv_landscape_video_screenshot put landscape before the rest of the
 * name, unlike the ids ending in _landscape. Look for both patterns when gathering orientation
 * variants.
 */
public val Activity.iv_landscape_video_record: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_landscape_video_record

private val AndroidExtensionsBase.iv_landscape_video_record: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_landscape_video_record, android.widget.ImageView::class.java)

public val Fragment.iv_landscape_video_record: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_landscape_video_record

/**
 * Separate from iv_screenshot further down; both are ImageView, with their own ids.
 */
public val Activity.iv_landscape_video_screenshot: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_landscape_video_screenshot

private val AndroidExtensionsBase.iv_landscape_video_screenshot: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_landscape_video_screenshot, android.widget.ImageView::class.java)

public val Fragment.iv_landscape_video_screenshot: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_landscape_video_screenshot

/**
 * iv_more is an ImageView resolved from R.id.iv_more.
 */
public val Activity.iv_more: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_more

private val AndroidExtensionsBase.iv_more: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_more, android.widget.ImageView::class.java)

public val Fragment.iv_more: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_more

/**
 * Three mute ids follow: iv_mute, iv_mute_landscape and iv_mute_portrait. Each getter returns only
 * the view for its own id, so updating all of them means touching each property.
 */
public val Activity.iv_mute: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_mute

private val AndroidExtensionsBase.iv_mute: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_mute, android.widget.ImageView::class.java)

public val Fragment.iv_mute: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_mute

public val Activity.iv_mute_landscape: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_mute_landscape

private val AndroidExtensionsBase.iv_mute_landscape: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_mute_landscape, android.widget.ImageView::class.java)

public val Fragment.iv_mute_landscape: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_mute_landscape

public val Activity.iv_mute_portrait: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_mute_portrait

private val AndroidExtensionsBase.iv_mute_portrait: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_mute_portrait, android.widget.ImageView::class.java)

public val Fragment.iv_mute_portrait: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_mute_portrait

/**
 * iv_open_close_panel is a single ImageView; there is no orientation variant for it in this file.
 */
public val Activity.iv_open_close_panel: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_open_close_panel

private val AndroidExtensionsBase.iv_open_close_panel: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_open_close_panel, android.widget.ImageView::class.java)

public val Fragment.iv_open_close_panel: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_open_close_panel

/**
 * iv_play and iv_play_landscape are the two play ids, both ImageView.
 */
public val Activity.iv_play: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_play

private val AndroidExtensionsBase.iv_play: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_play, android.widget.ImageView::class.java)

public val Fragment.iv_play: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_play

public val Activity.iv_play_landscape: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_play_landscape

private val AndroidExtensionsBase.iv_play_landscape: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_play_landscape, android.widget.ImageView::class.java)

public val Fragment.iv_play_landscape: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_play_landscape

/**
 * iv_record_time_point is declared as a platform ImageView, while iv_record_time_point_on_top
 * below is declared as ShapeImageView. Code switching between them must use the matching type.
 */
public val Activity.iv_record_time_point: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_record_time_point

private val AndroidExtensionsBase.iv_record_time_point: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_record_time_point, android.widget.ImageView::class.java)

public val Fragment.iv_record_time_point: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_record_time_point

public val Activity.iv_record_time_point_on_top: com.hjq.shape.view.ShapeImageView
  get() = (this as AndroidExtensionsBase).iv_record_time_point_on_top

/**
 * Passes com.hjq.shape.view.ShapeImageView::class.java, the same class the public getters declare.
 */
private val AndroidExtensionsBase.iv_record_time_point_on_top: com.hjq.shape.view.ShapeImageView
  get() = findViewByIdCached(this, R.id.iv_record_time_point_on_top, com.hjq.shape.view.ShapeImageView::class.java)

public val Fragment.iv_record_time_point_on_top: com.hjq.shape.view.ShapeImageView
  get() = (this as AndroidExtensionsBase).iv_record_time_point_on_top

/**
 * iv_record_video is an ImageView with no landscape variant here; iv_landscape_video_record above
 * is a separate id.
 */
public val Activity.iv_record_video: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_record_video

private val AndroidExtensionsBase.iv_record_video: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_record_video, android.widget.ImageView::class.java)

public val Fragment.iv_record_video: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_record_video

/**
 * iv_screenshot resolves R.id.iv_screenshot as an ImageView.
 */
public val Activity.iv_screenshot: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_screenshot

private val AndroidExtensionsBase.iv_screenshot: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_screenshot, android.widget.ImageView::class.java)

public val Fragment.iv_screenshot: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_screenshot

/**
 * Three thumbnail ids exist with different types: iv_thumbnail is an ImageView, lly_thumbnail a
 * LinearLayout and tv_thumbnail a TextView.
 */
public val Activity.iv_thumbnail: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_thumbnail

private val AndroidExtensionsBase.iv_thumbnail: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_thumbnail, android.widget.ImageView::class.java)

public val Fragment.iv_thumbnail: android.widget.ImageView
  get() = (this as AndroidExtensionsBase).iv_thumbnail

/**
 * landscape_tv_network_speed puts orientation first, while tv_network_speed_portrait puts it last.
 * With tv_network_speed, that makes three network speed TextView ids.
 */
public val Activity.landscape_tv_network_speed: android.widget.TextView
  get() = (this as AndroidExtensionsBase).landscape_tv_network_speed

private val AndroidExtensionsBase.landscape_tv_network_speed: android.widget.TextView
  get() = findViewByIdCached(this, R.id.landscape_tv_network_speed, android.widget.TextView::class.java)

public val Fragment.landscape_tv_network_speed: android.widget.TextView
  get() = (this as AndroidExtensionsBase).landscape_tv_network_speed

/**
 * layout_surface_view_contain is a FrameLayout resolved from its own id.
 */
public val Activity.layout_surface_view_contain: android.widget.FrameLayout
  get() = (this as AndroidExtensionsBase).layout_surface_view_contain

private val AndroidExtensionsBase.layout_surface_view_contain: android.widget.FrameLayout
  get() = findViewByIdCached(this, R.id.layout_surface_view_contain, android.widget.FrameLayout::class.java)

public val Fragment.layout_surface_view_contain: android.widget.FrameLayout
  get() = (this as AndroidExtensionsBase).layout_surface_view_contain

/**
 * layout_video is declared as ConstraintLayout, so callers can use ConstraintLayout members
 * directly.
 */
public val Activity.layout_video: androidx.constraintlayout.widget.ConstraintLayout
  get() = (this as AndroidExtensionsBase).layout_video

private val AndroidExtensionsBase.layout_video: androidx.constraintlayout.widget.ConstraintLayout
  get() = findViewByIdCached(this, R.id.layout_video, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val Fragment.layout_video: androidx.constraintlayout.widget.ConstraintLayout
  get() = (this as AndroidExtensionsBase).layout_video

/**
 * Three record time containers exist. lly_record_time and lly_record_time_and_playback are
 * LinearLayout, while lly_record_time_on_top is ShapeLinearLayout.
 */
public val Activity.lly_record_time: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time

private val AndroidExtensionsBase.lly_record_time: android.widget.LinearLayout
  get() = findViewByIdCached(this, R.id.lly_record_time, android.widget.LinearLayout::class.java)

public val Fragment.lly_record_time: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time

public val Activity.lly_record_time_and_playback: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time_and_playback

private val AndroidExtensionsBase.lly_record_time_and_playback: android.widget.LinearLayout
  get() = findViewByIdCached(this, R.id.lly_record_time_and_playback, android.widget.LinearLayout::class.java)

public val Fragment.lly_record_time_and_playback: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time_and_playback

public val Activity.lly_record_time_on_top: com.hjq.shape.layout.ShapeLinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time_on_top

/**
 * Passes com.hjq.shape.layout.ShapeLinearLayout::class.java, matching the declared types of both
 * public getters.
 */
private val AndroidExtensionsBase.lly_record_time_on_top: com.hjq.shape.layout.ShapeLinearLayout
  get() = findViewByIdCached(this, R.id.lly_record_time_on_top, com.hjq.shape.layout.ShapeLinearLayout::class.java)

public val Fragment.lly_record_time_on_top: com.hjq.shape.layout.ShapeLinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time_on_top

/**
 * lly_thumbnail is a LinearLayout resolved from R.id.lly_thumbnail.
 */
public val Activity.lly_thumbnail: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).lly_thumbnail

private val AndroidExtensionsBase.lly_thumbnail: android.widget.LinearLayout
  get() = findViewByIdCached(this, R.id.lly_thumbnail, android.widget.LinearLayout::class.java)

public val Fragment.lly_thumbnail: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).lly_thumbnail

/**
 * loading_layout is a LinearLayout.
 */
public val Activity.loading_layout: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).loading_layout

private val AndroidExtensionsBase.loading_layout: android.widget.LinearLayout
  get() = findViewByIdCached(this, R.id.loading_layout, android.widget.LinearLayout::class.java)

public val Fragment.loading_layout: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).loading_layout

/**
 * The id is camelCase, and the property name copies it exactly, so the R.id field read below is
 * R.id.progressBar.
 */
public val Activity.progressBar: android.widget.ProgressBar
  get() = (this as AndroidExtensionsBase).progressBar

private val AndroidExtensionsBase.progressBar: android.widget.ProgressBar
  get() = findViewByIdCached(this, R.id.progressBar, android.widget.ProgressBar::class.java)

public val Fragment.progressBar: android.widget.ProgressBar
  get() = (this as AndroidExtensionsBase).progressBar

/**
 * record_loading is a second ProgressBar id, separate from progressBar; the two getters never
 * return each other's view.
 */
public val Activity.record_loading: android.widget.ProgressBar
  get() = (this as AndroidExtensionsBase).record_loading

private val AndroidExtensionsBase.record_loading: android.widget.ProgressBar
  get() = findViewByIdCached(this, R.id.record_loading, android.widget.ProgressBar::class.java)

public val Fragment.record_loading: android.widget.ProgressBar
  get() = (this as AndroidExtensionsBase).record_loading

/**
 * rl_abnormal_layout is declared as LinearLayout, and the class literal passed is LinearLayout as
 * well.
 */
public val Activity.rl_abnormal_layout: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).rl_abnormal_layout

private val AndroidExtensionsBase.rl_abnormal_layout: android.widget.LinearLayout
  get() = findViewByIdCached(this, R.id.rl_abnormal_layout, android.widget.LinearLayout::class.java)

public val Fragment.rl_abnormal_layout: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).rl_abnormal_layout

/**
 * top_control_layout uses the same DetectTouchFrameLayout class as bottom_control_layout, each
 * with its own id.
 */
public val Activity.top_control_layout: com.drabevan.module.camera.ui.DetectTouchFrameLayout
  get() = (this as AndroidExtensionsBase).top_control_layout

private val AndroidExtensionsBase.top_control_layout: com.drabevan.module.camera.ui.DetectTouchFrameLayout
  get() = findViewByIdCached(this, R.id.top_control_layout, com.drabevan.module.camera.ui.DetectTouchFrameLayout::class.java)

public val Fragment.top_control_layout: com.drabevan.module.camera.ui.DetectTouchFrameLayout
  get() = (this as AndroidExtensionsBase).top_control_layout

/**
 * top_control_layout_landscape is a LinearLayout, while bottom_control_layout_landscape is a
 * ConstraintLayout. Code handling both orientations' top and bottom containers cannot share one
 * declared type beyond ViewGroup.
 */
public val Activity.top_control_layout_landscape: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).top_control_layout_landscape

private val AndroidExtensionsBase.top_control_layout_landscape: android.widget.LinearLayout
  get() = findViewByIdCached(this, R.id.top_control_layout_landscape, android.widget.LinearLayout::class.java)

public val Fragment.top_control_layout_landscape: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).top_control_layout_landscape

/**
 * top_control_layout_portrait is also LinearLayout, matching its landscape counterpart.
 */
public val Activity.top_control_layout_portrait: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).top_control_layout_portrait

private val AndroidExtensionsBase.top_control_layout_portrait: android.widget.LinearLayout
  get() = findViewByIdCached(this, R.id.top_control_layout_portrait, android.widget.LinearLayout::class.java)

public val Fragment.top_control_layout_portrait: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).top_control_layout_portrait

/**
 * top_control_layout_portrait_full is a fourth top id with no bottom counterpart in this file.
 */
public val Activity.top_control_layout_portrait_full: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).top_control_layout_portrait_full

private val AndroidExtensionsBase.top_control_layout_portrait_full: android.widget.LinearLayout
  get() = findViewByIdCached(this, R.id.top_control_layout_portrait_full, android.widget.LinearLayout::class.java)

public val Fragment.top_control_layout_portrait_full: android.widget.LinearLayout
  get() = (this as AndroidExtensionsBase).top_control_layout_portrait_full

/**
 * tv_abnormal is a TextView.
 */
public val Activity.tv_abnormal: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_abnormal

private val AndroidExtensionsBase.tv_abnormal: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_abnormal, android.widget.TextView::class.java)

public val Fragment.tv_abnormal: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_abnormal

/**
 * tv_btn is declared as TextView, so only TextView members are available without a cast.
 */
public val Activity.tv_btn: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_btn

private val AndroidExtensionsBase.tv_btn: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_btn, android.widget.TextView::class.java)

public val Fragment.tv_btn: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_btn

/**
 * tv_double_speed and tv_double_speed_landscape are separate TextView ids.
 */
public val Activity.tv_double_speed: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_double_speed

private val AndroidExtensionsBase.tv_double_speed: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_double_speed, android.widget.TextView::class.java)

public val Fragment.tv_double_speed: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_double_speed

public val Activity.tv_double_speed_landscape: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_double_speed_landscape

private val AndroidExtensionsBase.tv_double_speed_landscape: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_double_speed_landscape, android.widget.TextView::class.java)

public val Fragment.tv_double_speed_landscape: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_double_speed_landscape

/**
 * Four ids, tv_level1 to tv_level4, each have their own getter and there is no indexed access. For
 * example, code choosing level 3 must map it to tv_level3, which resolves R.id.tv_level3.
 */
public val Activity.tv_level1: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_level1

private val AndroidExtensionsBase.tv_level1: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_level1, android.widget.TextView::class.java)

public val Fragment.tv_level1: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_level1

public val Activity.tv_level2: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_level2

private val AndroidExtensionsBase.tv_level2: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_level2, android.widget.TextView::class.java)

public val Fragment.tv_level2: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_level2

public val Activity.tv_level3: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_level3

private val AndroidExtensionsBase.tv_level3: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_level3, android.widget.TextView::class.java)

public val Fragment.tv_level3: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_level3

public val Activity.tv_level4: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_level4

private val AndroidExtensionsBase.tv_level4: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_level4, android.widget.TextView::class.java)

public val Fragment.tv_level4: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_level4

/**
 * tv_network_speed is the plain network speed TextView, distinct from the landscape_ and _portrait
 * ids above and below.
 */
public val Activity.tv_network_speed: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_network_speed

private val AndroidExtensionsBase.tv_network_speed: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_network_speed, android.widget.TextView::class.java)

public val Fragment.tv_network_speed: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_network_speed

public val Activity.tv_network_speed_portrait: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_network_speed_portrait

private val AndroidExtensionsBase.tv_network_speed_portrait: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_network_speed_portrait, android.widget.TextView::class.java)

public val Fragment.tv_network_speed_portrait: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_network_speed_portrait

/**
 * tv_not_wifi_hint resolves R.id.tv_not_wifi_hint as a TextView.
 */
public val Activity.tv_not_wifi_hint: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_not_wifi_hint

private val AndroidExtensionsBase.tv_not_wifi_hint: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_not_wifi_hint, android.widget.TextView::class.java)

public val Fragment.tv_not_wifi_hint: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_not_wifi_hint

/**
 * tv_playback_indicator is a TextView.
 */
public val Activity.tv_playback_indicator: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_playback_indicator

private val AndroidExtensionsBase.tv_playback_indicator: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_playback_indicator, android.widget.TextView::class.java)

public val Fragment.tv_playback_indicator: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_playback_indicator

/**
 * tv_privacy_hint is a TextView.
 */
public val Activity.tv_privacy_hint: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_privacy_hint

private val AndroidExtensionsBase.tv_privacy_hint: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_privacy_hint, android.widget.TextView::class.java)

public val Fragment.tv_privacy_hint: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_privacy_hint

/**
 * tv_record_move_time is a TextView, while fl_record_move_time above is a ShapeFrameLayout; the
 * two ids differ.
 */
public val Activity.tv_record_move_time: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_record_move_time

private val AndroidExtensionsBase.tv_record_move_time: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_record_move_time, android.widget.TextView::class.java)

public val Fragment.tv_record_move_time: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_record_move_time

/**
 * tv_record_time and tv_record_time_on_top are separate TextView ids, in parallel with the
 * lly_record_time and lly_record_time_on_top containers.
 */
public val Activity.tv_record_time: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_record_time

private val AndroidExtensionsBase.tv_record_time: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_record_time, android.widget.TextView::class.java)

public val Fragment.tv_record_time: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_record_time

public val Activity.tv_record_time_on_top: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_record_time_on_top

private val AndroidExtensionsBase.tv_record_time_on_top: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_record_time_on_top, android.widget.TextView::class.java)

public val Fragment.tv_record_time_on_top: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_record_time_on_top

/**
 * Seven speed TextView ids follow: tv_speed, tv_speed_landscape, tv_speed_normal, tv_speed_x16,
 * tv_speed_x2, tv_speed_x4 and tv_speed_x8, each with its own getter trio.
 */
public val Activity.tv_speed: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed

private val AndroidExtensionsBase.tv_speed: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_speed, android.widget.TextView::class.java)

public val Fragment.tv_speed: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed

public val Activity.tv_speed_landscape: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed_landscape

private val AndroidExtensionsBase.tv_speed_landscape: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_speed_landscape, android.widget.TextView::class.java)

public val Fragment.tv_speed_landscape: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed_landscape

public val Activity.tv_speed_normal: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed_normal

private val AndroidExtensionsBase.tv_speed_normal: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_speed_normal, android.widget.TextView::class.java)

public val Fragment.tv_speed_normal: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed_normal

/**
 * Declared in alphabetical id order, so tv_speed_x16 comes before tv_speed_x2.
 */
public val Activity.tv_speed_x16: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x16

private val AndroidExtensionsBase.tv_speed_x16: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_speed_x16, android.widget.TextView::class.java)

public val Fragment.tv_speed_x16: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x16

public val Activity.tv_speed_x2: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x2

private val AndroidExtensionsBase.tv_speed_x2: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_speed_x2, android.widget.TextView::class.java)

public val Fragment.tv_speed_x2: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x2

public val Activity.tv_speed_x4: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x4

private val AndroidExtensionsBase.tv_speed_x4: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_speed_x4, android.widget.TextView::class.java)

public val Fragment.tv_speed_x4: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x4

/**
 * tv_speed_x8 resolves R.id.tv_speed_x8 with TextView::class.java.
 */
public val Activity.tv_speed_x8: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x8

private val AndroidExtensionsBase.tv_speed_x8: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_speed_x8, android.widget.TextView::class.java)

public val Fragment.tv_speed_x8: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x8

/**
 * tv_thumbnail is the TextView member of the three thumbnail ids.
 */
public val Activity.tv_thumbnail: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_thumbnail

private val AndroidExtensionsBase.tv_thumbnail: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_thumbnail, android.widget.TextView::class.java)

public val Fragment.tv_thumbnail: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_thumbnail

/**
 * Three hd ids close the file: tv_video_hd, tv_video_hd_landscape and tv_video_hd_portrait. All
 * are TextView, each resolved from its own id.
 */
public val Activity.tv_video_hd: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_video_hd

private val AndroidExtensionsBase.tv_video_hd: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_video_hd, android.widget.TextView::class.java)

public val Fragment.tv_video_hd: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_video_hd

public val Activity.tv_video_hd_landscape: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_video_hd_landscape

private val AndroidExtensionsBase.tv_video_hd_landscape: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_video_hd_landscape, android.widget.TextView::class.java)

public val Fragment.tv_video_hd_landscape: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_video_hd_landscape

public val Activity.tv_video_hd_portrait: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_video_hd_portrait

/**
 * Passes R.id.tv_video_hd_portrait; as everywhere here, the class literal must stay equal to the
 * public declared type.
 */
private val AndroidExtensionsBase.tv_video_hd_portrait: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_video_hd_portrait, android.widget.TextView::class.java)

/**
 * Last Fragment getter: like every other Fragment getter here, it casts the fragment and
 * delegates, so it throws ClassCastException on a Fragment that does not implement
 * AndroidExtensionsBase.
 */
public val Fragment.tv_video_hd_portrait: android.widget.TextView
  get() = (this as AndroidExtensionsBase).tv_video_hd_portrait
