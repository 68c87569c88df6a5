/*
 * Gives Activity and Fragment the include_appbar view of this layout by casting the receiver to
 * AndroidExtensionsBase and asking it for the view by id and class.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_instruction_mouth

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.include_appbar: View
  get() = findViewByIdCached(this, R.id.include_appbar, View::class.java)

// Activities and fragments using these extensions implement AndroidExtensionsBase.
public val Activity.include_appbar: View
  get() {
    // The cast throws ClassCastException if the receiver does not implement AndroidExtensionsBase.
    // The same instance is passed both as receiver and as first argument.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.include_appbar, View::class.java)
  }

public val Fragment.include_appbar: View
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.include_appbar, View::class.java)
  }
