/*
 * Binds warning-text items to rows: each holder inflates its own row layout, and each bind copies
 * the item's description into the holder's text view.
 */
package com.evririo.aqara.common.ui.recycleritem

import com.evririo.aqara.R
import android.view.LayoutInflater
import android.view.ViewGroup

import me.drakeet.multitype.ItemViewBinder

class WarningTextBeanBinder :
    ItemViewBinder<WarningTextBean, ViewHolder>() {
    override fun onBindViewHolder(vh: ViewHolder, t: WarningTextBean) {
        vh.tvMainInfo.text = t.desc
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Parent supplies layout params only; the list attaches the row itself.
        val root = inflater.inflate(R.layout.item_single_warning_text, parent, false)
        return ViewHolder(root!!)
    }
}
