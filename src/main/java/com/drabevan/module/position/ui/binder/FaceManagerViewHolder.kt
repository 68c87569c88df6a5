/*
 * Holds the name, status and remove views of one face-management row and fills them for a face,
 * showing the status text only when the owner asks for it.
 */
package com.drabevan.module.position.ui.binder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.bean.FaceInfo

internal class FaceManagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvFaceName: TextView = itemView.findViewById(R.id.tvFaceName)
    private val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
    private val tvRemove: TextView = itemView.findViewById(R.id.remove_face)

    fun bindDataToUI(
        item: FaceInfo,
        isShowStatus: Boolean,
        listener: FaceManagerItemBinder.OnSlideItemClickListener?
    ) {
        if (isShowStatus) {
            tvStatus.visibility = View.VISIBLE
            // Sync failure is checked before pending deletion, so a face in both states shows only
            // the sync-failed text, and a face in neither state shows an empty label.
            tvStatus.text = when {
                item.syncFailed() -> app.getString(R.string.sync_failed)
                item.isWaitingDelete() -> app.getString(R.string.daily_face_waiting_delete)
                else -> ""
            }
        } else {
            tvStatus.visibility = View.GONE
            // The text is cleared as well as hidden, so a recycled row keeps no text from an
            // earlier face.
            tvStatus.text = ""
        }
        tvRemove.clickWithFilter {
            listener?.onDelete(adapterPosition, item)
        }
        tvFaceName.text = item.faceName
    }
}
