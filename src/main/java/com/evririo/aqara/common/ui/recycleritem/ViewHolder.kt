/*
 * Row holder that looks up its text view once, when the holder is created.
 */
package com.evririo.aqara.common.ui.recycleritem

import com.evririo.aqara.R
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvMainInfo: TextView = itemView.findViewById(R.id.tv_log_item)
}
