/*
 * Shows UpdateLog entries as rows inflated from commonui_item_update_log, each with a title and
 * content text. Lists arrive through ListAdapter.submitList, and the UpdateLog companion passed to
 * the constructor decides which rows count as changed.
 */
package com.drabevan.commonui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.commonui.R

internal class UpdateLogAdapter : ListAdapter<UpdateLog, RecyclerView.ViewHolder>(UpdateLog) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val mView = LayoutInflater.from(parent.context)
            .inflate(R.layout.commonui_item_update_log, parent, false)
        return ViewHolder(mView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only creates this class's ViewHolder, so the check always passes;
        // getItem reads from the most recently submitted list.
        if (holder is ViewHolder) {
            holder.bindDataToUI(getItem(position))
        }
    }

    /**
     * Finds the two TextViews once per holder, so each bind only sets text.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvContent: TextView = itemView.findViewById(R.id.tv_content)

        fun bindDataToUI(item: UpdateLog) {
            tvTitle.text = item.title
            tvContent.text = item.content
        }
    }

    companion object
}
