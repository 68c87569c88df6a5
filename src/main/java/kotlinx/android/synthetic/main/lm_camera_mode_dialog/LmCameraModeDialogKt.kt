/*
 * Gives Activities and Fragments a nullable fragment_container FrameLayout for the mode dialog
 * layout. It casts the receiver to AndroidExtensionsBase and calls findViewByIdCached through a
 * private inline getter. A receiver that does not implement that interface makes the cast throw
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_mode_dialog

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public val Activity.fragment_container: FrameLayout?
  get() = (this as AndroidExtensionsBase).fragment_container

public val Fragment.fragment_container: FrameLayout?
  get() = (this as AndroidExtensionsBase).fragment_container

private val AndroidExtensionsBase.fragment_container: FrameLayout?
  inline get() = findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java)
