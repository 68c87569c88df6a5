/*
 * Binds each FaceInfo to a face row in a MultiType list: onCreateViewHolder inflates
 * face_manager_item_binder into a FaceManagerViewHolder, and onBindViewHolder hands the item, the
 * status flag and the delete listener to that holder, then attaches the row click.
 */
package com.drabevan.module.facemanager.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceInfo
import me.drakeet.multitype.ItemViewBinder

class FaceManagerItemBinder(private val isShowStatus: Boolean, private val onClickListener: View.OnClickListener? = null, private val slideListener: OnSlideItemClickListener? = null) :
    ItemViewBinder<FaceInfo, FaceManagerViewHolder>() {
    override fun onBindViewHolder(viewHolder: FaceManagerViewHolder, item: FaceInfo) {
        viewHolder.bindDataToUI(item, isShowStatus, slideListener)
        // The row click is attached again on every bind, and with a null onClickListener the row
        // still takes the click but forwards nothing.
        viewHolder.itemView.clickWithFilter {
            onClickListener?.onClick(it)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FaceManagerViewHolder {
        val view = inflater.inflate(R.layout.face_manager_item_binder, parent, false)
        return FaceManagerViewHolder(view)
    }

    interface OnSlideItemClickListener {
        fun onDelete(position: Int, item: FaceInfo)
    }
}
