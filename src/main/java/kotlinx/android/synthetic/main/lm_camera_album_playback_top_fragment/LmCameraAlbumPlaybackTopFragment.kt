/*
 * Exposes the views of one layout as read-only extension properties on Activity and Fragment, plus
 * file-private copies on AndroidExtensionsBase, each keyed by a view id and a declared view class.
 * Every public getter runs the same steps. It casts its receiver to AndroidExtensionsBase, then
 * calls findViewByIdCached on that object, passing the same object, the view's id and the class
 * literal of the property's type. The private forms skip the cast because their receiver already
 * has that type. No property has a backing field, so each read runs its getter again. The receiver
 * must implement AndroidExtensionsBase, or the cast throws ClassCastException before any lookup
 * happens.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_top_fragment

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.hjq.shape.layout.ShapeFrameLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.DetectTouchFrameLayout
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.zoomlayout.ZoomImageView

/**
 * The Activity form of top_control_layout. The same name is declared three times with different
 * receiver types, and the compiler picks the form by the static type of the receiver at the call
 * site.
 */
public val Activity.top_control_layout: DetectTouchFrameLayout
  get() {
    // This unchecked cast is the precondition of every public getter in the file. An Activity that
    // does not implement AndroidExtensionsBase still compiles, but throws ClassCastException on
    // the first read of any property here.
    val base = this as AndroidExtensionsBase
    // base is passed twice: as the receiver of findViewByIdCached and as its first argument. The
    // id and DetectTouchFrameLayout::class.java must name the same view and the same type this
    // property declares.
    return base.findViewByIdCached(base, R.id.top_control_layout, DetectTouchFrameLayout::class.java)
  }

/**
 * The Fragment form casts the fragment itself, not its host activity. A fragment hosted by an
 * AndroidExtensionsBase activity still fails here unless the fragment class also implements
 * AndroidExtensionsBase.
 */
public val Fragment.top_control_layout: DetectTouchFrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    // This is the same call as in the Activity form. For a given id, the two public forms differ
    // only in which object is cast and handed to the lookup.
    return base.findViewByIdCached(base, R.id.top_control_layout, DetectTouchFrameLayout::class.java)
  }

/**
 * Private top-level extensions are visible only inside this file. This form passes this where the
 * public forms pass base, and it needs no cast because the receiver is already typed
 * AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.top_control_layout: DetectTouchFrameLayout
  get() {
    return findViewByIdCached(this, R.id.top_control_layout, DetectTouchFrameLayout::class.java)
  }

/**
 * bottom_control_layout has the same type as top_control_layout, DetectTouchFrameLayout from
 * com.drabevan.module.camera.ui. Switching either to a framework FrameLayout means changing the
 * property type and the class literal in all three forms.
 */
public val Activity.bottom_control_layout: DetectTouchFrameLayout
  get() {
    // The Activity, Fragment and private forms of one view repeat the same id and class literal,
    // so the three must be kept in step. If one form changes its id or class literal alone, reads
    // through that receiver type use different arguments from the other two.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java)
  }

public val Fragment.bottom_control_layout: DetectTouchFrameLayout
  get() {
    // As with every Fragment getter here, the cast happens on each read, since an extension
    // property has no field to store the cast result or the looked-up view.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java)
  }

private val AndroidExtensionsBase.bottom_control_layout: DetectTouchFrameLayout
  get() {
    return findViewByIdCached(this, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java)
  }

/**
 * The landscape and portrait bottom layouts are declared as ConstraintLayout, unlike
 * bottom_control_layout. A caller holding one of them gets ConstraintLayout members only.
 */
public val Activity.bottom_control_layout_landscape: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    // Worked read: activity.bottom_control_layout_landscape casts the activity, then calls
    // findViewByIdCached(base, R.id.bottom_control_layout_landscape, ConstraintLayout::class.java)
    // and returns that value typed as ConstraintLayout.
    return base.findViewByIdCached(base, R.id.bottom_control_layout_landscape, ConstraintLayout::class.java)
  }

public val Fragment.bottom_control_layout_landscape: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bottom_control_layout_landscape, ConstraintLayout::class.java)
  }

