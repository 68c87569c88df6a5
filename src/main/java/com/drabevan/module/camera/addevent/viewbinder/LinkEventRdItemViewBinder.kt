/*
 * Binds each ConnectEventEntity to one row of a multitype list, filling a CommonCell with the
 * event title, subject name, colour dot and link-state switch image. The row also holds delete and
 * rename buttons. Every tap is passed to the OnSlideItemClickListener given at construction,
 * together with the entity and the row's current adapter position. The view holder looks up its
 * three views once per inflated row and keeps them.
 */
package com.drabevan.module.camera.addevent.viewbinder

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.LinkState
import me.drakeet.multitype.ItemViewBinder

class LinkEventRdItemViewBinder(
    val context: Context,
    private val mSlideItemClickListener: OnSlideItemClickListener
) : ItemViewBinder<ConnectEventEntity, LinkEventRdItemViewBinder.RecordItemViewHolder>() {


    override fun onBindViewHolder(holder: RecordItemViewHolder, entity: ConnectEventEntity) {
        // The title is eventName alone unless the first param has a non-empty paramName, so
        // eventName "Motion" with paramName "Left" gives "Motion:Left".
        if (entity.params.isNotEmpty()) {
            if (!TextUtils.isEmpty(entity.params?.get(0)?.paramName)) {
                holder.commonCell.setTvCellLeft(entity.eventName + ":" + entity.params?.get(0)?.paramName)
            } else {
                holder.commonCell.setTvCellLeft(entity.eventName)
            }
        } else {
            holder.commonCell.setTvCellLeft(entity.eventName)
        }

        // The title is kept to one line with a trailing ellipsis, and the subject line below gets
        // up to two lines, both capped at the dp_120 width.
        holder.commonCell.tvCellLeft.maxLines = 1
        holder.commonCell.tvCellLeft.ellipsize = TextUtils.TruncateAt.END
        holder.commonCell.setTvCellLeftBottom(entity.subjectName)
        holder.commonCell.setTvCellLeftMaxSize(context.resources.getDimensionPixelOffset(R.dimen.dp_120))
        holder.commonCell.tvCellLeftBottom.maxWidth = context.resources.getDimensionPixelOffset(R.dimen.dp_120)
        holder.commonCell.tvCellLeftBottom.maxLines = 2
        holder.commonCell.tvCellLeftBottom.ellipsize = TextUtils.TruncateAt.END

        //小圆点
        holder.commonCell.ivCellLeft.setColorFilter(Color.parseColor(entity.color))

        // 切换状态
        if (entity.linkState == LinkState.LINKED.state) {
            holder.commonCell.ivCellRight.setImageResource(R.mipmap.icon_commun_switch_selected)
        } else {
            holder.commonCell.ivCellRight.setImageResource(R.mipmap.icon_commun_switch_unselected)
        }
        // The second icon shows only when a following row exists and has the same view type. With
        // 5 items, position 4 fails 4 < 4 and hides it, while position 2 shows it if position 3
        // has the same type.
        holder.commonCell.setIconSecondVisible(holder.adapterPosition < adapter.itemCount - 1 && adapter.getItemViewType(holder.adapterPosition) == adapter.getItemViewType(holder.adapterPosition + 1))

        // Positions are read when tapped, not at bind time, so they follow moves, and RecyclerView
        // returns NO_POSITION (-1) for a row already removed.
        holder.deleteItem.setOnClickListener {
            mSlideItemClickListener.onDelete(entity,holder.adapterPosition)
        }

        holder.renameItem.setOnClickListener {
            mSlideItemClickListener.onRename(entity,holder.adapterPosition)
        }

        holder.itemView.setOnClickListener {
            mSlideItemClickListener.onItemClick(entity,holder.adapterPosition)
        }

        holder.commonCell.ivCellRight.setOnClickListener {
            mSlideItemClickListener.onSwitchClick(entity, holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecordItemViewHolder {
        val root = inflater.inflate(R.layout.item_link_record, parent, false)
        return RecordItemViewHolder(root)
    }

    class RecordItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deleteItem: TextView = itemView.findViewById(R.id.delete_item)
        val renameItem: TextView = itemView.findViewById(R.id.rename_item)
        val commonCell: CommonCell = itemView.findViewById(R.id.commonCell)
    }


    interface OnSlideItemClickListener {
        fun onDelete(data: ConnectEventEntity,position: Int)
        fun onRename(data: ConnectEventEntity,position: Int)
        fun onItemClick(data: ConnectEventEntity,position: Int)
        fun onSwitchClick(data: ConnectEventEntity,position: Int)
    }

}
