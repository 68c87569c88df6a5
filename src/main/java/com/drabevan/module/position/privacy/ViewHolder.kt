/*
 * Looks up the icon view and the cell widget of one inflated device row once, so each bind can
 * reuse them.
 */
package com.drabevan.module.position.privacy

import com.drabevan.module.position.R
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.commonui.cell.CommonCell

class ViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView){
    val ivDeviceIcon = itemView.findViewById<ImageView>(R.id.ivDeviceIcon)
    val itemCell = itemView.findViewById<CommonCell>(R.id.commonCell)
}
