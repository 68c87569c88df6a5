/*
 * Binds one quick reply row: its name, its divider, and a click that forwards the row position.
 */
package com.drabevan.module.camera.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.QuickReplyFileInfoItem

class QuickReplyVH(itemView: View, private val onClick: (Int, QuickReplyFileInfoItem) -> Unit) :
    RecyclerView.ViewHolder(itemView){
    private val tv = itemView.findViewById<TextView>(R.id.tvName)
    private val divider = itemView.findViewById<View>(R.id.item_divider)
    fun bind(item: QuickReplyFileInfoItem) {
        val count = bindingAdapter?.itemCount ?: 0
        val isLocal = item.fileConfigType == 1
        // 非预设语音且为最后一项则隐藏分割线
        divider.visibility = if (!isLocal && bindingAdapterPosition == count - 1) View.GONE else View.VISIBLE
        tv.text = item.fileName ?: ""
        itemView.setOnClickListener {
            // The position is read at click time, not bind time, so it reflects any moves since
            // binding.
            onClick(bindingAdapterPosition, item)
        }
    }
}
