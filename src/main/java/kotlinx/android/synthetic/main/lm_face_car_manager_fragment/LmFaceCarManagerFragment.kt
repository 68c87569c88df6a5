/*
 * Exposes views from this module's R ids as typed, read-only extension properties on both Activity
 * and Fragment. Each public property casts its receiver to AndroidExtensionsBase and reads a
 * private inline accessor of the same name. That accessor calls findViewByIdCached with the
 * receiver, the view's id and the class it expects back. Nothing is stored in this file: every
 * read of a property runs the lookup again. The receiver must implement AndroidExtensionsBase, or
 * the cast throws ClassCastException at run time.
 */
package kotlinx.android.synthetic.main.lm_face_car_manager_fragment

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
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.facemanager.R

// Cached view lookups shared by the Activity and Fragment accessors below.
private inline val AndroidExtensionsBase.ll_empty: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

/**
 * The declared property type and the class token passed beside it name the same class. A view
 * whose type changes in the layout needs both changed together.
 */
private inline val AndroidExtensionsBase.tv_add_and_import: TextView
  get() = findViewByIdCached(this, R.id.tv_add_and_import, TextView::class.java)

private inline val AndroidExtensionsBase.iv_faq: ImageView
  get() = findViewByIdCached(this, R.id.iv_faq, ImageView::class.java)

private inline val AndroidExtensionsBase.public_toolbar: Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * The expected class here is SlideRecyclerView, not a plain RecyclerView. Callers reach that
 * subclass's own members through this property without casting.
 */
private inline val AndroidExtensionsBase.recyclerView: SlideRecyclerView
  get() = findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

private inline val AndroidExtensionsBase.empty_image: ImageView
  get() = findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

private inline val AndroidExtensionsBase.tv_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

private inline val AndroidExtensionsBase.public_toolbar_title: TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private inline val AndroidExtensionsBase.public_nav: ImageView
  get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private inline val AndroidExtensionsBase.tv_limit_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_limit_hint, TextView::class.java)

private inline val AndroidExtensionsBase.tv_limit_top_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_limit_top_hint, TextView::class.java)

private inline val AndroidExtensionsBase.tv_add_face_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_add_face_tips, TextView::class.java)

/**
 * Because the getter is private and inline, its body is copied into the public Activity and
 * Fragment getters below. Changing the id or class here therefore changes both.
 */
private inline val AndroidExtensionsBase.public_appbar: AppBarLayout
  get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val AndroidExtensionsBase.public_toolbar_back: FrameLayout
  get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val AndroidExtensionsBase.swipe_refresh_layout: SwipeRefreshLayout
  get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

/**
 * Declared only as View, so callers get no subtype-specific members without their own cast.
 */
private inline val AndroidExtensionsBase.ll_delete_bg: View
  get() = findViewByIdCached(this, R.id.ll_delete_bg, View::class.java)

private inline val AndroidExtensionsBase.shadow_line: View
  get() = findViewByIdCached(this, R.id.shadow_line, View::class.java)

private inline val AndroidExtensionsBase.cb_select_all: CheckBox
  get() = findViewByIdCached(this, R.id.cb_select_all, CheckBox::class.java)

private inline val AndroidExtensionsBase.tv_select_all: TextView
  get() = findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)

/**
 * A ConstraintLayout Group applies its visibility to every view it references. Showing or hiding
 * this one property toggles all of those views together.
 */
private inline val AndroidExtensionsBase.layout_delete: Group
  get() = findViewByIdCached(this, R.id.layout_delete, Group::class.java)

private inline val AndroidExtensionsBase.tv_edit: TextView
  get() = findViewByIdCached(this, R.id.tv_edit, TextView::class.java)

private inline val AndroidExtensionsBase.tv_delete: TextView
  get() = findViewByIdCached(this, R.id.tv_delete, TextView::class.java)

private inline val AndroidExtensionsBase.tv_has_name: TextView
  get() = findViewByIdCached(this, R.id.tv_has_name, TextView::class.java)

private inline val AndroidExtensionsBase.tv_no_name: TextView
  get() = findViewByIdCached(this, R.id.tv_no_name, TextView::class.java)

