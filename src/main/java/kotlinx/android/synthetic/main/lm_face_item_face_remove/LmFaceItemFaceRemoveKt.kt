/*
 * Exposes the remove_item CommonCell of the face remove layout on Activity and Fragment through
 * one shared private getter built on findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_remove

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.facemanager.R

private fun AndroidExtensionsBase.getRemove_item(): CommonCell =
        findViewByIdCached(this, R.id.remove_item, CommonCell::class.java)

/**
 * Throws ClassCastException if the Activity is not an AndroidExtensionsBase.
 */
val Activity.remove_item: CommonCell
    get() = (this as AndroidExtensionsBase).run { getRemove_item() }

val Fragment.remove_item: CommonCell
    get() = (this as AndroidExtensionsBase).run { getRemove_item() }
