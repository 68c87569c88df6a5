/*
 * Maps each view id of the preset-position add layout to a typed property on Activity and
 * Fragment, so callers reach views by name instead of calling a lookup with an id. Private inline
 * getters on AndroidExtensionsBase do each lookup through findViewByIdCached, passing the
 * receiver, the R.id constant and the expected widget class. The public Activity and Fragment
 * getters cast their receiver to AndroidExtensionsBase and forward to those private getters. Any
 * Activity or Fragment that reads these properties must therefore also implement
 * AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_preset_position_add

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

/**
 * Private and inline, so this getter is usable only in this file and its body is copied into each
 * public getter that reads it; the class argument sets the expected type to Button.
 */
private inline val AndroidExtensionsBase.btn_cancel
    get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private inline val AndroidExtensionsBase.btn_save_position
    get() = findViewByIdCached(this, R.id.btn_save_position, Button::class.java)

private inline val AndroidExtensionsBase.dialog_container
    get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private inline val AndroidExtensionsBase.et_name
    get() = findViewByIdCached(this, R.id.et_name, ClearableEditText::class.java)

private inline val AndroidExtensionsBase.iv_position
    get() = findViewByIdCached(this, R.id.iv_position, ImageView::class.java)

/**
 * The class argument only states the expected type and the compiler cannot check it against the
 * layout, so it must change here if the layout declares another class for this id.
 */
private inline val AndroidExtensionsBase.record_focal_length
    get() = findViewByIdCached(this, R.id.record_focal_length, CommonCell::class.java)

/**
 * Looked up as a ConstraintLayout Group, whose visibility changes apply to every view it
 * references.
 */
private inline val AndroidExtensionsBase.record_focus_group
    get() = findViewByIdCached(this, R.id.record_focus_group, Group::class.java)

private inline val AndroidExtensionsBase.tv_name_illegal_hint
    get() = findViewByIdCached(this, R.id.tv_name_illegal_hint, TextView::class.java)

private inline val AndroidExtensionsBase.tv_record_focal_hint
    get() = findViewByIdCached(this, R.id.tv_record_focal_hint, TextView::class.java)

private inline val AndroidExtensionsBase.tv_sub_content
    get() = findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)

private inline val AndroidExtensionsBase.tv_title
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase.
 * After the cast the name resolves to the private getter above, not back to this property, so the
 * read does not recurse.
 */
val Activity.btn_cancel
    get() = (this as AndroidExtensionsBase).btn_cancel

val Activity.btn_save_position
    get() = (this as AndroidExtensionsBase).btn_save_position

val Activity.dialog_container
    get() = (this as AndroidExtensionsBase).dialog_container

val Activity.et_name
    get() = (this as AndroidExtensionsBase).et_name

val Activity.iv_position
    get() = (this as AndroidExtensionsBase).iv_position

val Activity.record_focal_length
    get() = (this as AndroidExtensionsBase).record_focal_length

val Activity.record_focus_group
    get() = (this as AndroidExtensionsBase).record_focus_group

val Activity.tv_name_illegal_hint
    get() = (this as AndroidExtensionsBase).tv_name_illegal_hint

val Activity.tv_record_focal_hint
    get() = (this as AndroidExtensionsBase).tv_record_focal_hint

val Activity.tv_sub_content
    get() = (this as AndroidExtensionsBase).tv_sub_content

val Activity.tv_title
    get() = (this as AndroidExtensionsBase).tv_title

/**
 * Same forwarding as for Activity, for an androidx Fragment; a Fragment that does not implement
 * AndroidExtensionsBase fails the cast on its first read.
 */
val Fragment.btn_cancel
    get() = (this as AndroidExtensionsBase).btn_cancel

val Fragment.btn_save_position
    get() = (this as AndroidExtensionsBase).btn_save_position

val Fragment.dialog_container
    get() = (this as AndroidExtensionsBase).dialog_container

val Fragment.et_name
    get() = (this as AndroidExtensionsBase).et_name

val Fragment.iv_position
    get() = (this as AndroidExtensionsBase).iv_position

val Fragment.record_focal_length
    get() = (this as AndroidExtensionsBase).record_focal_length

val Fragment.record_focus_group
    get() = (this as AndroidExtensionsBase).record_focus_group

val Fragment.tv_name_illegal_hint
    get() = (this as AndroidExtensionsBase).tv_name_illegal_hint

val Fragment.tv_record_focal_hint
    get() = (this as AndroidExtensionsBase).tv_record_focal_hint

val Fragment.tv_sub_content
    get() = (this as AndroidExtensionsBase).tv_sub_content

val Fragment.tv_title
    get() = (this as AndroidExtensionsBase).tv_title
