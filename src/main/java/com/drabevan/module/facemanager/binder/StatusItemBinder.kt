/*
 * Binds a plain String into a RecyclerView row for a multitype adapter. onCreateViewHolder
 * inflates the status layout, and the holder writes each string into its item_status TextView.
 */
package com.drabevan.module.facemanager.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.facemanager.R

import me.drakeet.multitype.ItemViewBinder

class StatusItemBinder : ItemViewBinder<String, StatusItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(
            R.layout.module_face_item_status_layout,
            parent,
            false
        )
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: String) {
        holder.bind(data)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mItemStatus: TextView = itemView.findViewById(R.id.item_status)
        /**
         * The text is replaced on every bind, so a recycled row does not show an earlier status.
         */
        fun bind(data: String) {
            mItemStatus.text = data
        }
    }
}
