/*
 * Exposes the FrameLayout with id container on an Activity or Fragment. The receiver must
 * implement AndroidExtensionsBase, and it is passed to findViewByIdCached both as receiver and as
 * first argument.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_container

import android.app.Activity
import android.widget.FrameLayout

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.container: FrameLayout
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.container, FrameLayout::class.java)

val Activity.container: FrameLayout
  get() {
    // An Activity that does not implement AndroidExtensionsBase makes this cast throw
    // ClassCastException.
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.container, FrameLayout::class.java)
  }

val androidx.fragment.app.Fragment.container: FrameLayout
  get() {
    val baseObject = this as AndroidExtensionsBase
    return baseObject.findViewByIdCached(baseObject, com.drabevan.module.camera.R.id.container, FrameLayout::class.java)
  }
