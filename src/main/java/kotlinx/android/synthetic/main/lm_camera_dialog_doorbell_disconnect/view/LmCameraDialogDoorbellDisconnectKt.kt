/*
 * Reads btn_i_know as a Button from any View root, and repeats the lookup on each access.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_doorbell_disconnect.view

import android.view.View
import android.widget.Button
import com.drabevan.module.camera.R

val View.btn_i_know: Button
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.btn_i_know, Button::class.java)
