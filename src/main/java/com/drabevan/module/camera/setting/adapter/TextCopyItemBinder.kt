/*
 * Binds a TextCopyItemEntity into an inflated item_text_copy row, filling the title and body. Taps
 * on the copy view are passed to the optional listener together with the row's adapter position.
 */
package com.drabevan.module.camera.setting.adapter

import com.drabevan.module.camera.R

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TextCopyItemBinder: BaseItemBinder<TextCopyItemEntity, BaseViewHolder>() {

    var onCopyClickListener: OnCopyClickListener? = null

    interface OnCopyClickListener {
        fun onCopyClick(position: Int)
    }

    override fun convert(holder: BaseViewHolder, data: TextCopyItemEntity) {
        val tvCopy = holder.getView<TextView>(R.id.tv_copy)
        // The position is read when the tap happens, not when the row is bound, so it follows
        // later moves. A null listener makes the tap do nothing.
        tvCopy.setOnClickListener {
            onCopyClickListener?.onCopyClick(holder.absoluteAdapterPosition)
        }
        holder.getView<TextView>(R.id.tv_title).text = data.title
        holder.getView<TextView>(R.id.tv_body).text = data.subTitle
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_text_copy,
                parent,
                false
            )
        )
    }
}
