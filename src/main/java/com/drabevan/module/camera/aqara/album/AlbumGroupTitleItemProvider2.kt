/*
 * Binds a variant title row that shows the relative date followed by the short weekday name. Its
 * checkbox selects or clears every item up to the next title row.
 */
package com.drabevan.module.camera.aqara.album

import android.content.Context
import android.widget.CompoundButton
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.utils.FormatUtils
import java.text.SimpleDateFormat
import java.util.Locale

class AlbumGroupTitleItemProvider2(onItemClick: ((t: ItemEntity<*>, position: Int, selected: Boolean) -> Unit)?) :
    AlbumSelectableItemProvider(onItemClick) {

    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.item_album_title_2

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val timeStamp = helper.getView<TextView>(R.id.tv_date)
        // userData must hold the group's timestamp as a Long; any other type throws
        // ClassCastException.
        val time = data.userData as Long
        var text = FormatUtils.formatRelativeDate(app, time)
        text = "$text ${formatTimestamp2(context, time)}"
        timeStamp.text = text
    }

    private fun formatTimestamp2(context: Context, timestamp: Long): String {
        // EEE gives the abbreviated weekday in the default locale, and format reads the Long as
        // epoch milliseconds.
        val sdf = SimpleDateFormat("EEE", Locale.getDefault())
        return sdf.format(timestamp)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        val data = getAdapter()?.data ?: return
        val buttonViewHolder = buttonView.tag as? BaseViewHolder ?: return
        val pos = buttonViewHolder.adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)

        // Stays 0 if no title follows, which means the group extends to the last item.
        var nextTitlePos = 0
        for (i in (pos + 1) until data.size) {
            val itemData = data[i]
            if (itemData.type == 1) {
                nextTitlePos = i
                break
            }
            itemData.isSelected = isChecked
        }
        if (nextTitlePos == 0) {
            nextTitlePos = data.size
        }
        // The start is pos plus the header count, which is the title's adapter position. The count
        // nextTitlePos - pos covers the title and its items: for example, pos 0 with the next
        // title at 5 gives 5 rows.
        getAdapter()?.notifyItemRangeChanged(pos + (getAdapter()?.headerLayoutCount ?: 0), nextTitlePos - pos, "select")
    }
}
