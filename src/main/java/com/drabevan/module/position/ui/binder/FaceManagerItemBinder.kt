/*
 * Supplies face-management rows to a multitype list, building holders from the face manager layout
 * and passing each item, the status flag and the delete listener to the holder on bind. Row clicks
 * go to an optional click listener.
 */
package com.drabevan.module.position.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.bean.FaceInfo
import me.drakeet.multitype.ItemViewBinder

internal class FaceManagerItemBinder(
    private val isShowStatus: Boolean,
    private val onClickListener: View.OnClickListener? = null,
    private val slideListener: OnSlideItemClickListener? = null
) :
    ItemViewBinder<FaceInfo, FaceManagerViewHolder>() {
    override fun onBindViewHolder(viewHolder: FaceManagerViewHolder, item: FaceInfo) {
        viewHolder.bindDataToUI(item, isShowStatus, slideListener)
        viewHolder.itemView.clickWithFilter {
            onClickListener?.onClick(it)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FaceManagerViewHolder {
        return FaceManagerViewHolder(
            inflater.inflate(
                R.layout.item_face_manager,
                parent,
                false
            )
        )
    }

    /**
     * The holder's remove button calls this with the row's adapter position and the face the row
     * was bound to.
     */
    interface OnSlideItemClickListener {
        fun onDelete(position: Int, info: FaceInfo)
    }
}
