/*
 * Reads the doorbell-warning dialog's views from any View root through KaceViewUtils.findViewById.
 * Nothing is stored, so each property access repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_doorbell_warning.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.drabevan.module.camera.R

val View.btn_cancel: Button
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.btn_cancel, Button::class.java)

val View.btn_confirm: Button
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.btn_confirm, Button::class.java)

/**
 * Returned as plain View, the same declared type as its receiver.
 */
val View.divider: View
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.divider, View::class.java)

val View.tv_content: TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_content, TextView::class.java)
