/*
 * Extension properties on any View that fetch the automation-name dialog's widgets by id. Each
 * getter passes its receiver, an id from the camera module's R.id and the expected class to
 * KaceViewUtils.findViewById and returns the result. Nothing is stored, so every read repeats the
 * lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_automation_edittext.view

import android.view.View
import com.drabevan.module.camera.R

/**
 * The lm_camera_dialog_container view package also declares View.container, typed FrameLayout, so
 * a file that imports both gets an ambiguous name.
 */
val View.container: androidx.constraintlayout.widget.ConstraintLayout
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.container, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val View.et_automation_name: com.drabevan.module.camera.ui.dialog.LmCameraEdittextOutlinedBorderView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.et_automation_name, com.drabevan.module.camera.ui.dialog.LmCameraEdittextOutlinedBorderView::class.java)

val View.tv_automation_title: android.widget.TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_automation_title, android.widget.TextView::class.java)

val View.tv_name_cancel: android.widget.TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_name_cancel, android.widget.TextView::class.java)

val View.tv_name_confirm: android.widget.TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_name_confirm, android.widget.TextView::class.java)
