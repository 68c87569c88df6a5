/*
 * Exposes the four views of the doorbell-warning dialog on Activity and Fragment receivers: two
 * Buttons, a divider View and a content TextView. Each public getter casts its receiver to
 * AndroidExtensionsBase. It then calls findViewByIdCached with that base, the id from the camera
 * module's R.id and the expected class, and returns the result unchanged. The private getters on
 * AndroidExtensionsBase make the same call for a receiver that already has that type.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_doorbell_warning

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.btn_cancel: Button
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.btn_cancel, Button::class.java)

private inline val AndroidExtensionsBase.btn_confirm: Button
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.btn_confirm, Button::class.java)

private inline val AndroidExtensionsBase.divider: View
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.divider, View::class.java)

private inline val AndroidExtensionsBase.tv_content: TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_content, TextView::class.java)

/**
 * This holds for every Activity getter here: an Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException at this cast.
 */
val Activity.btn_cancel: Button
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.btn_cancel, Button::class.java)
  }

val Activity.btn_confirm: Button
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.btn_confirm, Button::class.java)
  }

/**
 * Declared as plain View, so only View members are reachable without a further cast by the caller.
 */
val Activity.divider: View
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.divider, View::class.java)
  }

val Activity.tv_content: TextView
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.tv_content, TextView::class.java)
  }

/**
 * The Fragment getters pass the Fragment itself, cast, as the base object, so the same requirement
 * to implement AndroidExtensionsBase applies.
 */
val androidx.fragment.app.Fragment.btn_cancel: Button
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.btn_cancel, Button::class.java)
  }

val androidx.fragment.app.Fragment.btn_confirm: Button
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.btn_confirm, Button::class.java)
  }

val androidx.fragment.app.Fragment.divider: View
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.divider, View::class.java)
  }

val androidx.fragment.app.Fragment.tv_content: TextView
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.tv_content, TextView::class.java)
  }
