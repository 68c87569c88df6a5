/*
 * Activity and Fragment versions of the RTSP password tip's two views, both going through
 * AndroidExtensionsBase.findViewByIdCached; Kotlin chooses the version by the receiver's static
 * type.
 */
@file:JvmName("DialogRtspPasswordTipKt")

package kotlinx.android.synthetic.main.dialog_rtsp_password_tip

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/** Views of dialog_rtsp_password_tip, looked up by id through the screen's AndroidExtensionsBase view cache. */
val Activity.tv_content: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, android.widget.TextView::class.java)

val Activity.cancel_view: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cancel_view, android.widget.TextView::class.java)

/**
 * Fragment.tv_content is also declared, without the cast, in the
 * device_function_dialog_text_content package; which one runs depends on the import.
 */
val Fragment.tv_content: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, android.widget.TextView::class.java)

val Fragment.cancel_view: android.widget.TextView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cancel_view, android.widget.TextView::class.java)
