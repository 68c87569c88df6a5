/*
 * Reads item_status from a View of the status item title layout through
 * KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_face_status_item_title.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

val View.item_status: TextView 
    get() = KaceViewUtils.findViewById(this, R.id.item_status, TextView::class.java)
