/*
 * Binds seven views of a bottom multi-check dialog to properties on Activity and Fragment. The
 * views include a RecyclerView named list, a MaterialToolbar, an AppBarLayout and a ShapeTextView.
 * Every public accessor casts its receiver to AndroidExtensionsBase and calls findViewByIdCached
 * with the receiver, the id and the class to return. The private set on AndroidExtensionsBase does
 * the same lookup without a cast. These properties have no View-receiver form in this file, so
 * code that holds only an inflated view cannot use them.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_multi_check_with_enable_item_dialog

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.AndroidExtensionsBase

/**
 * These private accessors are visible only inside this file. They need no cast because the
 * receiver already provides findViewByIdCached.
 */
private val AndroidExtensionsBase.btn_cancel: Button
    inline
    get() = this.findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private val AndroidExtensionsBase.btn_confirm: Button
    inline
    get() = this.findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

/**
 * Kotlin resolves members before extensions, so a member named list in the calling class takes
 * precedence over this property.
 */
private val AndroidExtensionsBase.list: RecyclerView
    inline
    get() = this.findViewByIdCached(this, R.id.list, RecyclerView::class.java)

private val AndroidExtensionsBase.ll_toolbar_right: LinearLayout
    inline
    get() = this.findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)

private val AndroidExtensionsBase.m_toolbar: MaterialToolbar
    inline
    get() = this.findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)

private val AndroidExtensionsBase.top_layout: AppBarLayout
    inline
    get() = this.findViewByIdCached(this, R.id.top_layout, AppBarLayout::class.java)

private val AndroidExtensionsBase.tv_title_right: ShapeTextView
    inline
    get() = this.findViewByIdCached(this, R.id.tv_title_right, ShapeTextView::class.java)

/**
 * Each Activity accessor casts first. An Activity that does not implement AndroidExtensionsBase
 * makes the read throw ClassCastException.
 */
val Activity.btn_cancel: Button
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

val Activity.btn_confirm: Button
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

/**
 * RecyclerView::class.java is the class handed to the lookup, and it matches the property's
 * declared type.
 */
val Activity.list: RecyclerView
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.list, RecyclerView::class.java)

val Activity.ll_toolbar_right: LinearLayout
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)

val Activity.m_toolbar: MaterialToolbar
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)

val Activity.top_layout: AppBarLayout
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.top_layout, AppBarLayout::class.java)

val Activity.tv_title_right: ShapeTextView
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_right, ShapeTextView::class.java)

/**
 * Fragment accessors apply the same cast. The receiver must implement AndroidExtensionsBase, or
 * the first access fails with ClassCastException.
 */
val Fragment.btn_cancel: Button
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

val Fragment.btn_confirm: Button
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

val Fragment.list: RecyclerView
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.list, RecyclerView::class.java)

val Fragment.ll_toolbar_right: LinearLayout
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)

val Fragment.m_toolbar: MaterialToolbar
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)

val Fragment.top_layout: AppBarLayout
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.top_layout, AppBarLayout::class.java)

val Fragment.tv_title_right: ShapeTextView
    inline
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_right, ShapeTextView::class.java)
