/*
 * Binds the group header rows of the video list. When a header's checkbox changes, the new checked
 * state is copied to every item row below it, up to the next header. The base provider sets the
 * checkbox state, tag and listener before the header text is filled in.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.adapter

import android.widget.CompoundButton
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.DateUtil
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import java.util.Calendar

class UBoxGroupTitleItemProvider(onItemClick: ((Video, Int, Boolean) -> Unit)?) :
    UBoxSelectableItemProvider(onItemClick) {
    override val itemViewType: Int = UBoxVideoAdapter.TITLE_TYPE
    override val layoutId: Int = R.layout.izar_item_video_list_title

    override fun convert(helper: BaseViewHolder, data: Video) {
        super.convert(helper, data)
        val tvTitle = helper.getView<TextView>(R.id.tv_type_name)
        // The header text is set only when time has exactly three slash-separated parts, read as
        // year, month and day; any other count leaves the text as it was.
        val title = data.time.split('/')
        if (title.isNotEmpty() && title.size == 3) {
            val calendar = Calendar.getInstance()
            // clear() zeroes the hour and smaller fields, so the time keeps none of the current
            // clock time.
            calendar.clear()
            calendar.set(
                title[0].toInt(),
                title[1].toInt() - 1,
                title[2].toInt()
            )
            tvTitle.text = DateUtil.formatDate("yyyy/MM/dd", calendar.timeInMillis)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The base call has already stored isChecked on the header's own Video through the
        // checkbox tag.
        super.onCheckedChanged(buttonView, isChecked)
        val lst = getAdapter()?.data
        lst?.let { data ->
            val mPosition = data.indexOf(buttonView.tag)
            // The header itself sits at mPosition, so a 0 left after the loop means no later
            // header was found.
            var position = 0
            for (i in (mPosition + 1) until data.size) {
                val itemData = (data[i] as Video)
                if (itemData.isTitle) {
                    position = i
                    break
                } else {
                    itemData.isSelected = isChecked
                }
            }
            if (position == 0) {
                // With no later header the group runs to the end of the list.
                position = data.size
            }
            // Rebinds the header and its rows, e.g. a header at 4 with the next header at 9 covers
            // 5 rows, 4 to 8, with the "select" payload so only their checkboxes refresh.
            getAdapter()?.notifyItemRangeChanged(mPosition, position - mPosition, "select")
        }
    }
}
