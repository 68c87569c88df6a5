/*
 * Exposes the views of the preset-position item layout as typed properties on Activity and
 * Fragment, with the same two steps as the add layout. Private inline getters on
 * AndroidExtensionsBase call findViewByIdCached with the id and the expected class. Public getters
 * cast the receiver to AndroidExtensionsBase and forward to them. The ids cover text views, image
 * views, two LinearLayouts, a Guideline and a SpinView, and an Activity or Fragment that reads any
 * of them must implement AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_preset_position_item

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.evririo.aqara.common.ui.loading.SpinView

/**
 * Private and inline, so only the public getters in this file reach it, each with this body copied
 * in.
 */
private inline val AndroidExtensionsBase.delete_slide_item
    get() = findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

private inline val AndroidExtensionsBase.dragView
    get() = findViewByIdCached(this, R.id.dragView, ImageView::class.java)

/**
 * A ConstraintLayout Guideline is never drawn, so reading it is useful only to move its guide
 * position through its begin, end or percent setters.
 */
private inline val AndroidExtensionsBase.gl_preset_item
    get() = findViewByIdCached(this, R.id.gl_preset_item, Guideline::class.java)

private inline val AndroidExtensionsBase.iv_position_icon
    get() = findViewByIdCached(this, R.id.iv_position_icon, ImageView::class.java)

private inline val AndroidExtensionsBase.ll_root
    get() = findViewByIdCached(this, R.id.ll_root, LinearLayout::class.java)

private inline val AndroidExtensionsBase.ll_slide_item_layout
    get() = findViewByIdCached(this, R.id.ll_slide_item_layout, LinearLayout::class.java)

private inline val AndroidExtensionsBase.loading_view
    get() = findViewByIdCached(this, R.id.loading_view, SpinView::class.java)

private inline val AndroidExtensionsBase.rename_slide_item
    get() = findViewByIdCached(this, R.id.rename_slide_item, TextView::class.java)

private inline val AndroidExtensionsBase.tv_position_name
    get() = findViewByIdCached(this, R.id.tv_position_name, TextView::class.java)

/**
 * The cast throws ClassCastException if the Activity does not implement AndroidExtensionsBase.
 * After the cast the name resolves to the private getter above rather than to this property, so
 * the read does not recurse.
 */
val Activity.delete_slide_item
    get() = (this as AndroidExtensionsBase).delete_slide_item

val Activity.dragView
    get() = (this as AndroidExtensionsBase).dragView

val Activity.gl_preset_item
    get() = (this as AndroidExtensionsBase).gl_preset_item

val Activity.iv_position_icon
    get() = (this as AndroidExtensionsBase).iv_position_icon

val Activity.ll_root
    get() = (this as AndroidExtensionsBase).ll_root

val Activity.ll_slide_item_layout
    get() = (this as AndroidExtensionsBase).ll_slide_item_layout

val Activity.loading_view
    get() = (this as AndroidExtensionsBase).loading_view

val Activity.rename_slide_item
    get() = (this as AndroidExtensionsBase).rename_slide_item

val Activity.tv_position_name
    get() = (this as AndroidExtensionsBase).tv_position_name

/**
 * Mirrors the Activity getters for an androidx Fragment; the cast fails on the first read from a
 * Fragment that does not implement AndroidExtensionsBase.
 */
val Fragment.delete_slide_item
    get() = (this as AndroidExtensionsBase).delete_slide_item

val Fragment.dragView
    get() = (this as AndroidExtensionsBase).dragView

val Fragment.gl_preset_item
    get() = (this as AndroidExtensionsBase).gl_preset_item

val Fragment.iv_position_icon
    get() = (this as AndroidExtensionsBase).iv_position_icon

val Fragment.ll_root
    get() = (this as AndroidExtensionsBase).ll_root

val Fragment.ll_slide_item_layout
    get() = (this as AndroidExtensionsBase).ll_slide_item_layout

val Fragment.loading_view
    get() = (this as AndroidExtensionsBase).loading_view

val Fragment.rename_slide_item
    get() = (this as AndroidExtensionsBase).rename_slide_item

val Fragment.tv_position_name
    get() = (this as AndroidExtensionsBase).tv_position_name
