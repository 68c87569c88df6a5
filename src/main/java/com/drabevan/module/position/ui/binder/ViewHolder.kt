/*
 * Fills one face row for selection. When statuses are shown, a face that is already imported gets
 * a failure label, no select icon and a click handler that does nothing. Every other face gets the
 * caller's click listener and a select icon that reflects selectState.
 */
package com.drabevan.module.position.ui.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.bean.FaceInfo

internal class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvFaceName: TextView = itemView.findViewById(R.id.tv_face_name)
    val tvFaceStatus: TextView = itemView.findViewById(R.id.tv_face_status)
    var mRemoveFace: TextView = itemView.findViewById(R.id.remove_face)
    val ivSelect: ImageView = itemView.findViewById(R.id.iv_select)

    fun bind(info: FaceInfo, isShowStatus: Boolean, onItemClick: View.OnClickListener) {
        if (isShowStatus && info.isImport()) {
            // Already imported faces are not selectable
            itemView.clickWithFilter { }
            tvFaceStatus.visibility = View.VISIBLE
            tvFaceStatus.text = app.getString(R.string.add_fail)
            ivSelect.visibility = View.GONE
        } else {
            itemView.clickWithFilter {
                onItemClick.onClick(it)
            }
            tvFaceStatus.visibility = View.GONE
            tvFaceStatus.text = ""
            ivSelect.visibility = View.VISIBLE
        }
        tvFaceName.text = info.faceName
        ivSelect.setBackgroundResource(if (info.selectState) R.drawable.ic_selected else R.drawable.ic_unselected)
        // The face is stored as the row's tag, so a click listener that receives the view can read
        // which face was tapped.
        itemView.tag = info
    }
}
