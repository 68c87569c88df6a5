/*
 * Binds a LifeHelperItemViewBean to a row, showing or hiding each optional part from the bean's
 * fields and handing right-text taps to one shared listener.
 */
package com.drabevan.external.base.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.R
import com.drabevan.external.model.entity.LifeHelperItemViewBean

/**
 * The life-helper list row (type 0): title, subtitle, left image, right text and arrow, bottom
 * line; the right text passes taps to [mOnRightClickListener] when the item allows it.
 */
class LifeHelperProvider(val mOnRightClickListener: View.OnClickListener? = null) : BaseItemProvider<Any>() {

    override val itemViewType: Int = 0

    override val layoutId: Int = R.layout.item_layout_life_helper_common

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items of other types are not bound, so the row keeps whatever a recycled view last
        // showed.
        if (item !is LifeHelperItemViewBean) return
        helper.setText(R.id.tv_title, item.leftMainInfo.orEmpty())
        // Int.MIN_VALUE means no colour was set, so the layout's colour, or a previous bind's
        // colour, stays.
        if (item.leftMainTextColor != Int.MIN_VALUE) helper.setTextColor(R.id.tv_title, item.leftMainTextColor)
        helper.setText(R.id.tv_subtitle, item.leftSubInfo.orEmpty())
        helper.setGone(R.id.tv_subtitle, item.leftSubInfo.isNullOrEmpty())
        helper.getView<ImageView>(R.id.cell_thumb_image).apply {
            visibility = if (item.leftMainImageId != 0) View.VISIBLE else View.GONE
            if (item.leftMainImageId != 0) setImageResource(item.leftMainImageId)
        }
        helper.getView<TextView>(R.id.cell_accessory_text).apply {
            text = item.rightTvString.orEmpty()
            // The tag carries the bean so the shared listener can tell which row's text was
            // tapped.
            tag = item
            setOnClickListener(if (item.isRightTextViewClickable) mOnRightClickListener else null)
            // Set explicitly because clearing the listener leaves a recycled view clickable from
            // an earlier row.
            isClickable = item.isRightTextViewClickable
        }
        helper.setGone(R.id.cell_accessory_image, !item.showRightArrowImage)
        helper.setGone(R.id.divider_horizontal, !item.isShowBottomLine)
    }
}
