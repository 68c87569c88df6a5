/*
 * Gives an Activity or a Fragment typed access to the views of the automation name edit dialog
 * layout. Each public property casts its receiver to AndroidExtensionsBase and defers to a private
 * inline getter. That getter passes the receiver, the id and the expected class to
 * findViewByIdCached, so a host that lacks the interface throws ClassCastException. The cancel and
 * confirm controls are plain TextViews, and the name field is the camera module's
 * LmCameraEdittextOutlinedBorderView.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_automation_edittext

import android.app.Activity
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.LmCameraEdittextOutlinedBorderView

private inline val AndroidExtensionsBase.tv_automation_title: TextView get() = findViewByIdCached(this, R.id.tv_automation_title, TextView::class.java)
/**
 * Typed as LmCameraEdittextOutlinedBorderView from the dialog package, so callers get that class's
 * own API without a further cast.
 */
private inline val AndroidExtensionsBase.et_automation_name: LmCameraEdittextOutlinedBorderView get() = findViewByIdCached(this, R.id.et_automation_name, LmCameraEdittextOutlinedBorderView::class.java)
private inline val AndroidExtensionsBase.container: ConstraintLayout get() = findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)
private inline val AndroidExtensionsBase.tv_name_cancel: TextView get() = findViewByIdCached(this, R.id.tv_name_cancel, TextView::class.java)
private inline val AndroidExtensionsBase.tv_name_confirm: TextView get() = findViewByIdCached(this, R.id.tv_name_confirm, TextView::class.java)
val Activity.tv_automation_title: TextView get() = (this as AndroidExtensionsBase).tv_automation_title
val Activity.et_automation_name: LmCameraEdittextOutlinedBorderView get() = (this as AndroidExtensionsBase).et_automation_name
/**
 * The property named container is typed as ConstraintLayout, the class this file expects for that
 * id in this layout.
 */
val Activity.container: ConstraintLayout get() = (this as AndroidExtensionsBase).container
val Activity.tv_name_cancel: TextView get() = (this as AndroidExtensionsBase).tv_name_cancel
val Activity.tv_name_confirm: TextView get() = (this as AndroidExtensionsBase).tv_name_confirm
val Fragment.tv_automation_title: TextView get() = (this as AndroidExtensionsBase).tv_automation_title
val Fragment.et_automation_name: LmCameraEdittextOutlinedBorderView get() = (this as AndroidExtensionsBase).et_automation_name
val Fragment.container: ConstraintLayout get() = (this as AndroidExtensionsBase).container
val Fragment.tv_name_cancel: TextView get() = (this as AndroidExtensionsBase).tv_name_cancel
val Fragment.tv_name_confirm: TextView get() = (this as AndroidExtensionsBase).tv_name_confirm
