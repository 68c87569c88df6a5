/*
 * Caches the four views of a device row so list binding does not search the layout again.
 */
package com.drabevan.sdk.device.function.replace.gateway

import com.drabevan.sdk.device.function.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup runs once, when the holder is constructed; if the row layout lacks one of these
     * ids, construction throws.
     */
    val ivDeviceIcon: ImageView = itemView.findViewById(R.id.ivDeviceIcon)
    val tvDeviceName: TextView = itemView.findViewById(R.id.tvDeviceName)
    val tvDevicePositionName: TextView = itemView.findViewById(R.id.tvDevicePositionName)
    val ivSelected: ImageView = itemView.findViewById(R.id.ivSelected)
}
