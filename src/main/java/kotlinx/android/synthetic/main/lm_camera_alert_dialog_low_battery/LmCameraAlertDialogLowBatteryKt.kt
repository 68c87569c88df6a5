/*
 * Extension properties that give an Activity or a Fragment typed access to the image, content text
 * and confirm button of the low-battery alert layout. Each getter casts its receiver to
 * AndroidExtensionsBase and passes the id and the expected view class to findViewByIdCached. A
 * receiver that does not implement AndroidExtensionsBase throws ClassCastException on first
 * access.
 */
@file:JvmName("LmCameraAlertDialogLowBatteryKt")

package kotlinx.android.synthetic.main.lm_camera_alert_dialog_low_battery

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/** Views of lm_camera_alert_dialog_low_battery, looked up by id through the screen's AndroidExtensionsBase view cache. */
val Activity.image: android.widget.ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.image, android.widget.ImageView::class.java)

val Activity.contentTextView: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.contentTextView, android.widget.TextView::class.java)

val Activity.buttonConfirm: android.widget.Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.buttonConfirm, android.widget.Button::class.java)

/**
 * The Fragment variants pass the fragment itself, not its host activity, as the first argument of
 * findViewByIdCached.
 */
val Fragment.image: android.widget.ImageView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.image, android.widget.ImageView::class.java)

val Fragment.contentTextView: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.contentTextView, android.widget.TextView::class.java)

val Fragment.buttonConfirm: android.widget.Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.buttonConfirm, android.widget.Button::class.java)
