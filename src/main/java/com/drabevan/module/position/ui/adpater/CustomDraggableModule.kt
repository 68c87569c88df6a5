/*
 * Adds drag-and-drop handling for the rows of a quick adapter, built on the library's draggable
 * module. The drag-moving and drag-end callbacks only pass through to the base module. A helper
 * tells whether a row wraps the default room.
 */
package com.drabevan.module.position.ui.adpater

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.evririo.aqara.service.bean.RoomsEntity

class CustomDraggableModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>) : BaseDraggableModule(baseQuickAdapter) {
    // 是否显示为禁止状态
    private var showForbidden = false


    /**
     * Returns true only for a PositionViewBean whose data is a RoomsEntity with isDefault set.
     * Null, other wrappers and any other object all give false.
     */
    private fun isDefault(any: Any?) :Boolean{
        return if (any is PositionViewBean<*>) {
            val dataT = any.data
            if (dataT is RoomsEntity) {
                dataT.isDefault
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder) {
        super.onItemDragEnd(viewHolder)

    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        super.onItemDragMoving(source, target)
    }

}
