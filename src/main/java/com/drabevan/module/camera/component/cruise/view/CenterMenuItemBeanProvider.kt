/*
 * Binds rows of view type 7. It copies a CenterMenuItemBean's text and colour into the text view,
 * then shows or hides the top space and the bottom line from the bean's flags. Items of any other
 * class are ignored.
 */
package com.drabevan.module.camera.component.cruise.view

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import org.jetbrains.anko.textColor

class CenterMenuItemBeanProvider:BaseItemProvider<Any>() {
    override val itemViewType: Int get() {
        return 7
    }

    override val layoutId: Int get() {
        return R.layout.item_center_menu_recycle_view
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        if(item is CenterMenuItemBean){
            helper.getView<TextView>(R.id.center_menu_textView).apply {
                text = item.centerText
                textColor = item.centerTextColor
            }

            // Both branches set visibility, because a recycled row would otherwise keep the
            // previous item's spacing and line.
            if(item.showTopSpace){
                helper.getView<View>(R.id.top_space_view).visibility = View.VISIBLE
            }else{
                helper.getView<View>(R.id.top_space_view).visibility = View.GONE
            }

            if(item.showBottomLine){
                helper.getView<View>(R.id.bottom_line_view).visibility = View.VISIBLE
            }else{
                helper.getView<View>(R.id.bottom_line_view).visibility = View.GONE
            }

        }
    }
}