/**
 * Like every private form here, it can be read only by code in this file. Its result comes from
 * the same call with the same two lookup arguments as the public forms.
 */
private val AndroidExtensionsBase.bottom_control_layout_landscape: ConstraintLayout
  get() {
    return findViewByIdCached(this, R.id.bottom_control_layout_landscape, ConstraintLayout::class.java)
  }

/**
 * The portrait counterpart has its own id. Nothing in these getters chooses between the landscape
 * and portrait views, so the calling code decides which one it reads and changes.
 */
public val Activity.bottom_control_layout_portrait: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bottom_control_layout_portrait, ConstraintLayout::class.java)
  }

public val Fragment.bottom_control_layout_portrait: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bottom_control_layout_portrait, ConstraintLayout::class.java)
  }

private val AndroidExtensionsBase.bottom_control_layout_portrait: ConstraintLayout
  get() {
    return findViewByIdCached(this, R.id.bottom_control_layout_portrait, ConstraintLayout::class.java)
  }

/**
 * iv_play and iv_play_landscape are separate ids with separate lookups, both typed ImageView. Code
 * that must change both has to read both properties, because an update to one is not mirrored onto
 * the other here.
 */
public val Activity.iv_play: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    // Reading iv_play three times in a row makes three calls to findViewByIdCached. Whatever reuse
    // happens across those calls is up to that method, not this getter.
    return base.findViewByIdCached(base, R.id.iv_play, ImageView::class.java)
  }

public val Fragment.iv_play: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_play, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_play: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_play, ImageView::class.java)
  }

/**
 * This is the landscape twin of iv_play. Its getter differs from iv_play's only in the id
 * constant, so swapping the two ids would swap which view each property returns.
 */
public val Activity.iv_play_landscape: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_play_landscape, ImageView::class.java)
  }

public val Fragment.iv_play_landscape: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_play_landscape, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_play_landscape: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_play_landscape, ImageView::class.java)
  }

/**
 * Three mute views are declared: iv_mute, iv_mute_landscape and iv_mute_portrait. Each is a
 * separate ImageView lookup, so code that sets all of them must read all three properties.
 */
public val Activity.iv_mute: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_mute, ImageView::class.java)
  }

public val Fragment.iv_mute: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_mute, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_mute: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_mute, ImageView::class.java)
  }

/**
 * Same pattern as iv_mute, with its own id. Its type, ImageView, is passed as
 * ImageView::class.java in all three forms below.
 */
public val Activity.iv_mute_landscape: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_mute_landscape, ImageView::class.java)
  }

public val Fragment.iv_mute_landscape: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_mute_landscape, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_mute_landscape: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_mute_landscape, ImageView::class.java)
  }

/**
 * iv_more_landscape is declared before its plain counterpart iv_more, which comes further down.
 * Order in this file has no effect, because each property is an independent top-level getter.
 */
public val Activity.iv_more_landscape: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_more_landscape, ImageView::class.java)
  }

public val Fragment.iv_more_landscape: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_more_landscape, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_more_landscape: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_more_landscape, ImageView::class.java)
  }

/**
 * iv_back and iv_back_portrait, declared later, are distinct ids. Both are typed ImageView, and
 * neither getter refers to the other.
 */
public val Activity.iv_back: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_back, ImageView::class.java)
  }

public val Fragment.iv_back: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_back, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_back: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_back, ImageView::class.java)
  }

/**
 * tv_record_move_time is a TextView. It is declared next to fl_record_move_time, a
 * ShapeFrameLayout, but the two lookups share nothing beyond the receiver.
 */
public val Activity.tv_record_move_time: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_record_move_time, TextView::class.java)
  }

public val Fragment.tv_record_move_time: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_record_move_time, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_record_move_time: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)
  }

/**
 * This property is declared as ShapeFrameLayout rather than a framework FrameLayout, so callers
 * get that class's members directly. Widening it to FrameLayout would mean changing the declared
 * type and the class literal in all three forms.
 */
public val Activity.fl_record_move_time: ShapeFrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    // The class literal handed to the lookup is ShapeFrameLayout::class.java, matching the
    // declared type. The cast before it is the same AndroidExtensionsBase cast used everywhere
    // else.
    return base.findViewByIdCached(base, R.id.fl_record_move_time, ShapeFrameLayout::class.java)
  }

