/*
 * Binds color swatches the same way as the non-V2 picker: a tinted drawable per ColorEntity, a
 * check background and dot shown only when the entity is selected, and taps on rows other than the
 * last bound selection reported with the new and previous positions.
 */
package com.drabevan.module.camera.addevent.viewbinder

import com.drabevan.module.camera.R

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.addevent.bean.ColorEntity

import me.drakeet.multitype.ItemViewBinder

class PickColorItemViewBinderV2(val context: Context, private val mOnItemClickListener: OnItemClickListener) : ItemViewBinder<ColorEntity, PickColorItemViewBinderV2.ItemViewHolder>() {
    /**
     * Updated during bind rather than on tap, so it reflects a new selection only after the caller
     * changes the entities and the rows are rebound. Before any selected row binds it is 0, so
     * taps on row 0 are ignored until then.
     */
    private var mLastSelectedPos = 0
    override fun onBindViewHolder(holder: ItemViewHolder, colorEntity: ColorEntity) {
        holder.mIvIcon.setImageDrawable(context.getDrawable(R.drawable.linkage_widget_theme))
        // Color.parseColor throws IllegalArgumentException when the color string cannot be parsed.
        holder.mIvIcon.setColorFilter(Color.parseColor(colorEntity.color))

        holder.itemView.setOnClickListener {
            if(holder.adapterPosition != mLastSelectedPos){
                mOnItemClickListener.onItemClick(colorEntity, holder.adapterPosition, mLastSelectedPos)
            }
        }

        if(colorEntity.isSelected){
            mLastSelectedPos = holder.adapterPosition
            holder.mIvBg.visibility=View.VISIBLE
            holder.mIvDot.visibility=View.VISIBLE
        }else{
            holder.mIvBg.visibility=View.GONE
            holder.mIvDot.visibility=View.GONE
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        val view = inflater.inflate(R.layout.item_pick_color, parent, false)
        return ItemViewHolder(view)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIvIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_icon)
        val mIvDot: View = itemView.findViewById<View>(R.id.iv_checked_dot)
        val mIvBg: ImageView = itemView.findViewById<ImageView>(R.id.iv_checked_bg)
    }

    interface OnItemClickListener {
        fun onItemClick(colorEntity:ColorEntity,position: Int,lastSelectedPos:Int)
    }
}
