/*
 * Renders each ConnectEventEntity as one row of a multitype list, setting the cell's title, second
 * line, tinted left icon and linked or unlinked check image on every bind. Taps on the row, the
 * check image and the hidden delete and rename actions all go to the one OnSlideItemClickListener
 * given at construction, together with the holder's position at the moment of the tap. Whether the
 * cell's second icon shows depends on the next row in the shared adapter.
 */
package com.drabevan.module.camera.addevent.viewbinder

import com.drabevan.module.camera.R

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.LinkState

import me.drakeet.multitype.ItemViewBinder

class LinkEventRdItemViewBinderV2(val context: Context, private val mSlideItemClickListener: OnSlideItemClickListener) : ItemViewBinder<ConnectEventEntity, LinkEventRdItemViewBinderV2.RecordItemViewHolder>() {
    override fun onBindViewHolder(holder: RecordItemViewHolder, entity: ConnectEventEntity) {
        // The title is the event name, with the first parameter's name added after a colon when
        // that name is not empty. For example, name "Motion" and first parameter "Door" give
        // "Motion:Door", while an empty parameter list gives just "Motion".
        if(entity.params.isNotEmpty()){
            if(!TextUtils.isEmpty(entity.params?.get(0)?.paramName)){
                holder.commonCell.setTvCellLeft(entity.eventName + ":" + entity.params?.get(0)?.paramName)
            }else{
                holder.commonCell.setTvCellLeft(entity.eventName)
            }
        }else{
            holder.commonCell.setTvCellLeft(entity.eventName)
        }
        holder.commonCell.tvCellLeft.maxLines = 1
        holder.commonCell.tvCellLeft.ellipsize = TextUtils.TruncateAt.END

        holder.commonCell.setTvCellLeftBottom(entity.subjectName)
        holder.commonCell.setTvCellLeftMaxSize(context.resources.getDimensionPixelOffset(R.dimen.device_131))
        holder.commonCell.tvCellLeftBottom.maxWidth = context.resources.getDimensionPixelOffset(R.dimen.device_131)

        holder.commonCell.tvCellLeftBottom.maxLines = 2
        holder.commonCell.tvCellLeftBottom.ellipsize = TextUtils.TruncateAt.END
        // Color.parseColor throws IllegalArgumentException when the entity's color string is not
        // in a format it accepts, so every entity needs a parsable color.
        holder.commonCell.ivCellLeft.setColorFilter(Color.parseColor(entity.color))

        if(entity.linkState== LinkState.LINKED.getState()){
            holder.commonCell.ivCellRight.setImageResource(R.drawable.cb_selected)
        }else{
            holder.commonCell.ivCellRight.setImageResource(R.drawable.cb_unselected)
        }

        var isSupportSliding = false
        // The second icon shows only when the next row has the same view type, so the last row
        // never shows it. In a five-row list, row 4 always gets false, and row 2 gets true only if
        // row 3 has the same view type as row 2.
        if (holder.adapterPosition < adapter.itemCount - 1) {
            isSupportSliding = adapter.getItemViewType(holder.adapterPosition) == adapter.getItemViewType(holder.adapterPosition + 1)
        }
        holder.commonCell.setIconSecondVisible(isSupportSliding)
        // Every listener reads adapterPosition when tapped rather than when bound, so the position
        // passed reflects moves made after this bind.
        holder.deleteItem.setOnClickListener {
            mSlideItemClickListener.onDelete(entity, holder.adapterPosition)
        }
        holder.renameItem.setOnClickListener {
            mSlideItemClickListener.onRename(entity, holder.adapterPosition)
        }
        holder.itemView.setOnClickListener {
            mSlideItemClickListener.onItemClick(entity, holder.adapterPosition)
        }
        holder.commonCell.ivCellRight.setOnClickListener {
            mSlideItemClickListener.onSwitchClick(entity, holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecordItemViewHolder {
        val view = inflater.inflate(R.layout.item_linkage_event_record_v2, parent, false)
        return RecordItemViewHolder(view)
    }

    class RecordItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deleteItem: TextView = itemView.findViewById<TextView>(R.id.delete_item)
        val renameItem: TextView = itemView.findViewById<TextView>(R.id.rename_item)
        val commonCell: CommonCell = itemView.findViewById<CommonCell>(R.id.rl_cell_content)
    }

    interface OnSlideItemClickListener {
        fun onDelete(connectEvent:ConnectEventEntity,position: Int)
        fun onRename(connectEvent:ConnectEventEntity,position: Int)
        fun onItemClick(connectEvent:ConnectEventEntity,position: Int)
        fun onSwitchClick(connectEvent:ConnectEventEntity,position: Int)
    }
}
