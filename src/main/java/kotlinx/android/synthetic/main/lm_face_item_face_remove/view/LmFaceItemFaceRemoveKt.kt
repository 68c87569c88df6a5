/*
 * Finds the remove_item CommonCell under a View receiver through KaceViewUtils.findViewById, with
 * no receiver cast.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_remove.view

import android.view.View

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.facemanager.R

fun View.getRemove_item() = KaceViewUtils.findViewById(this, R.id.remove_item,
        CommonCell::class.java)
