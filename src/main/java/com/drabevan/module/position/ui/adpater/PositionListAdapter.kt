/*
 * Lists homes as rounded card rows with a name, an optional formatted sub line, an owner or
 * permission icon and a share count, and supports drag reordering. Setting mIsSwaping turns
 * dragging on or off and rebinds every row so the drag handle icon follows it. Corner radii come
 * from each row's position at bind time, so the drag listener forces a full rebind whenever a drag
 * touches the first or last slot.
 */
package com.drabevan.module.position.ui.adpater

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.utils.setRoundCorners
import com.evririo.aqara.service.bean.HomeEntity
import org.jetbrains.anko.dimen
import android.widget.ImageView
import android.widget.TextView
import android.view.View

class PositionListAdapter : BaseQuickAdapter<PositionViewBean<HomeEntity>, BaseViewHolder>(R.layout.position_item_position), DraggableModule {
    var mIsSwaping = false
        set(value) {
            field = value
            draggableModule.isDragEnabled = mIsSwaping
            notifyDataSetChanged()
        }

    init {
        draggableModule.setOnItemDragListener(object : OnItemDragListener {
            var dragStartIndex = -1

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                dragStartIndex = pos
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                // The end rows carry the rounded corners. Moving the item at 0 to 2 in a five-row
                // list leaves a new row at 0 that keeps square corners until this rebind.
                if (dragStartIndex == 0 || dragStartIndex == itemCount - 1 || pos == 0 || pos == itemCount - 1) {
                    notifyDataSetChanged()
                }
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: PositionViewBean<HomeEntity>) {
        // Only the first row gets top corners and only the last row gets bottom corners. With a
        // single row, both apply.
        val radius = context.dimen(R.dimen.dp_8)
        val currentPosition = getItemPosition(item)
        var top = 0
        if (currentPosition == 0) {
            top = radius
        }
        var bottom = 0
        if (currentPosition == itemCount - 1) {
            bottom = radius
        }
        holder.itemView.setRoundCorners(top, top, bottom, bottom)

        val tvMain = holder.getView<TextView>(R.id.tv_main)
        val ivOwner = holder.getView<ImageView>(R.id.iv_owner)
        val ivDrag = holder.getView<ImageView>(R.id.iv_drag)
        val tv_sub = holder.getView<TextView>(R.id.tv_sub)
        val tvShareCount = holder.getView<TextView>(R.id.tv_share_count)
        val divider1 = holder.getView<View>(R.id.viewDivider1)
        val divider2 = holder.getView<View>(R.id.viewDivider2)

        // The tags expose the home entity on the row and the whole bean on the handle to any code
        // that reads them later.
        holder.itemView.tag = item.data
        ivDrag.tag = item

        if (mIsSwaping) {
            ivDrag.setImageResource(R.drawable.selector_place_drag)
        } else {
            ivDrag.setImageResource(R.drawable.icon_transparent)
        }

        tvMain.text = item.mainInfo
        // A format id of zero means there is no sub line, and the share count and both dividers
        // are hidden with it.
        if (item.subInfoFormatStringID != 0) {
            tv_sub.visibility = View.VISIBLE
            tv_sub.text = getApp().getString(item.subInfoFormatStringID, item.subInfo)
            item.data.let {
                val hasShareCount = it.shareCount > 0

                tvShareCount.visibility = if (hasShareCount) { View.VISIBLE } else { View.GONE }
                divider1.visibility = if (hasShareCount) { View.VISIBLE } else { View.GONE }

                // Owners get no icon. Any other home shows the white permission icon.
                val hideOwner = it.isOwner
                ivOwner.visibility = if (hideOwner) { View.GONE } else { View.VISIBLE }
                if (!hideOwner && !it.isOwner) {
                    ivOwner.setImageResource(R.drawable.position_icon_permission_white)
                }
                if (hasShareCount) {
                    // This formats shareCount plus one, so a home with shareCount 2 shows 3.
                    tvShareCount.text = getApp().getString(R.string.hm_share_to, it.shareCount + 1)
                }
            }

            divider2.visibility = View.VISIBLE
        } else {
            tv_sub.visibility = View.GONE
            divider1.visibility = View.GONE
            divider2.visibility = View.GONE
            tvShareCount.visibility = View.GONE
        }
    }
}
