/*
 * Binds CommonRvSpaceBean items as spacer or section-header rows. Background color, a loading
 * spinner shown in place of the tip text, an optional title, row height, text gravity and the top
 * and bottom line visibility all come from the bean. The height falls back to 40dp when a title is
 * present and to 16dp otherwise.
 */
package com.drabevan.external.base.ui.adapter

import com.drabevan.external.R
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evririo.aqara.common.ui.loading.SpinView
import com.drabevan.external.model.entity.CommonRvSpaceBean

class CommonRvSpaceBeanProvider : BaseItemProvider<Any>() {
    /**
     * This applies to the tip text of every row this provider instance binds, including rows bound
     * after it changes.
     */
    var isSingleLine: Boolean = false

    /**
     * Rows whose adapter item type is 2 are routed to this provider.
     */
    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.base_adapter_space

    override fun convert(
        helper: BaseViewHolder,
        data: Any
    ) {
        if (data is CommonRvSpaceBean) {
            val upRedLine = helper.getView<ImageView>(R.id.up_red_line)
            val underRedLine = helper.getView<ImageView>(R.id.under_red_line)
            val tvTip = helper.getView<TextView>(R.id.tv_tip)
            // This 40dp value is used as the row height when a title is shown without an explicit
            // height.
            val defaultTextWidth = helper.itemView.resources.getDimension(R.dimen.dp_40).toInt()
            var defaultHeight = helper.itemView.resources.getDimension(R.dimen.dp_16).toInt()
            val loadingView = helper.getView<SpinView>(R.id.loading_view)
            helper.itemView.let { itemView ->
                if (data.bgColor != 0) {
                    // A bgColor of 0 clears the background, so a recycled row does not keep an
                    // earlier color.
                    itemView.setBackgroundColor(data.bgColor)
                } else {
                    itemView.background = null
                }
                if (data.isShowLoading) {
                    loadingView.visibility = View.VISIBLE
                    // INVISIBLE keeps the tip's space, so the row layout does not shift while
                    // loading.
                    tvTip.visibility = View.INVISIBLE
                } else {
                    loadingView.visibility = View.GONE
                    tvTip.visibility = View.VISIBLE
                }

                val layoutTextParams = tvTip.layoutParams as FrameLayout.LayoutParams
                // The margin is reset on every bind because rows are recycled; only the
                // wrap-content case below sets it again.
                layoutTextParams.topMargin = 0

                // 处理RecyclerView的Item项目
                val layoutParams = itemView.layoutParams as? RecyclerView.LayoutParams
                if (!TextUtils.isEmpty(data.title)) {
                    tvTip.text = data.title
                    // For example, a title with height 0 gives a 40dp row, and a title with height
                    // 60 gives 60.
                    defaultHeight = if (data.height != 0) data.height else defaultTextWidth
                    // 高度为wrap_content,调整topMargin
                    if (data.height == -2) {
                        if (data.titlePaddingTop != 0) {
                            layoutTextParams.topMargin = data.titlePaddingTop
                        } else {
                            layoutTextParams.topMargin =
                                tvTip.context.resources.getDimensionPixelOffset(R.dimen.dp_30)
                        }
                    }
                } else {
                    tvTip.text = ""
                    defaultHeight = if (data.height != 0) data.height else defaultHeight
                }
                // The height is written back only when it differs, and only if the item view
                // already has RecyclerView layout params.
                if (layoutParams != null && layoutParams.height != defaultHeight) {
                    layoutParams.height = defaultHeight
                    itemView.layoutParams = layoutParams
                }
                if (data.isShowCenter) {
                    layoutTextParams.gravity = Gravity.CENTER
                } else {
                    layoutTextParams.gravity = Gravity.BOTTOM
                }
                tvTip.isSingleLine = isSingleLine
                // The bean is stored as the view tag, so code holding only the view can reach its
                // data.
                itemView.tag = data
            }
            val upLineVisible = data.isShowUp
            // INVISIBLE rather than GONE keeps the line's space reserved.
            upRedLine.visibility = if (upLineVisible) View.VISIBLE else View.INVISIBLE

            val underLineVisible = data.isShowBottom
            underRedLine.visibility = if (underLineVisible) View.VISIBLE else View.INVISIBLE

        }
    }
}
