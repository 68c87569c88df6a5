/*
 * Fills a selectable face row from a FaceInfo: bind uses showStatus and isImport to decide whether
 * the row is an inert "existing" entry or a clickable one with a selection icon, then sets the
 * name, the icon and the row tag.
 */
package com.drabevan.module.facemanager.ui.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceInfo

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mRemoveFace: TextView = itemView.findViewById(R.id.tv_remove)

    val tvFaceName: TextView
    val tvFaceStatus: TextView
    val ivSelect: ImageView

    init {
        tvFaceName = itemView.findViewById(R.id.tv_face_name)
        tvFaceStatus = itemView.findViewById(R.id.tv_face_status)
        ivSelect = itemView.findViewById(R.id.iv_select)
    }

    fun bind(info: FaceInfo, showStatus: Boolean, onItemClick: View.OnClickListener) {
        // With showStatus false, imported faces are handled like any other row and stay clickable
        // and selectable.
        if (showStatus && info.isImport()) {
            // Already imported faces ignore clicks
            itemView.clickWithFilter {}
            tvFaceStatus.visibility = View.VISIBLE
            tvFaceStatus.text = app.getString(R.string.tip_existing)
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
        // The icon follows selectState on every bind, including rows where ivSelect has just been
        // hidden.
        ivSelect.setBackgroundResource(if (info.selectState) R.mipmap.select_face_img else R.mipmap.unselect_face_img)
        // Storing the item in the tag lets a click listener, which receives only the row view,
        // read back the bound FaceInfo.
        itemView.tag = info
    }
}
