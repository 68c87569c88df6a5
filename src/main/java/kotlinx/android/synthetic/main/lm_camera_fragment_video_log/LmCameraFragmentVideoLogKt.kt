/*
 * Exposes the views of one camera layout as typed extension properties, so an Activity or Fragment
 * can reach each view by property name instead of calling findViewById itself. Every getter is
 * inline and has no backing field: each read passes the receiver, an R.id constant from the camera
 * module's R class and the expected Java class to findViewByIdCached on AndroidExtensionsBase. The
 * same list of view names is declared three times, publicly on Activity, publicly on Fragment and
 * privately on AndroidExtensionsBase. The Activity and Fragment versions first cast their receiver
 * to AndroidExtensionsBase, so they can only be read on hosts that implement that type.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_video_log

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.cytavel.kace.AndroidExtensionsBase
import com.evririo.aqara.common.ui.loading.SpinView
import com.drabevan.module.camera.R

/**
 * The cast throws ClassCastException for any Activity that does not implement
 * AndroidExtensionsBase, before any lookup happens. The Activity is then passed both as the
 * receiver of findViewByIdCached and as its first argument. The class literal tells the lookup
 * which type the caller expects, and it must match the property's declared type.
 */
public val Activity.layout_video_log: ConstraintLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this, R.id.layout_video_log, ConstraintLayout::class.java)

/**
 * Declared as plain View, so callers get only View members here, whatever widget the layout
 * actually uses for this id.
 */
public val Activity.fl_video_container: View
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<View>(this, R.id.fl_video_container, View::class.java)

/**
 * Same ConstraintLayout pattern as layout_video_log, resolved against a different id.
 */
public val Activity.layout_controller: ConstraintLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this, R.id.layout_controller, ConstraintLayout::class.java)

/**
 * Layer is a ConstraintLayout helper that applies transforms such as rotation, scale and
 * translation to the views it references. This property returns the helper itself, not the
 * referenced views.
 */
public val Activity.layer: Layer
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<Layer>(this, R.id.layer, Layer::class.java)

/**
 * SpinView is typed as the loading widget class from the common UI package, so callers can use its
 * own members without casting.
 */
public val Activity.spinView: SpinView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<SpinView>(this, R.id.spinView, SpinView::class.java)

/**
 * Declared as plain View, like fl_video_container, so only generic View operations such as click
 * listeners or visibility are available without a cast.
 */
public val Activity.v_click: View
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<View>(this, R.id.v_click, View::class.java)

/**
 * Group is a ConstraintHelper. Changing its visibility changes the visibility of every view it
 * references, so this property controls that whole set at once.
 */
public val Activity.group_video_info: Group
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<Group>(this, R.id.group_video_info, Group::class.java)

public val Activity.layout_video_info: ConstraintLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this, R.id.layout_video_info, ConstraintLayout::class.java)

/**
 * Typed as the Material ShapeableImageView rather than ImageView, so its shape appearance members
 * are reachable directly.
 */
public val Activity.iv_restore_scale: ShapeableImageView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<ShapeableImageView>(this, R.id.iv_restore_scale, ShapeableImageView::class.java)

public val Activity.iv_fullscreen: ImageView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<ImageView>(this, R.id.iv_fullscreen, ImageView::class.java)

/**
 * Each read repeats the findViewByIdCached call because the inline getter stores nothing. Callers
 * that read this property often, for example on every playback state change, make that call every
 * time.
 */
public val Activity.iv_play: ImageView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<ImageView>(this, R.id.iv_play, ImageView::class.java)

public val Activity.tv_detail: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_detail, TextView::class.java)

/**
 * Also re-resolved on every read, which includes reads made from inside a frequently fired
 * progress callback.
 */
public val Activity.seek_bar: SeekBar
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<SeekBar>(this, R.id.seek_bar, SeekBar::class.java)

public val Activity.space_bottom: Space
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<Space>(this, R.id.space_bottom, Space::class.java)

/**
 * Despite the iv_ prefix, iv_share, iv_timeLine, iv_download and iv_delete are all declared as
 * TextView, so callers get TextView members for them, not ImageView ones.
 */
public val Activity.iv_share: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.iv_share, TextView::class.java)

public val Activity.iv_timeLine: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.iv_timeLine, TextView::class.java)

public val Activity.iv_download: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.iv_download, TextView::class.java)

public val Activity.iv_delete: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.iv_delete, TextView::class.java)

/**
 * tv_video_name, tv_video_content and tv_video_tags are plain TextView lookups that differ only in
 * their id.
 */
public val Activity.tv_video_name: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_video_name, TextView::class.java)

public val Activity.tv_video_content: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_video_content, TextView::class.java)

public val Activity.tv_video_tags: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_video_tags, TextView::class.java)

/**
 * Returns only the RecyclerView. Nothing in this file attaches an adapter or a layout manager to
 * it.
 */
