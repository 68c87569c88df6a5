/*
 * Binds each type name into a text row and colors it as selected or not. It uses the currentType
 * value held by the owning RoomAndTypeChooserLayout and keeps no selection state of its own.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.commonui.layout.RxTextView

class TypeChooserAdapter(private val layout: RoomAndTypeChooserLayout, layoutResId: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.itemView.findViewById<RxTextView>(R.id.homeconfiguration_text_content).run {
            this.text = item
            // Read as a || (b && c): a row is selected when its text equals currentType, or when
            // currentType is blank and the row sits at position 0; rows with duplicate names all
            // highlight together.
            if (item == this@TypeChooserAdapter.layout.currentType || this@TypeChooserAdapter.layout.currentType.isBlank() && holder.layoutPosition == 0) {
                // 选中是
                setTextColor(Color.parseColor("#FFFFFF"))
                helper?.run { this.setBackgroundColorNormal(Color.parseColor("#FF4660FF")) }
            } else {
                // 没有选中是
                setTextColor(Color.parseColor("#CC0C061C"))
                helper?.run {
                    this.setBackgroundColorNormal(Color.parseColor("#FFF3F4F7"))
                }
            }
        }
    }
}