public val Fragment.fl_record_move_time: ShapeFrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_record_move_time, ShapeFrameLayout::class.java)
  }

private val AndroidExtensionsBase.fl_record_move_time: ShapeFrameLayout
  get() {
    return findViewByIdCached(this, R.id.fl_record_move_time, ShapeFrameLayout::class.java)
  }

/**
 * iv_float and iv_float_landscape form another plain-and-landscape pair of ImageView lookups with
 * separate ids.
 */
public val Activity.iv_float: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_float, ImageView::class.java)
  }

public val Fragment.iv_float: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_float, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_float: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_float, ImageView::class.java)
  }

/**
 * Landscape counterpart of iv_float. As with the other pairs, any choice between the two lives in
 * the caller.
 */
public val Activity.iv_float_landscape: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_float_landscape, ImageView::class.java)
  }

public val Fragment.iv_float_landscape: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_float_landscape, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_float_landscape: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_float_landscape, ImageView::class.java)
  }

/**
 * net_speed is typed TextView, so callers get TextView members without casting. The property name
 * matches the id name exactly.
 */
public val Activity.net_speed: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.net_speed, TextView::class.java)
  }

public val Fragment.net_speed: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.net_speed, TextView::class.java)
  }

private val AndroidExtensionsBase.net_speed: TextView
  get() {
    return findViewByIdCached(this, R.id.net_speed, TextView::class.java)
  }

/**
 * Plain counterpart of iv_more_landscape above. It is typed ImageView with its own id.
 */
public val Activity.iv_more: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_more, ImageView::class.java)
  }

public val Fragment.iv_more: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_more, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_more: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_more, ImageView::class.java)
  }

/**
 * fl_play_speed is declared as a framework FrameLayout, unlike fl_record_move_time's
 * ShapeFrameLayout, even though both names share the same prefix.
 */
public val Activity.fl_play_speed: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_play_speed, FrameLayout::class.java)
  }

public val Fragment.fl_play_speed: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_play_speed, FrameLayout::class.java)
  }

private val AndroidExtensionsBase.fl_play_speed: FrameLayout
  get() {
    return findViewByIdCached(this, R.id.fl_play_speed, FrameLayout::class.java)
  }

/**
 * The speed text views tv_speed_normal, tv_speed, tv_speed_half, tv_speed_x2 and
 * tv_speed_landscape are five separate TextView lookups. None of these getters ties one to
 * another.
 */
public val Activity.tv_speed_normal: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_speed_normal, TextView::class.java)
  }

public val Fragment.tv_speed_normal: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_speed_normal, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_speed_normal: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_speed_normal, TextView::class.java)
  }

/**
 * tv_speed is a TextView with its own id, distinct from tv_speed_normal above and
 * tv_speed_landscape below.
 */
public val Activity.tv_speed: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_speed, TextView::class.java)
  }

public val Fragment.tv_speed: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_speed, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_speed: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_speed, TextView::class.java)
  }

/**
 * Same pattern as the other speed text views: a cast, then a lookup with this id and
 * TextView::class.java.
 */
public val Activity.tv_speed_half: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_speed_half, TextView::class.java)
  }

public val Fragment.tv_speed_half: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_speed_half, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_speed_half: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_speed_half, TextView::class.java)
  }

/**
 * The id constant is used exactly as the property name spells it. Renaming the property without
 * renaming the id leaves the lookup unchanged.
 */
public val Activity.tv_speed_x2: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_speed_x2, TextView::class.java)
  }

public val Fragment.tv_speed_x2: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_speed_x2, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_speed_x2: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_speed_x2, TextView::class.java)
  }

/**
 * This is the landscape counterpart among the speed text views. Each of the five has its own
 * lookup in this file.
 */
public val Activity.tv_speed_landscape: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_speed_landscape, TextView::class.java)
  }

public val Fragment.tv_speed_landscape: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_speed_landscape, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_speed_landscape: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_speed_landscape, TextView::class.java)
  }