/**
 * A Guideline is an invisible positioning helper. Reading it returns the helper itself, whose
 * position other views are constrained to, not any visible content.
 */
private inline val AndroidExtensionsBase.delete_guideline: Guideline
  get() = findViewByIdCached(this, R.id.delete_guideline, Guideline::class.java)

private inline val AndroidExtensionsBase.tv_import_from_account: TextView
  get() = findViewByIdCached(this, R.id.tv_import_from_account, TextView::class.java)

/**
 * A Barrier takes its position from the views it references, so its location follows those views
 * rather than being set directly.
 */
private inline val AndroidExtensionsBase.barrier: Barrier
  get() = findViewByIdCached(this, R.id.barrier, Barrier::class.java)

/**
 * Last private accessor; every public property below maps by name onto one of the accessors above.
 */
private inline val AndroidExtensionsBase.top_barrier: Barrier
  get() = findViewByIdCached(this, R.id.top_barrier, Barrier::class.java)

/**
 * The cast makes the receiver's static type AndroidExtensionsBase. The name ll_empty therefore
 * resolves to the private accessor above and not back to this Activity property, so the getter
 * does not recurse.
 */
public val Activity.ll_empty: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_empty

public val Activity.tv_add_and_import: TextView
  get() = (this as AndroidExtensionsBase).tv_add_and_import

public val Activity.iv_faq: ImageView
  get() = (this as AndroidExtensionsBase).iv_faq

public val Activity.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).public_toolbar

/**
 * Same cast-and-delegate pattern. An Activity that does not implement AndroidExtensionsBase fails
 * here with ClassCastException on first read, not at compile time.
 */
public val Activity.recyclerView: SlideRecyclerView
  get() = (this as AndroidExtensionsBase).recyclerView

public val Activity.empty_image: ImageView
  get() = (this as AndroidExtensionsBase).empty_image

public val Activity.tv_tips: TextView
  get() = (this as AndroidExtensionsBase).tv_tips

public val Activity.public_toolbar_title: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_title

public val Activity.public_nav: ImageView
  get() = (this as AndroidExtensionsBase).public_nav

public val Activity.tv_limit_hint: TextView
  get() = (this as AndroidExtensionsBase).tv_limit_hint

public val Activity.tv_limit_top_hint: TextView
  get() = (this as AndroidExtensionsBase).tv_limit_top_hint

public val Activity.tv_add_face_tips: TextView
  get() = (this as AndroidExtensionsBase).tv_add_face_tips

public val Activity.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).public_appbar

public val Activity.public_toolbar_back: FrameLayout
  get() = (this as AndroidExtensionsBase).public_toolbar_back

/**
 * Returned as SwipeRefreshLayout, so callers can use its refresh members directly through this
 * property.
 */
public val Activity.swipe_refresh_layout: SwipeRefreshLayout
  get() = (this as AndroidExtensionsBase).swipe_refresh_layout

public val Activity.ll_delete_bg: View
  get() = (this as AndroidExtensionsBase).ll_delete_bg

public val Activity.shadow_line: View
  get() = (this as AndroidExtensionsBase).shadow_line

public val Activity.cb_select_all: CheckBox
  get() = (this as AndroidExtensionsBase).cb_select_all

public val Activity.tv_select_all: TextView
  get() = (this as AndroidExtensionsBase).tv_select_all

/**
 * Reaches the same Group as the private layout_delete, so visibility set through the Activity
 * applies to every view the group references.
 */
public val Activity.layout_delete: Group
  get() = (this as AndroidExtensionsBase).layout_delete

public val Activity.tv_edit: TextView
  get() = (this as AndroidExtensionsBase).tv_edit

public val Activity.tv_delete: TextView
  get() = (this as AndroidExtensionsBase).tv_delete

public val Activity.tv_has_name: TextView
  get() = (this as AndroidExtensionsBase).tv_has_name

public val Activity.tv_no_name: TextView
  get() = (this as AndroidExtensionsBase).tv_no_name

public val Activity.delete_guideline: Guideline
  get() = (this as AndroidExtensionsBase).delete_guideline

