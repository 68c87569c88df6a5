/*
 * Supplies selectable face rows to a multitype list, inflating the face list layout into the
 * shared ViewHolder and passing each face, the status flag and the row click listener to its bind
 * step.
 */
package com.drabevan.module.position.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabevan.module.position.R
import com.drabevan.module.position.model.bean.FaceInfo
import me.drakeet.multitype.ItemViewBinder

internal class SyncFaceItemBinder(
    private val isShowStatus: Boolean,
    private val onItemClick: View.OnClickListener
) : ItemViewBinder<FaceInfo, ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, info: FaceInfo) {
        holder.bind(info, isShowStatus, onItemClick)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.item_face_list,
                parent, false
            )
        )
    }
}