/**
 * iv_full_screen_portrait and iv_fullscreen, further down, are spelled differently and are
 * separate ids. A text search for one spelling will not find uses of the other.
 */
public val Activity.iv_full_screen_portrait: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_full_screen_portrait, ImageView::class.java)
  }

public val Fragment.iv_full_screen_portrait: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_full_screen_portrait, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_full_screen_portrait: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_full_screen_portrait, ImageView::class.java)
  }

/**
 * lly_thumbnail is declared as LinearLayout, and iv_thumbnail and tv_thumbnail follow it as an
 * ImageView and a TextView. The three lookups are independent of each other.
 */
public val Activity.lly_thumbnail: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.lly_thumbnail, LinearLayout::class.java)
  }

public val Fragment.lly_thumbnail: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.lly_thumbnail, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.lly_thumbnail: LinearLayout
  get() {
    return findViewByIdCached(this, R.id.lly_thumbnail, LinearLayout::class.java)
  }

/**
 * ImageView lookup for iv_thumbnail. It uses the same cast-then-lookup path as every other getter
 * in the file.
 */
public val Activity.iv_thumbnail: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_thumbnail, ImageView::class.java)
  }

public val Fragment.iv_thumbnail: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_thumbnail, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_thumbnail: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_thumbnail, ImageView::class.java)
  }

/**
 * TextView lookup for tv_thumbnail. Callers get TextView members directly.
 */
public val Activity.tv_thumbnail: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_thumbnail, TextView::class.java)
  }

public val Fragment.tv_thumbnail: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_thumbnail, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_thumbnail: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_thumbnail, TextView::class.java)
  }

/**
 * iv_open_close_panel is a single ImageView with no landscape or portrait variant declared in this
 * file.
 */
public val Activity.iv_open_close_panel: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_open_close_panel, ImageView::class.java)
  }

public val Fragment.iv_open_close_panel: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_open_close_panel, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_open_close_panel: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_open_close_panel, ImageView::class.java)
  }

/**
 * menu_layout is declared as a framework FrameLayout, so only FrameLayout members are available to
 * callers without a further cast.
 */
public val Activity.menu_layout: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.menu_layout, FrameLayout::class.java)
  }

public val Fragment.menu_layout: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.menu_layout, FrameLayout::class.java)
  }

private val AndroidExtensionsBase.menu_layout: FrameLayout
  get() {
    return findViewByIdCached(this, R.id.menu_layout, FrameLayout::class.java)
  }

/**
 * iv_fullscreen is spelled without the underscore used in iv_full_screen_portrait. It is a
 * separate ImageView id.
 */
public val Activity.iv_fullscreen: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_fullscreen, ImageView::class.java)
  }

public val Fragment.iv_fullscreen: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_fullscreen, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_fullscreen: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)
  }

/**
 * iv_screenshot and iv_landscape_video_screenshot are separate ImageView lookups. The second puts
 * landscape in the middle of its name, not at the end as in the other *_landscape properties.
 */
public val Activity.iv_screenshot: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_screenshot, ImageView::class.java)
  }

public val Fragment.iv_screenshot: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_screenshot, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_screenshot: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_screenshot, ImageView::class.java)
  }

/**
 * Because of that word order, a search for names ending in _landscape does not list this property.
 */
public val Activity.iv_landscape_video_screenshot: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_landscape_video_screenshot, ImageView::class.java)
  }

public val Fragment.iv_landscape_video_screenshot: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_landscape_video_screenshot, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_landscape_video_screenshot: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_landscape_video_screenshot, ImageView::class.java)
  }

/**
 * progressBar is the one camelCase name in the file. Both the property and the id keep that
 * spelling.
 */
public val Activity.progressBar: ProgressBar
  get() {
    val base = this as AndroidExtensionsBase
    // Typed ProgressBar, as is record_loading further down. The two have different ids and
    // separate lookups.
    return base.findViewByIdCached(base, R.id.progressBar, ProgressBar::class.java)
  }

public val Fragment.progressBar: ProgressBar
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.progressBar, ProgressBar::class.java)
  }

private val AndroidExtensionsBase.progressBar: ProgressBar
  get() {
    return findViewByIdCached(this, R.id.progressBar, ProgressBar::class.java)
  }

