/*
 * Exposes the widgets of one layout as read-only properties on Activity and Fragment, keyed by
 * view ids from the camera module's R class. Each public property casts its receiver to
 * AndroidExtensionsBase and calls a private inline getter. That getter passes the receiver, the
 * view id and the expected widget class to findViewByIdCached. An Activity property and a Fragment
 * property with the same name go through the same getter, so each id's lookup is written once.
 * Nothing is stored here, and every read of a property runs its getter again.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_dialog_fragment

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.AndroidExtensionsBase

/**
 * Because these getters are private and inline, each property getter below gets its own copy of
 * this call. The suppression only silences the warning that inlining a function without lambda
 * parameters gains little.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getBtn_cancel(): Button = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getBtn_confirm(): Button = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getContent_layout(): LinearLayout = findViewByIdCached(this, R.id.content_layout, LinearLayout::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getEmpty_layout(): FrameLayout = findViewByIdCached(this, R.id.empty_layout, FrameLayout::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getLl_list(): ShapeLinearLayout = findViewByIdCached(this, R.id.ll_list, ShapeLinearLayout::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getLl_toolbar_right(): LinearLayout = findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getM_toolbar(): MaterialToolbar = findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)

/**
 * The id and the class argument are passed together, and the class must agree with the declared
 * return type. If a widget's type changes in the layout, both the class argument and the return
 * type here need to change.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getRecycler_view(): RecyclerView = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getTop_layout(): AppBarLayout = findViewByIdCached(this, R.id.top_layout, AppBarLayout::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getTv_config(): ShapeTextView = findViewByIdCached(this, R.id.tv_config, ShapeTextView::class.java)

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getTv_select_all(): TextView = findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)

/**
 * The cast is not checked at compile time. Reading this on an Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException. There is no backing field, so every access
 * repeats the getter call.
 */
val Activity.btn_cancel: Button
  get() = (this as AndroidExtensionsBase).getBtn_cancel()

val Activity.btn_confirm: Button
  get() = (this as AndroidExtensionsBase).getBtn_confirm()

val Activity.content_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).getContent_layout()

val Activity.empty_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).getEmpty_layout()

val Activity.ll_list: ShapeLinearLayout
  get() = (this as AndroidExtensionsBase).getLl_list()

val Activity.ll_toolbar_right: LinearLayout
  get() = (this as AndroidExtensionsBase).getLl_toolbar_right()

val Activity.m_toolbar: MaterialToolbar
  get() = (this as AndroidExtensionsBase).getM_toolbar()

val Activity.recycler_view: RecyclerView
  get() = (this as AndroidExtensionsBase).getRecycler_view()

val Activity.top_layout: AppBarLayout
  get() = (this as AndroidExtensionsBase).getTop_layout()

val Activity.tv_config: ShapeTextView
  get() = (this as AndroidExtensionsBase).getTv_config()

val Activity.tv_select_all: TextView
  get() = (this as AndroidExtensionsBase).getTv_select_all()

/**
 * These Fragment properties have the same names as the Activity ones. Kotlin picks between them by
 * the receiver's static type. A fragment must also implement AndroidExtensionsBase, or the cast
 * throws.
 */
val Fragment.btn_cancel: Button
  get() = (this as AndroidExtensionsBase).getBtn_cancel()

val Fragment.btn_confirm: Button
  get() = (this as AndroidExtensionsBase).getBtn_confirm()

val Fragment.content_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).getContent_layout()

val Fragment.empty_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).getEmpty_layout()

val Fragment.ll_list: ShapeLinearLayout
  get() = (this as AndroidExtensionsBase).getLl_list()

val Fragment.ll_toolbar_right: LinearLayout
  get() = (this as AndroidExtensionsBase).getLl_toolbar_right()

val Fragment.m_toolbar: MaterialToolbar
  get() = (this as AndroidExtensionsBase).getM_toolbar()

val Fragment.recycler_view: RecyclerView
  get() = (this as AndroidExtensionsBase).getRecycler_view()

val Fragment.top_layout: AppBarLayout
  get() = (this as AndroidExtensionsBase).getTop_layout()

val Fragment.tv_config: ShapeTextView
  get() = (this as AndroidExtensionsBase).getTv_config()

/**
 * This is the last property. Adding a view id to the layout means adding a private getter plus
 * both an Activity and a Fragment property, so the two sets stay in step.
 */
val Fragment.tv_select_all: TextView
  get() = (this as AndroidExtensionsBase).getTv_select_all()
