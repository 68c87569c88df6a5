/*
 * Binds CommonCellBean rows of a provider-based multi-type adapter into a CommonCell view. Text,
 * icon, right-side type and selection are copied from the bean, and the constructor's listeners
 * are handed to every cell.
 */
package com.drabevan.external.base.ui.adapter

import com.drabevan.external.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.model.entity.CommonCellBean

class CommonCellProvider(
    val mOnRightClickListener: CommonCell.OnTvRightClickListener? = null,
    val mOnSeekBarChangeListener: CommonCell.OnSeekBarChangeListener? = null,
    val mOnCheckboxClickListener: CommonCell.OnCheckboxClickListener? = null,
    val onSwitchClickListener: CommonCell.OnSwitchClickListener? = null
) : BaseItemProvider<Any>() {

    /**
     * Rows whose adapter item type is 1 are routed to this provider.
     */
    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.base_adapter_common_cell


    override fun convert(
        helper: BaseViewHolder,
        item: Any
    ) {
        // Items of any other type are left untouched, so a recycled cell keeps its previous
        // content.
        if (item is CommonCellBean) {
            helper.getView<com.drabevan.commonui.cell.CommonCell>(R.id.main_cell).run {
                tvCellLeft.text = item.leftMainText
                setTvCellLeftBottom(item.leftSubText)
                setIvLeftResId(item.leftRes)
                setTvCellRight(item.rightText)
                // The same listener objects are set on every bound row. LifeHelperAdapter creates
                // this provider without arguments, so there they are all null.
                setOnSwitchClickListener(onSwitchClickListener)
                setOnTvRightClickListener(mOnRightClickListener)
                setOnSeekBarChangeListener(mOnSeekBarChangeListener)
                setOnCheckboxClickListener(mOnCheckboxClickListener)
                setIvCellRight(item.rightType)
                setIvCellRightSelected(item.isSelect)

            }
        }
    }

}
