/*
 * Gives an Activity or Fragment the R.id.container view as a FrameLayout by casting the receiver
 * to AndroidExtensionsBase, then calling findViewByIdCached with it, the id and the class.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_camera_setting

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public val Activity.container: FrameLayout
  get() {
  // The `as` cast is unchecked, so a receiver that does not implement AndroidExtensionsBase throws
  // ClassCastException here.
  val base = this as AndroidExtensionsBase

    return base.findViewByIdCached(base, R.id.container, FrameLayout::class.java)
  }

public val Fragment.container: FrameLayout
  get() {
  val base = this as AndroidExtensionsBase

    return base.findViewByIdCached(base, R.id.container, FrameLayout::class.java)
  }

private val AndroidExtensionsBase.container: FrameLayout
  get() {
  return findViewByIdCached(this, R.id.container, FrameLayout::class.java)
}
