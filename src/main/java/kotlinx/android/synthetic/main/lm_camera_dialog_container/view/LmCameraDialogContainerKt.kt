/*
 * Lets any View read its container child as a FrameLayout, looked up anew on every access.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_container.view

import android.view.View
import android.widget.FrameLayout
import com.drabevan.module.camera.R

val View.container: FrameLayout
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.container, FrameLayout::class.java)
