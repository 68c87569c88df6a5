package com.drabevan.sdk.device.function.matter.ecology

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.sdk.device.function.R

/**
 * One linked-ecosystem row of MatterBrandListAdapter: name, maker and the remove button.
 */
class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val tvName: TextView = itemView.findViewById(R.id.tvName)
    val tvSub: TextView = itemView.findViewById(R.id.tvSub)
    val tvRemove: TextView = itemView.findViewById(R.id.tvRemove)
}
