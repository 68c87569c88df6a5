/*
 * Renders the title row of an album group, showing a relative date taken from the item's userData.
 * Checking a title's box selects or clears every item after it, up to the next title, and then
 * refreshes that range with a "select" payload.
 */
package com.drabevan.module.camera.ui.adapter

import android.widget.CompoundButton
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.utils.FormatUtils

class GroupTitleItemProvider(
    onItemClick: ((item: ItemEntity<*>, position: Int, selectMode: Boolean) -> Unit)?
) : SelectableItemProvider(onItemClick) {

    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.holder_camera_album_group_title

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val title = helper.getView<TextView>(R.id.tv_title)
        // userData must hold a Long timestamp; any other value makes this cast throw.
        val lastTime = data.userData as Long
        title.text = FormatUtils.formatRelativeDate(app, lastTime)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        val datas = getAdapter()?.data
        if (datas == null || buttonView.tag !is BaseViewHolder) {
            return
        }
        val helper = buttonView.tag as BaseViewHolder
        // Removes the header offset to get an index into the data list, as the adapter's getItem
        // does.
        val index = helper.adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
        // Apply the selection to every item of this group, up to the next group title
        var stopIndex = 0
        var i = index + 1
        while (i < datas.size) {
            val child = datas[i] as ItemEntity<*>
            if (child.type == 1) {
                stopIndex = i
                break
            }
            child.isSelected = isChecked
            i++
        }
        // Zero means no later title was found, so the group runs to the end of the list. For
        // example, with the title at index 3 and the next title at 7, the count is 7-3=4, which
        // covers the title and its three children.
        if (stopIndex == 0) {
            stopIndex = datas.size
        }
        // The range starts at the title's own adapter position, so the title row is refreshed too.
        getAdapter()?.notifyItemRangeChanged(helper.adapterPosition, stopIndex - index, "select")
    }
}
