/*
 * Finds the CameraPasswordLayout under R.id.password_layout inside any View, calling
 * KaceViewUtils.findViewById again on every property read.
 */
package kotlinx.android.synthetic.main.lm_camera_pwd_fullscreen_layout.view

import android.view.View

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.CameraPasswordLayout

public val View.password_layout: CameraPasswordLayout
  get() = KaceViewUtils.findViewById<CameraPasswordLayout>(this, R.id.password_layout, CameraPasswordLayout::class.java)