/**
 * left_control_layout, left_control_layout_landscape and left_control_layout_portrait are all
 * declared as FrameLayout, each with its own id.
 */
public val Activity.left_control_layout: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.left_control_layout, FrameLayout::class.java)
  }

public val Fragment.left_control_layout: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.left_control_layout, FrameLayout::class.java)
  }

private val AndroidExtensionsBase.left_control_layout: FrameLayout
  get() {
    return findViewByIdCached(this, R.id.left_control_layout, FrameLayout::class.java)
  }

/**
 * rl_abnormal_layout is declared as LinearLayout. The declared type and class literal, not the
 * name, decide what the lookup expects.
 */
public val Activity.rl_abnormal_layout: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.rl_abnormal_layout, LinearLayout::class.java)
  }

public val Fragment.rl_abnormal_layout: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.rl_abnormal_layout, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.rl_abnormal_layout: LinearLayout
  get() {
    return findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)
  }

/**
 * iv_abnormal_icon is an ImageView with its own id.
 */
public val Activity.iv_abnormal_icon: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_abnormal_icon, ImageView::class.java)
  }

public val Fragment.iv_abnormal_icon: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_abnormal_icon, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_abnormal_icon: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)
  }

/**
 * tv_abnormal is a TextView lookup with no variant for landscape or portrait.
 */
public val Activity.tv_abnormal: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_abnormal, TextView::class.java)
  }

public val Fragment.tv_abnormal: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_abnormal, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_abnormal: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)
  }

/**
 * tv_btn is declared as TextView, not Button, so Button members are not available through this
 * property without a cast.
 */
public val Activity.tv_btn: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_btn, TextView::class.java)
  }

public val Fragment.tv_btn: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_btn, TextView::class.java)
  }

private val AndroidExtensionsBase.tv_btn: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_btn, TextView::class.java)
  }

/**
 * bt_delete, bt_download and bt_share are each declared as Button and passed Button::class.java,
 * with one lookup per id.
 */
public val Activity.bt_delete: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bt_delete, Button::class.java)
  }

public val Fragment.bt_delete: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bt_delete, Button::class.java)
  }

private val AndroidExtensionsBase.bt_delete: Button
  get() {
    return findViewByIdCached(this, R.id.bt_delete, Button::class.java)
  }

/**
 * This Button lookup mirrors bt_delete, with only the id constant changed.
 */
public val Activity.bt_download: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bt_download, Button::class.java)
  }

public val Fragment.bt_download: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bt_download, Button::class.java)
  }

private val AndroidExtensionsBase.bt_download: Button
  get() {
    return findViewByIdCached(this, R.id.bt_download, Button::class.java)
  }

/**
 * bt_share follows the same pattern as the other bt_ properties: a cast, then a lookup by its own
 * id.
 */
public val Activity.bt_share: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bt_share, Button::class.java)
  }

public val Fragment.bt_share: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bt_share, Button::class.java)
  }

private val AndroidExtensionsBase.bt_share: Button
  get() {
    return findViewByIdCached(this, R.id.bt_share, Button::class.java)
  }

/**
 * iv_type_icon_portrait and iv_type_icon_landscape are separate ImageView lookups. Nothing here
 * declares a plain iv_type_icon.
 */
public val Activity.iv_type_icon_portrait: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_type_icon_portrait, ImageView::class.java)
  }

public val Fragment.iv_type_icon_portrait: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_type_icon_portrait, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_type_icon_portrait: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_type_icon_portrait, ImageView::class.java)
  }

/**
 * Landscape counterpart of iv_type_icon_portrait. Only the id constant differs between the two
 * getters.
 */
public val Activity.iv_type_icon_landscape: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_type_icon_landscape, ImageView::class.java)
  }

public val Fragment.iv_type_icon_landscape: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_type_icon_landscape, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_type_icon_landscape: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_type_icon_landscape, ImageView::class.java)
  }

/**
 * surface_view is the VideoView imported from com.drabevan.module.player.surface, not
 * android.widget.VideoView. The import decides which class the lookup expects and which members
 * callers see.
 */
