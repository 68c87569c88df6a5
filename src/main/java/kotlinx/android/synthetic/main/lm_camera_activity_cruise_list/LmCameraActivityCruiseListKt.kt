/*
 * Gives an Activity or Fragment the R.id.fragment_container view as a FrameLayout by casting the
 * receiver to AndroidExtensionsBase, then calling findViewByIdCached with it, the id and the
 * class.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_cruise_list

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public val Activity.fragment_container: FrameLayout
  get() {
  val base = this as AndroidExtensionsBase

    return base.findViewByIdCached(base, R.id.fragment_container, FrameLayout::class.java)
  }

public val Fragment.fragment_container: FrameLayout
  get() {
  // A Fragment that does not implement AndroidExtensionsBase throws ClassCastException at this
  // cast.
  val base = this as AndroidExtensionsBase

    return base.findViewByIdCached(base, R.id.fragment_container, FrameLayout::class.java)
  }

private val AndroidExtensionsBase.fragment_container: FrameLayout
  get() {
  return findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java)
}