public val Activity.rv_tags: RecyclerView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<RecyclerView>(this, R.id.rv_tags, RecyclerView::class.java)

/**
 * The LinearLayout that contains the family protect plan tip. tv_family_protect_plan_tip,
 * tv_feedback and iv_family_tip_close below are looked up separately by their own ids, not through
 * this container.
 */
public val Activity.ll_family_protect_plan_tip: LinearLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<LinearLayout>(this, R.id.ll_family_protect_plan_tip, LinearLayout::class.java)

public val Activity.tv_family_protect_plan_tip: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_family_protect_plan_tip, TextView::class.java)

public val Activity.tv_feedback: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_feedback, TextView::class.java)

/**
 * Typed as AppCompatImageView, which is narrower than the ImageView used for iv_play and
 * iv_fullscreen.
 */
public val Activity.iv_family_tip_close: AppCompatImageView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<AppCompatImageView>(this, R.id.iv_family_tip_close, AppCompatImageView::class.java)

/**
 * The Fragment set repeats the Activity set name for name, with the same ids and declared types. A
 * change to a view's id or type in the layout has to be made here, in the Activity set and in the
 * private set as well. Here the Fragment is cast to AndroidExtensionsBase, which throws for any
 * Fragment that does not implement it.
 */
public val Fragment.layout_video_log: ConstraintLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this, R.id.layout_video_log, ConstraintLayout::class.java)

/**
 * The Fragment itself is passed as the first argument of findViewByIdCached, just as the Activity
 * is in the Activity set.
 */
public val Fragment.fl_video_container: View
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<View>(this, R.id.fl_video_container, View::class.java)

public val Fragment.layout_controller: ConstraintLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this, R.id.layout_controller, ConstraintLayout::class.java)

public val Fragment.layer: Layer
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<Layer>(this, R.id.layer, Layer::class.java)

/**
 * Resolves the same SpinView id as the Activity version; the only difference is the receiver type.
 */
public val Fragment.spinView: SpinView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<SpinView>(this, R.id.spinView, SpinView::class.java)

public val Fragment.v_click: View
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<View>(this, R.id.v_click, View::class.java)

public val Fragment.group_video_info: Group
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<Group>(this, R.id.group_video_info, Group::class.java)

public val Fragment.layout_video_info: ConstraintLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this, R.id.layout_video_info, ConstraintLayout::class.java)

public val Fragment.iv_restore_scale: ShapeableImageView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<ShapeableImageView>(this, R.id.iv_restore_scale, ShapeableImageView::class.java)

public val Fragment.iv_fullscreen: ImageView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<ImageView>(this, R.id.iv_fullscreen, ImageView::class.java)

public val Fragment.iv_play: ImageView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<ImageView>(this, R.id.iv_play, ImageView::class.java)

public val Fragment.tv_detail: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_detail, TextView::class.java)

public val Fragment.seek_bar: SeekBar
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<SeekBar>(this, R.id.seek_bar, SeekBar::class.java)

public val Fragment.space_bottom: Space
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<Space>(this, R.id.space_bottom, Space::class.java)

/**
 * The same TextView typing applies to the Fragment copies of iv_share, iv_timeLine, iv_download
 * and iv_delete.
 */
public val Fragment.iv_share: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.iv_share, TextView::class.java)

public val Fragment.iv_timeLine: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.iv_timeLine, TextView::class.java)

public val Fragment.iv_download: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.iv_download, TextView::class.java)

public val Fragment.iv_delete: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.iv_delete, TextView::class.java)

public val Fragment.tv_video_name: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_video_name, TextView::class.java)

public val Fragment.tv_video_content: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_video_content, TextView::class.java)

public val Fragment.tv_video_tags: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_video_tags, TextView::class.java)

/**
 * Each Fragment getter resolves its view again on every read, as the Activity ones do.
 */
public val Fragment.rv_tags: RecyclerView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<RecyclerView>(this, R.id.rv_tags, RecyclerView::class.java)

public val Fragment.ll_family_protect_plan_tip: LinearLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<LinearLayout>(this, R.id.ll_family_protect_plan_tip, LinearLayout::class.java)

public val Fragment.tv_family_protect_plan_tip: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_family_protect_plan_tip, TextView::class.java)

public val Fragment.tv_feedback: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_feedback, TextView::class.java)

/**
 * The last public property; the private set for AndroidExtensionsBase receivers follows.
 */
public val Fragment.iv_family_tip_close: AppCompatImageView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached<AppCompatImageView>(this, R.id.iv_family_tip_close, AppCompatImageView::class.java)

/**
 * The private set needs no cast because the receiver already has the type that findViewByIdCached
 * is called on. Being private, these properties can be read only from code in this file.
 */
private val AndroidExtensionsBase.layout_video_log: ConstraintLayout
    inline get() = findViewByIdCached<ConstraintLayout>(this, R.id.layout_video_log, ConstraintLayout::class.java)

