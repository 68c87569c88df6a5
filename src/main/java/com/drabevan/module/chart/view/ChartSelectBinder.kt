/*
 * Binds each string to a row that shows it, highlights the row whose index matches
 * selectedPosition with a marker and a background color, and sends every click to the single
 * listener it was given. The string is stored as the row's tag so the listener can tell which row
 * was tapped.
 */
package com.drabevan.module.chart.view

import com.drabevan.module.chart.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import me.drakeet.multitype.ItemViewBinder

class ChartSelectBinder(val onClickListener: View.OnClickListener) : ItemViewBinder<String, ChartSelectBinder.ViewHolder>() {
    var selectedPosition = 0

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.home_select_item, parent, false)
        return ViewHolder(root)
    }


    /**
     * Declared inner so that bind can read the binder's selectedPosition.
     */
    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val viewSelected: View = itemView.findViewById(R.id.view_selected)

        fun bind(title: String) {
            itemView.tag = title
            tvTitle.text = title
            // Rows are matched by adapter position, not by string, and a change to
            // selectedPosition shows only after the row is bound again.
            viewSelected.visibility = if (adapterPosition == selectedPosition) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            itemView.setBackgroundColor(
                if (adapterPosition == selectedPosition) {
                    itemView.context.resources.getColor(R.color.home_background_selection)
                } else {
                    itemView.context.resources.getColor(R.color.white)
                }
            )

            itemView.setOnClickListener(onClickListener)
        }


    }
}
