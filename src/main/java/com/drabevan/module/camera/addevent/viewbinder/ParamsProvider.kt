/*
 * Draws FaceEventBean items as parameter rows under view type 1 with layout
 * item_event_record_params, and leaves any other item untouched. On each bind it colors the left
 * text by selection, fixes the cell height, stores the bean on the row and decides the second cell
 * icon from the next row's view type.
 */
package com.drabevan.module.camera.addevent.viewbinder

import com.drabevan.module.camera.R

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.addevent.bean.FaceEventBean

class ParamsProvider : BaseItemProvider<Any>() {

    override fun convert(helper: BaseViewHolder, item: Any) {
        when (item) {
            is FaceEventBean -> {
                helper.setText(R.id.tv_params_left, item.leftMainInfo)
                // The text color changes only when the item is selected; otherwise the layout's
                // original text color is restored.
                val tvLeft = helper.getView<TextView>(R.id.tv_params_left)
                // The first bind caches the text view's original colors as a tag keyed by its own
                // id. A recycled view that was last drawn selected can then be returned to the
                // layout's color instead of keeping the highlight.
                val defaultColors = (tvLeft.getTag(R.id.tv_params_left) as? ColorStateList)
                    ?: tvLeft.textColors.also { tvLeft.setTag(R.id.tv_params_left, it) }
                if (item.isSelected) helper.setTextColor(R.id.tv_params_left, context.resources.getColor(R.color.color_33D08E))
                else tvLeft.setTextColor(defaultColors)

                val lp: ViewGroup.MarginLayoutParams? = helper.getView<CommonCell>(R.id.rl_cell_content).layoutParams as ConstraintLayout.LayoutParams?
                lp?.also {
                    // The cell height is reset on every bind, so any height the layout gives it is
                    // overridden.
                    it.height = helper.itemView.resources.getDimensionPixelSize(R.dimen.device_48)
                }

                // The bean is stored as the row view's tag and replaced on each rebind.
                helper.itemView.tag = item
                //判断是不是支持侧滑
                getAdapter()?.also {
                    var isSupportSliding = false
                    if (helper.adapterPosition < it.itemCount - 1) {
                        isSupportSliding = it.getItemViewType(helper.adapterPosition) == it.getItemViewType(helper.adapterPosition + 1)
                    }
                    helper.getView<CommonCell>(R.id.rl_cell_content).setIconSecondVisible(isSupportSliding)
                }
            }
        }
    }

    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.item_event_record_params

}
