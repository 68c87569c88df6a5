/*
 * Typed accessors for the views of one layout: each property reads a fixed ID from the imported
 * facemanager R class and asks findViewByIdCached for that view as a specific widget class. The
 * same list of IDs appears three times, as private extensions on AndroidExtensionsBase and as
 * public extensions on Activity and on Fragment. The Activity and Fragment getters cast their
 * receiver to AndroidExtensionsBase and pass that same object as the owner argument, so every
 * lookup ends in the one findViewByIdCached call. The file keeps no state of its own. The JvmName
 * annotation fixes the class name Java callers use for the public getters.
 */
@file:JvmName("LmFamilyFaceManagerFragmentKt")

package kotlinx.android.synthetic.main.lm_family_face_manager_fragment

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.drabevan.module.facemanager.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.recycleview.SlideRecyclerView

/**
 * Private extensions on AndroidExtensionsBase resolve the lookup on the receiver directly, with no
 * cast. Being private, they are visible only in this file. Each getter runs the lookup again on
 * every read, so callers that hold the result in a local avoid repeating it.
 */
private val AndroidExtensionsBase.barrier: Barrier
    get() = findViewByIdCached(this, R.id.barrier, Barrier::class.java)

/**
 * The checkbox and the text view for the same select-all row are separate IDs, cb_select_all and
 * tv_select_all. Code that toggles selection must read the CheckBox one to get a checked state,
 * because a TextView has none.
 */
private val AndroidExtensionsBase.cb_select_all: CheckBox
    get() = findViewByIdCached(this, R.id.cb_select_all, CheckBox::class.java)

private val AndroidExtensionsBase.delete_guideline: Guideline
    get() = findViewByIdCached(this, R.id.delete_guideline, Guideline::class.java)

private val AndroidExtensionsBase.empty_image: ImageView
    get() = findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

private val AndroidExtensionsBase.fl_empty: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_empty, FrameLayout::class.java)

private val AndroidExtensionsBase.iv_edit: ImageView
    get() = findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

private val AndroidExtensionsBase.iv_list: ImageView
    get() = findViewByIdCached(this, R.id.iv_list, ImageView::class.java)

/**
 * A ConstraintLayout Group has no visual content of its own. Setting its visibility applies that
 * visibility to every view it references, so one call can show or hide the whole delete area.
 */
private val AndroidExtensionsBase.layout_delete: Group
    get() = findViewByIdCached(this, R.id.layout_delete, Group::class.java)

/**
 * Typed only as View, not as a layout class. Callers can change visibility, background or
 * listeners, but must cast before using any container method.
 */
private val AndroidExtensionsBase.ll_delete_bg: View
    get() = findViewByIdCached(this, R.id.ll_delete_bg, View::class.java)

private val AndroidExtensionsBase.ll_empty: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

private val AndroidExtensionsBase.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val AndroidExtensionsBase.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val AndroidExtensionsBase.public_title_shadow_line: View
    get() = findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val AndroidExtensionsBase.public_toolbar_title: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Requested as the library's SlideRecyclerView rather than the plain RecyclerView class, so
 * callers get that subclass's members without a cast. The same class is asked for in the Activity
 * and Fragment versions below, so the layout must declare this ID with that class or a subclass of
 * it.
 */
private val AndroidExtensionsBase.recyclerView: SlideRecyclerView
    get() = findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

/**
 * The SwipeRefreshLayout exposes the pull-to-refresh gesture and spinner state. Its listener and
 * isRefreshing flag are set through the returned object, not through this accessor.
 */
private val AndroidExtensionsBase.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private val AndroidExtensionsBase.top_barrier: Barrier
    get() = findViewByIdCached(this, R.id.top_barrier, Barrier::class.java)

private val AndroidExtensionsBase.tv_add_and_import: TextView
    get() = findViewByIdCached(this, R.id.tv_add_and_import, TextView::class.java)

private val AndroidExtensionsBase.tv_add_face_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_add_face_tips, TextView::class.java)

private val AndroidExtensionsBase.tv_delete: TextView
    get() = findViewByIdCached(this, R.id.tv_delete, TextView::class.java)

private val AndroidExtensionsBase.tv_edit_cancel: TextView
    get() = findViewByIdCached(this, R.id.tv_edit_cancel, TextView::class.java)

private val AndroidExtensionsBase.tv_has_name: TextView
    get() = findViewByIdCached(this, R.id.tv_has_name, TextView::class.java)

private val AndroidExtensionsBase.tv_has_no_name_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_has_no_name_tip, TextView::class.java)

private val AndroidExtensionsBase.tv_limit_top_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_limit_top_hint, TextView::class.java)

private val AndroidExtensionsBase.tv_select_all: TextView
    get() = findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)

/**
 * Public Activity extensions: the receiver is cast to AndroidExtensionsBase before the lookup. For
 * an Activity that implements AndroidExtensionsBase, activity.barrier resolves R.id.barrier as a
 * Barrier. For one that does not, the cast throws ClassCastException before any lookup runs. That
 * precondition holds for every getter in this block.
 */
