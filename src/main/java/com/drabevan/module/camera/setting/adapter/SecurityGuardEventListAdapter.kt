/*
 * Shows security guard events in a list through the library's multi-type delegate adapter. Every
 * item resolves to one view type backed by item_security_guard_event. convert fills the title, the
 * body and a colored shape background, and it does so only for SecurityGuardEntity.Data items.
 */
package com.drabevan.module.camera.setting.adapter

import com.drabevan.module.camera.R

import android.graphics.Color
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeView
import com.drabevan.module.camera.model.entity.SecurityGuardEntity

class SecurityGuardEventListAdapter : BaseDelegateMultiAdapter<Any, BaseViewHolder>() {

    init {
        val multiTypeDelegate = object : BaseMultiTypeDelegate<Any>() {
            override fun getItemType(data: List<Any>, position: Int): Int {
                // Both branches return GUARD_EVENT_ITEM_TYPE, the only type registered below, so
                // every item gets the same layout whatever its class.
                return when (data[position]) {
                    is SecurityGuardEntity.Data -> GUARD_EVENT_ITEM_TYPE
                    else -> GUARD_EVENT_ITEM_TYPE
                }
            }
        }
        multiTypeDelegate.addItemType(GUARD_EVENT_ITEM_TYPE, R.layout.item_security_guard_event)
        // The delegate is installed in init so it exists before any view holder is created.
        setMultiTypeDelegate(multiTypeDelegate)

    }

    companion object {
        const val GUARD_EVENT_ITEM_TYPE = 0

    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items that are not SecurityGuardEntity.Data get no binding at all.
        when (item) {
            is SecurityGuardEntity.Data -> {
                holder.setText(R.id.tv_title, item.eventName)
                holder.setText(R.id.tv_body, item.eventMessage)
                val shapeDrawableBuilder = holder.getView<ShapeView>(R.id.bg_color).shapeDrawableBuilder
                // Color.parseColor accepts strings such as "#FF0000" and throws
                // IllegalArgumentException on a string it cannot parse.
                shapeDrawableBuilder.setSolidColor(Color.parseColor(item.color))
                shapeDrawableBuilder.intoBackground()
            }
        }
    }

}
