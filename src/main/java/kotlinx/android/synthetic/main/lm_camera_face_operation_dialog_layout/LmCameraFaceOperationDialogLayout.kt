/*
 * Exposes the cancel, remove and remove-from-group text views of the face operation dialog layout
 * as typed properties on Activity and Fragment. Each follows the same path as the choice item
 * properties: it casts the receiver to AndroidExtensionsBase, then calls a private helper that
 * passes it, the R id and TextView to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_face_operation_dialog_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Throws ClassCastException when the Activity is not an AndroidExtensionsBase.
 */
public val Activity.tv_cancel: TextView
    get() = (this as AndroidExtensionsBase).getTv_cancel()

private fun AndroidExtensionsBase.getTv_cancel(): TextView = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public val Fragment.tv_cancel: TextView
    get() = (this as AndroidExtensionsBase).getTv_cancel()

public val Activity.tv_remove: TextView
    get() = (this as AndroidExtensionsBase).getTv_remove()

private fun AndroidExtensionsBase.getTv_remove(): TextView = findViewByIdCached(this, R.id.tv_remove, TextView::class.java)

public val Fragment.tv_remove: TextView
    get() = (this as AndroidExtensionsBase).getTv_remove()

public val Activity.tv_remove_from_group: TextView
    get() = (this as AndroidExtensionsBase).getTv_remove_from_group()

private fun AndroidExtensionsBase.getTv_remove_from_group(): TextView = findViewByIdCached(this, R.id.tv_remove_from_group, TextView::class.java)

public val Fragment.tv_remove_from_group: TextView
    get() = (this as AndroidExtensionsBase).getTv_remove_from_group()