public val Activity.tv_import_from_account: TextView
  get() = (this as AndroidExtensionsBase).tv_import_from_account

public val Activity.barrier: Barrier
  get() = (this as AndroidExtensionsBase).barrier

/**
 * Final Activity accessor. Each Activity property has a Fragment twin below with the same name and
 * the same target accessor.
 */
public val Activity.top_barrier: Barrier
  get() = (this as AndroidExtensionsBase).top_barrier

/**
 * Fragment accessors repeat the Activity ones and differ only in the receiver type. Kotlin picks
 * the set by the static type of the caller's receiver, so the shared names do not clash.
 */
public val Fragment.ll_empty: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_empty

public val Fragment.tv_add_and_import: TextView
  get() = (this as AndroidExtensionsBase).tv_add_and_import

public val Fragment.iv_faq: ImageView
  get() = (this as AndroidExtensionsBase).iv_faq

public val Fragment.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).public_toolbar

/**
 * A Fragment must itself implement AndroidExtensionsBase for this cast to succeed. Being hosted in
 * an Activity that implements it is not enough.
 */
public val Fragment.recyclerView: SlideRecyclerView
  get() = (this as AndroidExtensionsBase).recyclerView

public val Fragment.empty_image: ImageView
  get() = (this as AndroidExtensionsBase).empty_image

public val Fragment.tv_tips: TextView
  get() = (this as AndroidExtensionsBase).tv_tips

public val Fragment.public_toolbar_title: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_title

public val Fragment.public_nav: ImageView
  get() = (this as AndroidExtensionsBase).public_nav

public val Fragment.tv_limit_hint: TextView
  get() = (this as AndroidExtensionsBase).tv_limit_hint

public val Fragment.tv_limit_top_hint: TextView
  get() = (this as AndroidExtensionsBase).tv_limit_top_hint

public val Fragment.tv_add_face_tips: TextView
  get() = (this as AndroidExtensionsBase).tv_add_face_tips

public val Fragment.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).public_appbar

public val Fragment.public_toolbar_back: FrameLayout
  get() = (this as AndroidExtensionsBase).public_toolbar_back

/**
 * Delegates to the same private getter as the Activity version, so both read the view through one
 * id and one class token.
 */
public val Fragment.swipe_refresh_layout: SwipeRefreshLayout
  get() = (this as AndroidExtensionsBase).swipe_refresh_layout

public val Fragment.ll_delete_bg: View
  get() = (this as AndroidExtensionsBase).ll_delete_bg

public val Fragment.shadow_line: View
  get() = (this as AndroidExtensionsBase).shadow_line

public val Fragment.cb_select_all: CheckBox
  get() = (this as AndroidExtensionsBase).cb_select_all

public val Fragment.tv_select_all: TextView
  get() = (this as AndroidExtensionsBase).tv_select_all

/**
 * Group visibility here also covers every referenced view, matching the Activity accessor.
 */
public val Fragment.layout_delete: Group
  get() = (this as AndroidExtensionsBase).layout_delete

public val Fragment.tv_edit: TextView
  get() = (this as AndroidExtensionsBase).tv_edit

public val Fragment.tv_delete: TextView
  get() = (this as AndroidExtensionsBase).tv_delete

public val Fragment.tv_has_name: TextView
  get() = (this as AndroidExtensionsBase).tv_has_name

public val Fragment.tv_no_name: TextView
  get() = (this as AndroidExtensionsBase).tv_no_name

/**
 * Returns the positioning helper, not visible content, just as the Activity accessor does.
 */
public val Fragment.delete_guideline: Guideline
  get() = (this as AndroidExtensionsBase).delete_guideline

public val Fragment.tv_import_from_account: TextView
  get() = (this as AndroidExtensionsBase).tv_import_from_account

public val Fragment.barrier: Barrier
  get() = (this as AndroidExtensionsBase).barrier

/**
 * Last Fragment accessor. Adding a view means adding a private accessor plus one Activity and one
 * Fragment property, or that receiver type will lack it.
 */
public val Fragment.top_barrier: Barrier
  get() = (this as AndroidExtensionsBase).top_barrier
