/*
 * Shows a plain String as a single status line in a multi-type list: onCreateViewHolder inflates
 * the status layout, and bind copies the string into its one TextView.
 */
package com.drabevan.module.position.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.position.R

import me.drakeet.multitype.ItemViewBinder

class StatusItemBinder : ItemViewBinder<String, StatusItemBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, data: String) {
        holder.bind(data)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_status, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val mItemStatus: TextView = itemView.findViewById(R.id.item_status)

        /**
         * The text is replaced on every bind, so a recycled row never keeps an earlier status.
         */
        fun bind(data: String) {
            mItemStatus.text = data
        }
    }
}
