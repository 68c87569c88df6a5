/*
 * Exposes the bordered edit-text layout's input field as an AppCompatEditText and its error hint
 * as an AppCompatTextView, on Activity and Fragment receivers. The public getters cast the
 * receiver to AndroidExtensionsBase and pass it, the id and the class to findViewByIdCached. The
 * private extensions on AndroidExtensionsBase make that same call directly.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_edittext_border_layout

import android.app.Activity

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.et_input_control: AppCompatEditText
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.et_input_control, AppCompatEditText::class.java)

private inline val AndroidExtensionsBase.tv_input_error_hint: AppCompatTextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_input_error_hint, AppCompatTextView::class.java)

/**
 * Throws ClassCastException when the Activity does not implement AndroidExtensionsBase.
 */
val Activity.et_input_control: AppCompatEditText
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.et_input_control, AppCompatEditText::class.java)
  }

val Activity.tv_input_error_hint: AppCompatTextView
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.tv_input_error_hint, AppCompatTextView::class.java)
  }

/**
 * The Fragment has the same cast requirement, and the Fragment object itself, not its root view,
 * is passed as the base object.
 */
val androidx.fragment.app.Fragment.et_input_control: AppCompatEditText
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.et_input_control, AppCompatEditText::class.java)
  }

val androidx.fragment.app.Fragment.tv_input_error_hint: AppCompatTextView
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.tv_input_error_hint, AppCompatTextView::class.java)
  }
