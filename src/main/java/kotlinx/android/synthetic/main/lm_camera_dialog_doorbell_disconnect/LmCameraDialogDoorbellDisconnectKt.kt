/*
 * Gives Activities and Fragments the btn_i_know Button of the doorbell-disconnect dialog, read
 * through AndroidExtensionsBase.findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_doorbell_disconnect

import android.app.Activity
import android.widget.Button

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.btn_i_know: Button
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.btn_i_know, Button::class.java)

val Activity.btn_i_know: Button
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.btn_i_know, Button::class.java)
  }

/**
 * The Fragment must implement AndroidExtensionsBase, or this cast fails with ClassCastException
 * before any lookup.
 */
val androidx.fragment.app.Fragment.btn_i_know: Button
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.btn_i_know, Button::class.java)
  }
