/*
 * Feeds quick reply items to a RecyclerView. submit replaces the whole backing list, each created
 * holder gets the constructor's click callback, and binding hands the row's item to its holder.
 */
package com.drabevan.module.camera.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.QuickReplyFileInfoItem

class QuickReplyAdapter(
    private val onClick: (position: Int, item: QuickReplyFileInfoItem) -> Unit
) : RecyclerView.Adapter<QuickReplyVH>() {
    private val items = mutableListOf<QuickReplyFileInfoItem>()

    fun submit(newItems: List<QuickReplyFileInfoItem>) {
        items.clear()
        items.addAll(newItems)
        // A full refresh rebinds every row, so each holder recomputes its divider against the new
        // item count.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickReplyVH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_quick_reply_item, parent, false)
        return QuickReplyVH(v, onClick)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: QuickReplyVH, position: Int) {
        holder.bind(items[position])
    }
}
