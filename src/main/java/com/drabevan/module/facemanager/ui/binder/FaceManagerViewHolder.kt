/*
 * Holds the three text views of a face row and fills them from a FaceInfo, choosing a sync status
 * text and wiring the remove button to the delete listener.
 */
package com.drabevan.module.facemanager.ui.binder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceInfo

class FaceManagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvFaceName: TextView
    private val tvStatus: TextView
    private val tvRemove: TextView

    init {
        tvFaceName = itemView.findViewById(R.id.tv_face_name)
        tvStatus = itemView.findViewById(R.id.tv_status)
        tvRemove = itemView.findViewById(R.id.tv_remove)
    }

    fun bindDataToUI(item: FaceInfo, showStatus: Boolean, listener: FaceManagerItemBinder.OnSlideItemClickListener?) {
        var status = ""
        if (showStatus) {
            tvStatus.visibility = View.VISIBLE
            // syncFailed is tested first, so a face that has failed and is also waiting for
            // deletion shows sync_failed; with neither, the status view stays visible but empty.
            status = if (item.syncFailed()) {
                app.getString(R.string.sync_failed)
            } else if (item.isWaitingDelete()) {
                app.getString(R.string.tips_syncing)
            } else {
                ""
            }
            tvStatus.text = status
        } else {
            tvStatus.visibility = View.GONE
            tvStatus.text = ""
        }
        tvRemove.clickWithFilter {
            // adapterPosition is read when the remove button is clicked, not when the row is
            // bound, so the listener gets the row's position at click time.
            listener?.onDelete(adapterPosition, item)
        }
        tvFaceName.text = item.faceName
    }
}
