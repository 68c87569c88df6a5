/*
 * Resolves the CameraPasswordLayout under R.id.password_layout for an Activity or a Fragment. Each
 * getter casts the receiver to AndroidExtensionsBase and calls its findViewByIdCached, passing the
 * receiver as the container.
 */
package kotlinx.android.synthetic.main.lm_camera_pwd_fullscreen_layout

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.CameraPasswordLayout

private val AndroidExtensionsBase.password_layout: CameraPasswordLayout
  get() = findViewByIdCached<com.drabevan.module.camera.ui.CameraPasswordLayout>(this, R.id.password_layout, CameraPasswordLayout::class.java)

/**
 * Throws ClassCastException when the Activity is not an AndroidExtensionsBase. The getter has no
 * backing field, so each read repeats the call.
 */
public val Activity.password_layout: CameraPasswordLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<com.drabevan.module.camera.ui.CameraPasswordLayout>(base, R.id.password_layout, CameraPasswordLayout::class.java)
  }

public val Fragment.password_layout: CameraPasswordLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached<com.drabevan.module.camera.ui.CameraPasswordLayout>(base, R.id.password_layout, CameraPasswordLayout::class.java)
  }
