/*
 * Exposes the views of one camera list screen as typed extension properties on both Fragment and
 * Activity, so callers can write rv_items instead of looking views up by id. Each public property
 * casts its receiver to AndroidExtensionsBase and reads a private inline property of the same
 * name. That private property passes the receiver, an R.id constant and the expected view class to
 * findViewByIdCached. No state lives here, and every view name appears three times, once per
 * receiver type, with one id and one type shared by all three.
 */
package kotlinx.android.synthetic.main.lm_camera_ubox_list_fragment

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.FlowLayout
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView

// Cached view lookups shared by the Activity and Fragment accessors below.
private inline val AndroidExtensionsBase.public_toolbar_title: TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * The class literal passed to the lookup always equals the property's declared type, here
 * FrameLayout; if the layout widget changes type, both must change together.
 */
private inline val AndroidExtensionsBase.public_toolbar_back: FrameLayout
  get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * Because the getter is inline, its body is copied into each caller, so reading the property costs
 * only the findViewByIdCached call itself.
 */
private inline val AndroidExtensionsBase.public_nav: ImageView
  get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * Toolbar is the androidx.appcompat class, matching the import, not the platform
 * android.widget.Toolbar.
 */
private inline val AndroidExtensionsBase.public_toolbar: Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val AndroidExtensionsBase.public_appbar: AppBarLayout
  get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

/**
 * Declared as plain View, so callers get only View members; a narrower widget type would need both
 * the declared type and the class literal changed.
 */
private inline val AndroidExtensionsBase.public_title_shadow_line: View
  get() = findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

/**
 * The seven tv_*_type properties from here to tv_all_type differ only in their id; adding another
 * one also needs a Fragment accessor and an Activity accessor below.
 */
private inline val AndroidExtensionsBase.tv_iftt_type: TextView
  get() = findViewByIdCached(this, R.id.tv_iftt_type, TextView::class.java)

private inline val AndroidExtensionsBase.tv_pet_type: TextView
  get() = findViewByIdCached(this, R.id.tv_pet_type, TextView::class.java)

private inline val AndroidExtensionsBase.tv_sound_detected_type: TextView
  get() = findViewByIdCached(this, R.id.tv_sound_detected_type, TextView::class.java)

private inline val AndroidExtensionsBase.tv_human_type: TextView
  get() = findViewByIdCached(this, R.id.tv_human_type, TextView::class.java)

private inline val AndroidExtensionsBase.tv_timelapse_type: TextView
  get() = findViewByIdCached(this, R.id.tv_timelapse_type, TextView::class.java)

private inline val AndroidExtensionsBase.tv_motion_detected_type: TextView
  get() = findViewByIdCached(this, R.id.tv_motion_detected_type, TextView::class.java)

private inline val AndroidExtensionsBase.tv_all_type: TextView
  get() = findViewByIdCached(this, R.id.tv_all_type, TextView::class.java)

/**
 * Like every private accessor, this takes no arguments beyond its receiver, so its id is fixed at
 * R.id.tv_usage from the camera module's R class.
 */
private inline val AndroidExtensionsBase.tv_usage: TextView
  get() = findViewByIdCached(this, R.id.tv_usage, TextView::class.java)

/**
 * Ids come from com.drabevan.module.camera.R, so the layout defining them must belong to, or be
 * merged into, that module's resources.
 */
private inline val AndroidExtensionsBase.motion_type_arrow: ImageView
  get() = findViewByIdCached(this, R.id.motion_type_arrow, ImageView::class.java)

private inline val AndroidExtensionsBase.motion_type_selector: LinearLayout
  get() = findViewByIdCached(this, R.id.motion_type_selector, LinearLayout::class.java)

/**
 * Returns the RecyclerView itself; adapters and layout managers are set by the caller, not here.
 */
private inline val AndroidExtensionsBase.rv_items: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

private inline val AndroidExtensionsBase.memory_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.memory_layout, LinearLayout::class.java)

/**
 * MemoryPercentView is a custom view from the camera module, and its class literal is passed like
 * any platform widget.
 */
private inline val AndroidExtensionsBase.memory_percent_view: MemoryPercentView
  get() = findViewByIdCached(this, R.id.memory_percent_view, MemoryPercentView::class.java)

/**
 * The name space is generic, so a Fragment or Activity accessor with this name can clash with
 * other synthetic imports that declare the same name.
 */
private inline val AndroidExtensionsBase.space: Space
  get() = findViewByIdCached(this, R.id.space, Space::class.java)

/**
 * delete_layout and the two delete_* TextViews that follow are separate lookups; holding one does
 * not give the others.
 */
private inline val AndroidExtensionsBase.delete_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.delete_layout, LinearLayout::class.java)

private inline val AndroidExtensionsBase.delete_all: TextView
  get() = findViewByIdCached(this, R.id.delete_all, TextView::class.java)

