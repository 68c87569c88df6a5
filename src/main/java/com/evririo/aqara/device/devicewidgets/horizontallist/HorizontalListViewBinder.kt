/*
 * Binds each HorizontalListViewBean to a row that holds a nested horizontal RecyclerView. On every
 * bind the holder turns the bean's option objects into display labels. It then either creates a
 * HorizontalListViewAdapter the first time or refreshes the existing one with the new labels and
 * bean. Taps on options reach the block passed to this binder through that adapter.
 */
package com.evririo.aqara.device.devicewidgets.horizontallist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.evririo.aqara.R
import com.evririo.aqara.application.utils.TextParseUtils
import com.evririo.aqara.common.ui.recycleritem.RecycleActionBean
import me.drakeet.multitype.ItemViewBinder

/**
 * Shows the "name" entries of the bean's valueList as a horizontally scrolling list.
 */
class HorizontalListViewBinder(val block:(RecycleActionBean) -> Unit): ItemViewBinder<HorizontalListViewBean, HorizontalListViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: HorizontalListViewBean) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.device_horizontal_list_view, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rvItems: RecyclerView = itemView.findViewById(R.id.rvItems)
        private var adapter : HorizontalListViewAdapter ?= null

        fun onBind(bean : HorizontalListViewBean) {

            val dataList = mutableListOf<String>()
            // Only JSONObject entries produce a label, so label positions match valueList
            // positions only while every entry is a JSONObject. The adapter relies on that match
            // to map a tapped row back to its value.
            bean.valueList?.forEachIndexed { index, any ->
                if (any is JSONObject) {
                    val nameKey = TextParseUtils.parseTextPro(any.getString("name"))
                    dataList.add(nameKey)
                }
            }
            // A recycled holder keeps its adapter and layout manager, so rebinding swaps the data
            // instead of rebuilding the list.
            if (adapter == null) {
                adapter = HorizontalListViewAdapter(dataList, bean, this@HorizontalListViewBinder.block)
                rvItems.adapter = adapter
                rvItems.layoutManager = LinearLayoutManager(rvItems.context,LinearLayoutManager.HORIZONTAL, false)
            } else {
                adapter?.items = dataList
                adapter?.bean = bean
                adapter?.notifyDataSetChanged()
            }

        }
    }

}
