/*
 * Renders option labels as rows and highlights the row whose matching valueList entry equals the
 * bean's current value. A row's position indexes both items and bean.valueList, so the two are
 * expected to stay aligned. Tapping a row that is not selected writes that row's value into the
 * bean and passes the bean to block.
 */
package com.evririo.aqara.device.devicewidgets.horizontallist

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.aqara.R
import com.evririo.aqara.application.utils.TextParseUtils
import com.evririo.aqara.common.ui.recycleritem.RecycleActionBean
import org.jetbrains.anko.textColor

class HorizontalListViewAdapter(items: List<String> = emptyList(),
                                var bean: HorizontalListViewBean? = null,
                                val block:(RecycleActionBean) -> Unit): RecyclerView.Adapter<HorizontalListViewAdapter.ViewHolder>() {
    /**
     * The owning binder replaces this list wholesale before it calls notifyDataSetChanged.
     */
    var items: List<String>

    init {
        this.items = items
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvText.text = items[position]
        // Looked up by position in bean.valueList through TextParseUtils, passing an empty string
        // as the fallback.
        val value : String?= getValueFromValueListByIndex(position)

        // With no bean, bean?.value is null while the fetched value is a non-null String, so no
        // row is highlighted.
        if (TextUtils.equals(value, bean?.value)) {
            holder.tvText.textSize = 18f
            holder.tvText.textColor = Color.BLACK
            holder.indicator.visibility = View.VISIBLE
        } else {
            holder.tvText.textSize = 12f
            holder.tvText.textColor = Color.parseColor("#9922242F")
            holder.indicator.visibility = View.INVISIBLE
        }

        holder.itemView.setOnClickListener {
            // The bean is read when the tap happens, so a bean swapped in by the binder after this
            // bind is the one that gets updated.
            val bean = bean ?: return@setOnClickListener
            val value : String?= getValueFromValueListByIndex(position)
            // Tapping the row that is already selected is ignored, so block only fires when the
            // value actually changes.
            if (TextUtils.equals(value, bean.value)) {
                return@setOnClickListener
            }

            bean.value = value
            block(bean)
        }
    }

    private fun getValueFromValueListByIndex(position: Int): String {
        val value : String = TextParseUtils.getValueByIndex(bean?.valueList, position, "")
        return value
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.device_horizontal_list_view_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvText: TextView = itemView.findViewById(R.id.tvText)
        var indicator: View = itemView.findViewById(R.id.indicatorId)
    }
}