private inline val AndroidExtensionsBase.delete_selection: TextView
  get() = findViewByIdCached(this, R.id.delete_selection, TextView::class.java)

private inline val AndroidExtensionsBase.tv_cancel_btn: TextView
  get() = findViewByIdCached(this, R.id.tv_cancel_btn, TextView::class.java)

private inline val AndroidExtensionsBase.select_type: TextView
  get() = findViewByIdCached(this, R.id.select_type, TextView::class.java)

/**
 * iv_calendar and iv_delete are both ImageView, so swapping their ids would still compile and fail
 * only at runtime.
 */
private inline val AndroidExtensionsBase.iv_calendar: ImageView
  get() = findViewByIdCached(this, R.id.iv_calendar, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_delete: ImageView
  get() = findViewByIdCached(this, R.id.iv_delete, ImageView::class.java)

private inline val AndroidExtensionsBase.flow_layout_container: LinearLayout
  get() = findViewByIdCached(this, R.id.flow_layout_container, LinearLayout::class.java)

/**
 * FlowLayout comes from the commonui library rather than the camera module, but its id is still
 * read from the camera module's R.
 */
private inline val AndroidExtensionsBase.flow_layout: FlowLayout
  get() = findViewByIdCached(this, R.id.flow_layout, FlowLayout::class.java)

/**
 * LoadingLayout is also a commonui class; the lookup is typed with its own class literal like the
 * rest.
 */
private inline val AndroidExtensionsBase.loading: LoadingLayout
  get() = findViewByIdCached(this, R.id.loading, LoadingLayout::class.java)

/**
 * Last private accessor; each public property below reaches one of the accessors above through the
 * cast.
 */
private inline val AndroidExtensionsBase.swipe_refresh_layout: SwipeRefreshLayout
  get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

/**
 * The cast with as throws ClassCastException on the first access if the Fragment does not
 * implement AndroidExtensionsBase; it never yields null.
 */
public val Fragment.public_toolbar_title: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_title

/**
 * After the cast the static receiver type is AndroidExtensionsBase, so the call resolves to the
 * private accessor and does not recurse into this Fragment property.
 */
public val Fragment.public_toolbar_back: FrameLayout
  get() = (this as AndroidExtensionsBase).public_toolbar_back

public val Fragment.public_nav: ImageView
  get() = (this as AndroidExtensionsBase).public_nav

public val Fragment.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).public_toolbar

public val Fragment.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).public_appbar

public val Fragment.public_title_shadow_line: View
  get() = (this as AndroidExtensionsBase).public_title_shadow_line

public val Fragment.tv_iftt_type: TextView
  get() = (this as AndroidExtensionsBase).tv_iftt_type

public val Fragment.tv_pet_type: TextView
  get() = (this as AndroidExtensionsBase).tv_pet_type

public val Fragment.tv_sound_detected_type: TextView
  get() = (this as AndroidExtensionsBase).tv_sound_detected_type

public val Fragment.tv_human_type: TextView
  get() = (this as AndroidExtensionsBase).tv_human_type

public val Fragment.tv_timelapse_type: TextView
  get() = (this as AndroidExtensionsBase).tv_timelapse_type

public val Fragment.tv_motion_detected_type: TextView
  get() = (this as AndroidExtensionsBase).tv_motion_detected_type

public val Fragment.tv_all_type: TextView
  get() = (this as AndroidExtensionsBase).tv_all_type

public val Fragment.tv_usage: TextView
  get() = (this as AndroidExtensionsBase).tv_usage

public val Fragment.motion_type_arrow: ImageView
  get() = (this as AndroidExtensionsBase).motion_type_arrow

public val Fragment.motion_type_selector: LinearLayout
  get() = (this as AndroidExtensionsBase).motion_type_selector

/**
 * Fragment callers get the same RecyclerView type as Activity callers, because both go through one
 * private accessor.
 */
public val Fragment.rv_items: RecyclerView
  get() = (this as AndroidExtensionsBase).rv_items

public val Fragment.memory_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).memory_layout

/**
 * Any change to MemoryPercentView's type must be made in the private accessor, here and in the
 * Activity twin.
 */
public val Fragment.memory_percent_view: MemoryPercentView
  get() = (this as AndroidExtensionsBase).memory_percent_view

public val Fragment.space: Space
  get() = (this as AndroidExtensionsBase).space

public val Fragment.delete_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).delete_layout

public val Fragment.delete_all: TextView
  get() = (this as AndroidExtensionsBase).delete_all

public val Fragment.delete_selection: TextView
  get() = (this as AndroidExtensionsBase).delete_selection

public val Fragment.tv_cancel_btn: TextView
  get() = (this as AndroidExtensionsBase).tv_cancel_btn

public val Fragment.select_type: TextView
  get() = (this as AndroidExtensionsBase).select_type