/**
 * As in the public sets, the receiver is passed again as the first argument, so the lookup uses
 * the receiver for both roles.
 */
private val AndroidExtensionsBase.fl_video_container: View
    inline get() = findViewByIdCached<View>(this, R.id.fl_video_container, View::class.java)

private val AndroidExtensionsBase.layout_controller: ConstraintLayout
    inline get() = findViewByIdCached<ConstraintLayout>(this, R.id.layout_controller, ConstraintLayout::class.java)

private val AndroidExtensionsBase.layer: Layer
    inline get() = findViewByIdCached<Layer>(this, R.id.layer, Layer::class.java)

private val AndroidExtensionsBase.spinView: SpinView
    inline get() = findViewByIdCached<SpinView>(this, R.id.spinView, SpinView::class.java)

private val AndroidExtensionsBase.v_click: View
    inline get() = findViewByIdCached<View>(this, R.id.v_click, View::class.java)

private val AndroidExtensionsBase.group_video_info: Group
    inline get() = findViewByIdCached<Group>(this, R.id.group_video_info, Group::class.java)

private val AndroidExtensionsBase.layout_video_info: ConstraintLayout
    inline get() = findViewByIdCached<ConstraintLayout>(this, R.id.layout_video_info, ConstraintLayout::class.java)

private val AndroidExtensionsBase.iv_restore_scale: ShapeableImageView
    inline get() = findViewByIdCached<ShapeableImageView>(this, R.id.iv_restore_scale, ShapeableImageView::class.java)

private val AndroidExtensionsBase.iv_fullscreen: ImageView
    inline get() = findViewByIdCached<ImageView>(this, R.id.iv_fullscreen, ImageView::class.java)

private val AndroidExtensionsBase.iv_play: ImageView
    inline get() = findViewByIdCached<ImageView>(this, R.id.iv_play, ImageView::class.java)

private val AndroidExtensionsBase.tv_detail: TextView
    inline get() = findViewByIdCached<TextView>(this, R.id.tv_detail, TextView::class.java)

/**
 * Private seek bar accessor, with the same id and type as the public ones, so all three names
 * resolve to the same layout entry.
 */
private val AndroidExtensionsBase.seek_bar: SeekBar
    inline get() = findViewByIdCached<SeekBar>(this, R.id.seek_bar, SeekBar::class.java)

private val AndroidExtensionsBase.space_bottom: Space
    inline get() = findViewByIdCached<Space>(this, R.id.space_bottom, Space::class.java)

/**
 * The TextView typing of the iv_ names carries over to the private set as well.
 */
private val AndroidExtensionsBase.iv_share: TextView
    inline get() = findViewByIdCached<TextView>(this, R.id.iv_share, TextView::class.java)

private val AndroidExtensionsBase.iv_timeLine: TextView
    inline get() = findViewByIdCached<TextView>(this, R.id.iv_timeLine, TextView::class.java)

private val AndroidExtensionsBase.iv_download: TextView
    inline get() = findViewByIdCached<TextView>(this, R.id.iv_download, TextView::class.java)

private val AndroidExtensionsBase.iv_delete: TextView
    inline get() = findViewByIdCached<TextView>(this, R.id.iv_delete, TextView::class.java)

private val AndroidExtensionsBase.tv_video_name: TextView
    inline get() = findViewByIdCached<TextView>(this, R.id.tv_video_name, TextView::class.java)

private val AndroidExtensionsBase.tv_video_content: TextView
    inline get() = findViewByIdCached<TextView>(this, R.id.tv_video_content, TextView::class.java)

private val AndroidExtensionsBase.tv_video_tags: TextView
    inline get() = findViewByIdCached<TextView>(this, R.id.tv_video_tags, TextView::class.java)

private val AndroidExtensionsBase.rv_tags: RecyclerView
    inline get() = findViewByIdCached<RecyclerView>(this, R.id.rv_tags, RecyclerView::class.java)

private val AndroidExtensionsBase.ll_family_protect_plan_tip: LinearLayout
    inline get() = findViewByIdCached<LinearLayout>(this, R.id.ll_family_protect_plan_tip, LinearLayout::class.java)

private val AndroidExtensionsBase.tv_family_protect_plan_tip: TextView
    inline get() = findViewByIdCached<TextView>(this, R.id.tv_family_protect_plan_tip, TextView::class.java)

private val AndroidExtensionsBase.tv_feedback: TextView
    inline get() = findViewByIdCached<TextView>(this, R.id.tv_feedback, TextView::class.java)

/**
 * The last private accessor. A view added to the layout needs a new entry in each of the three
 * sets, in the same form, before it can be reached by name on any receiver.
 */
private val AndroidExtensionsBase.iv_family_tip_close: AppCompatImageView
    inline get() = findViewByIdCached<AppCompatImageView>(this, R.id.iv_family_tip_close, AppCompatImageView::class.java)