public val Activity.surface_view: VideoView
  get() {
    // The cast and lookup steps are the same as for the framework views. Only the class literal
    // changes, and it resolves through the same import as the declared type, so the two always
    // refer to the same class.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.surface_view, VideoView::class.java)
  }

/**
 * The Fragment form has the same requirement as every other Fragment getter: the fragment itself
 * must implement AndroidExtensionsBase for this read to succeed.
 */
public val Fragment.surface_view: VideoView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.surface_view, VideoView::class.java)
  }

private val AndroidExtensionsBase.surface_view: VideoView
  get() {
    return findViewByIdCached(this, R.id.surface_view, VideoView::class.java)
  }

/**
 * iv_back_portrait is a separate ImageView from iv_back, declared earlier, with its own id.
 */
public val Activity.iv_back_portrait: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_back_portrait, ImageView::class.java)
  }

public val Fragment.iv_back_portrait: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_back_portrait, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_back_portrait: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_back_portrait, ImageView::class.java)
  }

/**
 * This is the third mute view, after iv_mute and iv_mute_landscape. It is an independent ImageView
 * lookup.
 */
public val Activity.iv_mute_portrait: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_mute_portrait, ImageView::class.java)
  }

public val Fragment.iv_mute_portrait: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_mute_portrait, ImageView::class.java)
  }

private val AndroidExtensionsBase.iv_mute_portrait: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_mute_portrait, ImageView::class.java)
  }

/**
 * The landscape and portrait top layouts are declared as LinearLayout. By contrast,
 * top_control_layout is a DetectTouchFrameLayout and top_control_layout_portrait_full is a
 * FrameLayout.
 */
public val Activity.top_control_layout_landscape: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.top_control_layout_landscape, LinearLayout::class.java)
  }

public val Fragment.top_control_layout_landscape: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.top_control_layout_landscape, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.top_control_layout_landscape: LinearLayout
  get() {
    return findViewByIdCached(this, R.id.top_control_layout_landscape, LinearLayout::class.java)
  }

/**
 * Portrait counterpart of top_control_layout_landscape, also typed LinearLayout.
 */
public val Activity.top_control_layout_portrait: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.top_control_layout_portrait, LinearLayout::class.java)
  }

public val Fragment.top_control_layout_portrait: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.top_control_layout_portrait, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.top_control_layout_portrait: LinearLayout
  get() {
    return findViewByIdCached(this, R.id.top_control_layout_portrait, LinearLayout::class.java)
  }

/**
 * more_layout is declared as ConstraintLayout, the same type as the bottom landscape and portrait
 * layouts.
 */
public val Activity.more_layout: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.more_layout, ConstraintLayout::class.java)
  }

public val Fragment.more_layout: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.more_layout, ConstraintLayout::class.java)
  }

private val AndroidExtensionsBase.more_layout: ConstraintLayout
  get() {
    return findViewByIdCached(this, R.id.more_layout, ConstraintLayout::class.java)
  }

/**
 * record_loading is a second ProgressBar lookup, with an id separate from progressBar.
 */
public val Activity.record_loading: ProgressBar
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.record_loading, ProgressBar::class.java)
  }

public val Fragment.record_loading: ProgressBar
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.record_loading, ProgressBar::class.java)
  }

private val AndroidExtensionsBase.record_loading: ProgressBar
  get() {
    return findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)
  }

/**
 * loading_layout is declared as LinearLayout with its own id.
 */
public val Activity.loading_layout: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.loading_layout, LinearLayout::class.java)
  }

public val Fragment.loading_layout: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.loading_layout, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.loading_layout: LinearLayout
  get() {
    return findViewByIdCached(this, R.id.loading_layout, LinearLayout::class.java)
  }

/**
 * Landscape member of the left_control_layout group. Like the other two in the group, it is typed
 * FrameLayout.
 */
public val Activity.left_control_layout_landscape: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.left_control_layout_landscape, FrameLayout::class.java)
  }

public val Fragment.left_control_layout_landscape: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.left_control_layout_landscape, FrameLayout::class.java)
  }