public val Fragment.iv_calendar: ImageView
  get() = (this as AndroidExtensionsBase).iv_calendar

public val Fragment.iv_delete: ImageView
  get() = (this as AndroidExtensionsBase).iv_delete

public val Fragment.flow_layout_container: LinearLayout
  get() = (this as AndroidExtensionsBase).flow_layout_container

public val Fragment.flow_layout: FlowLayout
  get() = (this as AndroidExtensionsBase).flow_layout

public val Fragment.loading: LoadingLayout
  get() = (this as AndroidExtensionsBase).loading

/**
 * Last Fragment accessor; the Activity block below repeats every name in the same order.
 */
public val Fragment.swipe_refresh_layout: SwipeRefreshLayout
  get() = (this as AndroidExtensionsBase).swipe_refresh_layout

/**
 * Same contract as the Fragment block: the receiver must implement AndroidExtensionsBase, or the
 * cast throws on first use.
 */
public val Activity.public_toolbar_title: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_title

/**
 * Shares the private accessor with the Fragment version, so both always look up
 * R.id.public_toolbar_back with FrameLayout.
 */
public val Activity.public_toolbar_back: FrameLayout
  get() = (this as AndroidExtensionsBase).public_toolbar_back

public val Activity.public_nav: ImageView
  get() = (this as AndroidExtensionsBase).public_nav

public val Activity.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).public_toolbar

public val Activity.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).public_appbar

public val Activity.public_title_shadow_line: View
  get() = (this as AndroidExtensionsBase).public_title_shadow_line

/**
 * A Kotlin file may declare the same property name for Fragment and Activity receivers because
 * extension resolution picks by the static receiver type.
 */
public val Activity.tv_iftt_type: TextView
  get() = (this as AndroidExtensionsBase).tv_iftt_type

public val Activity.tv_pet_type: TextView
  get() = (this as AndroidExtensionsBase).tv_pet_type

public val Activity.tv_sound_detected_type: TextView
  get() = (this as AndroidExtensionsBase).tv_sound_detected_type

public val Activity.tv_human_type: TextView
  get() = (this as AndroidExtensionsBase).tv_human_type

public val Activity.tv_timelapse_type: TextView
  get() = (this as AndroidExtensionsBase).tv_timelapse_type

public val Activity.tv_motion_detected_type: TextView
  get() = (this as AndroidExtensionsBase).tv_motion_detected_type

public val Activity.tv_all_type: TextView
  get() = (this as AndroidExtensionsBase).tv_all_type

public val Activity.tv_usage: TextView
  get() = (this as AndroidExtensionsBase).tv_usage

public val Activity.motion_type_arrow: ImageView
  get() = (this as AndroidExtensionsBase).motion_type_arrow

public val Activity.motion_type_selector: LinearLayout
  get() = (this as AndroidExtensionsBase).motion_type_selector

/**
 * Returns the same RecyclerView type as the Fragment twin, since both read the single private
 * rv_items accessor.
 */
public val Activity.rv_items: RecyclerView
  get() = (this as AndroidExtensionsBase).rv_items

public val Activity.memory_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).memory_layout

public val Activity.memory_percent_view: MemoryPercentView
  get() = (this as AndroidExtensionsBase).memory_percent_view

/**
 * Same name clash risk as the private space accessor, now on every Activity that imports this
 * package.
 */
public val Activity.space: Space
  get() = (this as AndroidExtensionsBase).space

public val Activity.delete_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).delete_layout

public val Activity.delete_all: TextView
  get() = (this as AndroidExtensionsBase).delete_all

public val Activity.delete_selection: TextView
  get() = (this as AndroidExtensionsBase).delete_selection

public val Activity.tv_cancel_btn: TextView
  get() = (this as AndroidExtensionsBase).tv_cancel_btn

public val Activity.select_type: TextView
  get() = (this as AndroidExtensionsBase).select_type

public val Activity.iv_calendar: ImageView
  get() = (this as AndroidExtensionsBase).iv_calendar

/**
 * iv_delete and iv_calendar are both ImageView here too; a swapped id would compile and surface
 * only at runtime.
 */
public val Activity.iv_delete: ImageView
  get() = (this as AndroidExtensionsBase).iv_delete

public val Activity.flow_layout_container: LinearLayout
  get() = (this as AndroidExtensionsBase).flow_layout_container

public val Activity.flow_layout: FlowLayout
  get() = (this as AndroidExtensionsBase).flow_layout

public val Activity.loading: LoadingLayout
  get() = (this as AndroidExtensionsBase).loading

/**
 * Final accessor; a view added to the layout needs a private, a Fragment and an Activity property
 * to be reachable from both receivers.
 */
public val Activity.swipe_refresh_layout: SwipeRefreshLayout
  get() = (this as AndroidExtensionsBase).swipe_refresh_layout
