/*
 * Shows the date header row of the album grid. When its check box changes, it sets the same
 * selection on every item after it, up to the next header, and redraws that range.
 */
package com.drabevan.module.camera.aqara.album

import com.drabevan.module.camera.R

import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.utils.FormatUtils

class VidoeGroupTitleItemProvider(onSelected: ((data: ItemEntity<*>, position: Int, isSelected: Boolean) -> Unit)?) :
    AlbumSelectableItemProvider(onSelected) {
    /**
     * Type 1 marks a header row. onCheckedChanged uses the same value to find where a header's
     * group ends.
     */
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.camera_item_grid_title_view
    }

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val title = helper.getView<TextView>(R.id.date)
        // Header items must carry a Long timestamp in userData, or this cast throws.
        val date = data.userData as Long
        title.text = FormatUtils.formatRelativeDateShort(app, date)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        val data = getAdapter()?.data
        data?.let { data ->
            if (buttonView.tag is BaseViewHolder) {
                val holder = buttonView.tag as BaseViewHolder
                // Subtracting the header views turns the adapter position into an index in the
                // data list.
                val position = holder.adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
                // 判定从position到下一Title的位置是否全部要同时Check
                var n = 0;
                val size = data.size

                for (i in position + 1 until size) {
                    val item = data.get(i) as ItemEntity<*>
                    // The loop stops at the next header, so only the items of this header's own
                    // group change.
                    if (item.type == 1) {
                        n = i
                        break
                    }
                    item.isSelected = isChecked
                }
                // When no later header is found, the group runs to the end of the list.
                if (n == 0) {
                    n = size
                }
                // The count n - position covers the header plus its items. A header at 3 with the
                // next header at 7 redraws 4 rows, 3 through 6, with the "select" payload.
                getAdapter()?.notifyItemRangeChanged(holder.adapterPosition, n - position, "select")
            }
        }

    }
}