private val AndroidExtensionsBase.left_control_layout_landscape: FrameLayout
  get() {
    return findViewByIdCached(this, R.id.left_control_layout_landscape, FrameLayout::class.java)
  }

/**
 * Portrait member of the same group. All three left control layouts use the same class literal.
 */
public val Activity.left_control_layout_portrait: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.left_control_layout_portrait, FrameLayout::class.java)
  }

public val Fragment.left_control_layout_portrait: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.left_control_layout_portrait, FrameLayout::class.java)
  }

private val AndroidExtensionsBase.left_control_layout_portrait: FrameLayout
  get() {
    return findViewByIdCached(this, R.id.left_control_layout_portrait, FrameLayout::class.java)
  }

/**
 * empty_layout is declared as LinearLayout with its own id.
 */
public val Activity.empty_layout: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.empty_layout, LinearLayout::class.java)
  }

public val Fragment.empty_layout: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.empty_layout, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.empty_layout: LinearLayout
  get() {
    return findViewByIdCached(this, R.id.empty_layout, LinearLayout::class.java)
  }

/**
 * bt_reserve, bt_feedback and bt_reserve_1 are three more Button lookups, each keyed by its own
 * id.
 */
public val Activity.bt_reserve: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bt_reserve, Button::class.java)
  }

public val Fragment.bt_reserve: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bt_reserve, Button::class.java)
  }

private val AndroidExtensionsBase.bt_reserve: Button
  get() {
    return findViewByIdCached(this, R.id.bt_reserve, Button::class.java)
  }

/**
 * bt_feedback follows the same Button pattern as bt_reserve above.
 */
public val Activity.bt_feedback: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bt_feedback, Button::class.java)
  }

public val Fragment.bt_feedback: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bt_feedback, Button::class.java)
  }

private val AndroidExtensionsBase.bt_feedback: Button
  get() {
    return findViewByIdCached(this, R.id.bt_feedback, Button::class.java)
  }

/**
 * bt_reserve_1 is a separate id from bt_reserve. The suffix makes it a different constant and a
 * different lookup.
 */
public val Activity.bt_reserve_1: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bt_reserve_1, Button::class.java)
  }

public val Fragment.bt_reserve_1: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.bt_reserve_1, Button::class.java)
  }

private val AndroidExtensionsBase.bt_reserve_1: Button
  get() {
    return findViewByIdCached(this, R.id.bt_reserve_1, Button::class.java)
  }

/**
 * top_control_layout_portrait_full is declared as a framework FrameLayout. It differs in type from
 * both top_control_layout and the LinearLayout landscape and portrait top layouts.
 */
public val Activity.top_control_layout_portrait_full: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.top_control_layout_portrait_full, FrameLayout::class.java)
  }

public val Fragment.top_control_layout_portrait_full: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.top_control_layout_portrait_full, FrameLayout::class.java)
  }

private val AndroidExtensionsBase.top_control_layout_portrait_full: FrameLayout
  get() {
    return findViewByIdCached(this, R.id.top_control_layout_portrait_full, FrameLayout::class.java)
  }

/**
 * zoom_iv is declared as ZoomImageView from com.drabevan.module.player.zoomlayout. Callers get that
 * class's members directly, with no cast at the call site.
 */
public val Activity.zoom_iv: ZoomImageView
  get() {
    val base = this as AndroidExtensionsBase
    // This uses the same cast and lookup as the other getters, with ZoomImageView::class.java as
    // the expected class. Changing the import would change both the declared type and this
    // literal.
    return base.findViewByIdCached(base, R.id.zoom_iv, ZoomImageView::class.java)
  }

public val Fragment.zoom_iv: ZoomImageView
  get() {
    val base = this as AndroidExtensionsBase
    // The Fragment read of zoom_iv needs the fragment to implement AndroidExtensionsBase, as every
    // Fragment getter here does.
    return base.findViewByIdCached(base, R.id.zoom_iv, ZoomImageView::class.java)
  }

private val AndroidExtensionsBase.zoom_iv: ZoomImageView
  get() {
    // This is the last private form. Like the others, it passes this directly, with the same id
    // and class literal as its two public forms.
    return findViewByIdCached(this, R.id.zoom_iv, ZoomImageView::class.java)
  }
