/*
 * Shows a bubble popup attached to an anchor view whose only content is a fixed informational
 * text. XPopup calls addInnerContent to fill bubbleContainer, while the other two overrides only
 * defer to the base class.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.drabevan.arms.utils.color
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.utils.extensions.toPx
import com.lxj.xpopup.core.BubbleAttachPopupView

class CustomBubbleAttachPopupView constructor(
    context: Context
) : BubbleAttachPopupView(context) {

    override fun initPopupContent() {

        super.initPopupContent()
    }

    override fun addInnerContent() {
        val textView = TextView(context)
        textView.setPadding(14.toPx(), 14.toPx(), 14.toPx(), 14.toPx())
        // The size is given in pixels because toPx has already converted the value, so it must not
        // be scaled a second time as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 13.toPx().toFloat())
        textView.setTextColor(context.color(R.color.main_text))
        textView.text = "当前局域网已连接M3中枢（客厅），部分功能优先通过局域网控制。点击了解详情"
        bubbleContainer.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getPopupWidth(): Int {
        return super.getPopupWidth()
    }
}
