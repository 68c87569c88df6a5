/*
 * Binds FaceInfo items to sync_face_item_binder rows using the shared ViewHolder, passing it the
 * status flag and the row click listener on every bind; selection display and click gating happen
 * in ViewHolder.bind.
 */
package com.drabevan.module.facemanager.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceInfo
import me.drakeet.multitype.ItemViewBinder

class SyncFaceItemBinder(private val isShowStatus: Boolean, private val onItemClick: View.OnClickListener) :
    ItemViewBinder<FaceInfo, ViewHolder>() {

    override fun onBindViewHolder(
        holder: ViewHolder,
        info: FaceInfo
    ) {
        holder.bind(info, isShowStatus, onItemClick)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.sync_face_item_binder, parent, false)
        return ViewHolder(view)
    }
}