public val Activity.barrier: Barrier
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.barrier, Barrier::class.java)

/**
 * The Activity is both the cast receiver and the first argument, so the object that does the
 * lookup is the same one passed as owner. From Java this is reached as a static getter on
 * LmFamilyFaceManagerFragmentKt that takes the Activity as its parameter.
 */
public val Activity.cb_select_all: CheckBox
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cb_select_all, CheckBox::class.java)

public val Activity.delete_guideline: Guideline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.delete_guideline, Guideline::class.java)

public val Activity.empty_image: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

public val Activity.fl_empty: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_empty, FrameLayout::class.java)

public val Activity.iv_edit: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

public val Activity.iv_list: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_list, ImageView::class.java)

/**
 * Reading this Group and changing its visibility hides or shows its referenced members together.
 * Setting the same visibility on those member views one at a time can be overridden when the Group
 * applies its own.
 */
public val Activity.layout_delete: Group
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_delete, Group::class.java)

public val Activity.ll_delete_bg: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_delete_bg, View::class.java)

public val Activity.ll_empty: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

public val Activity.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public val Activity.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Activity.public_title_shadow_line: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

public val Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Activity.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Activity.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * The declared return type is non-null, so Kotlin callers get a SlideRecyclerView reference with
 * no null check. What happens when the ID is absent from the current view tree depends on
 * findViewByIdCached.
 */
public val Activity.recyclerView: SlideRecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

public val Activity.swipe_refresh_layout: SwipeRefreshLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val Activity.top_barrier: Barrier
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.top_barrier, Barrier::class.java)

public val Activity.tv_add_and_import: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_add_and_import, TextView::class.java)

public val Activity.tv_add_face_tips: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_add_face_tips, TextView::class.java)

public val Activity.tv_delete: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_delete, TextView::class.java)

public val Activity.tv_edit_cancel: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_edit_cancel, TextView::class.java)

public val Activity.tv_has_name: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_has_name, TextView::class.java)

public val Activity.tv_has_no_name_tip: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_has_no_name_tip, TextView::class.java)

public val Activity.tv_limit_top_hint: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_limit_top_hint, TextView::class.java)

/**
 * This ends the Activity block; the Fragment block below repeats the same IDs with the same target
 * classes. Adding a view to the layout means adding a getter to each of the three blocks so that
 * every caller type can reach it.
 */
public val Activity.tv_select_all: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)

/**
 * Public Fragment extensions follow the same cast-then-lookup path as the Activity ones. A
 * Fragment that does not implement AndroidExtensionsBase throws ClassCastException on the first
 * access of any of these properties. Which view hierarchy is searched for a Fragment is decided
 * inside findViewByIdCached, not here.
 */
public val Fragment.barrier: Barrier
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.barrier, Barrier::class.java)

/**
 * The Fragment is passed as the owner argument, so a lookup through a fragment goes against that
 * fragment and not its hosting Activity. Both blocks share the same ID and class pairs, so each ID
 * resolves to the same widget class from either caller type.
 */
public val Fragment.cb_select_all: CheckBox
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cb_select_all, CheckBox::class.java)

public val Fragment.delete_guideline: Guideline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.delete_guideline, Guideline::class.java)

public val Fragment.empty_image: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

public val Fragment.fl_empty: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_empty, FrameLayout::class.java)

public val Fragment.iv_edit: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

public val Fragment.iv_list: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_list, ImageView::class.java)

/**
 * This is the Fragment-side handle to the same delete Group. Toggling it from a fragment affects
 * every view the Group references in that fragment's layout.
 */
public val Fragment.layout_delete: Group
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_delete, Group::class.java)

public val Fragment.ll_delete_bg: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_delete_bg, View::class.java)

public val Fragment.ll_empty: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

public val Fragment.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public val Fragment.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Fragment.public_title_shadow_line: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

public val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Fragment.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Fragment.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Same SlideRecyclerView class as the Activity and private versions. If the layout's declared
 * class for R.id.recyclerView changes, all three getters need the new type to keep compiling
 * callers consistent.
 */
public val Fragment.recyclerView: SlideRecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

/**
 * The Fragment-side refresh container. Its refresh listener is typically registered once and its
 * refreshing flag cleared after loading, both on the returned object.
 */
public val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val Fragment.top_barrier: Barrier
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.top_barrier, Barrier::class.java)

public val Fragment.tv_add_and_import: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_add_and_import, TextView::class.java)

public val Fragment.tv_add_face_tips: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_add_face_tips, TextView::class.java)

public val Fragment.tv_delete: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_delete, TextView::class.java)

public val Fragment.tv_edit_cancel: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_edit_cancel, TextView::class.java)

public val Fragment.tv_has_name: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_has_name, TextView::class.java)

public val Fragment.tv_has_no_name_tip: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_has_no_name_tip, TextView::class.java)

public val Fragment.tv_limit_top_hint: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_limit_top_hint, TextView::class.java)

/**
 * Last Fragment getter. Like the others, it has no setter and holds no reference, so each read
 * repeats the cast and the lookup call.
 */
public val Fragment.tv_select_all: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)
