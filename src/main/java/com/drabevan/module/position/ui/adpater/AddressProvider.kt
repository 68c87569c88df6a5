/*
 * Renders a plain address row and passes a debounced tap back through onItemClick. The location
 * name is drawn in blue when the entry is checked and in dark grey otherwise. The divider is shown
 * or hidden from the entry's own flag.
 */
package com.drabevan.module.position.ui.adpater

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.color
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.AddressInfo

class AddressProvider(val onItemClick: (AddressInfo) -> Unit) : BaseItemProvider<AddressInfo>() {
    override fun convert(helper: BaseViewHolder, item: AddressInfo) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val divider = helper.getView<View>(R.id.divider_line)
        val address = item.location?.name
        val spannable = SpannableString(item.location?.name)
        divider.visibility = if (item.isShowDivider) View.VISIBLE else
            View.GONE
        // The listener is set again on every bind, so a recycled view calls back with the item it
        // currently shows.
        helper.itemView.clickWithFilter {
            onItemClick(item)
        }
        val color = if (item.isChecked)R.color.blue1f8ce6 else R.color.color222222
        // The colour span runs from 0 to the name's length, so it covers the whole name (for "Main
        // St" that is 0..7). The end is 0 when the location or its name is null.
        spannable.setSpan(
            ForegroundColorSpan(app.color(color)),
            0,
            address?.length ?: 0,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvName.text = spannable
    }

    /**
     * The literal 2 matches AddressAdapter.TYPE_ITEM, which is how the adapter sends plain entries
     * to this provider. The two values must be kept in step.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_address
}
