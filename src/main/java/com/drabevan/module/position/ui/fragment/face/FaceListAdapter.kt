package com.drabevan.module.position.ui.fragment.face

import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.position.R
import com.drabevan.module.position.model.bean.FaceInfo

/**
 * The faces of a home or a device, one row a face (its name and, in select mode, a check box that
 * mirrors the item's isSelected); a tap in select mode toggles it, then goes to onItemClick.
 */
class FaceListAdapter(private val onItemClick: (ItemEntity<*>, Int, View) -> Unit) :
    BaseQuickAdapter<ItemEntity<*>, BaseViewHolder>(R.layout.position_item_face_content) {
    private var selectMode = false

    fun notifyChangeToSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        notifyItemRangeChanged(0, itemCount, "select")
    }

    override fun convert(holder: BaseViewHolder, item: ItemEntity<*>) {
        holder.setText(R.id.tv_title, (item.userData as? FaceInfo)?.faceName.orEmpty())
        bindSelect(holder, item)
        holder.itemView.setOnClickListener {
            if (selectMode) {
                item.isSelected = !item.isSelected
                bindSelect(holder, item)
            }
            onItemClick(item, holder.bindingAdapterPosition, it)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ItemEntity<*>, payloads: List<Any>) {
        bindSelect(holder, item)
    }

    private fun bindSelect(holder: BaseViewHolder, item: ItemEntity<*>) {
        holder.getView<CheckBox>(R.id.checkbox).apply {
            visibility = if (selectMode) View.VISIBLE else View.GONE
            isChecked = item.isSelected
        }
    }
}
