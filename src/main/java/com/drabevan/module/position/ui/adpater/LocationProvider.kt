/*
 * Binds the location row of the address picker: a title and a CommonCell whose look follows the
 * entry's addressState. The cell is restyled only when addressType is "home_address" or
 * "current_address". For any other type, only the click handler is bound. Each state sets the
 * loading indicator, the enabled flag, the left text and the icons. The tap callback is attached
 * in every case.
 */
package com.drabevan.module.position.ui.adpater

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.AddressInfo

class LocationProvider(val onItemClick: (AddressInfo) -> Unit) : BaseItemProvider<AddressInfo>() {
    override fun convert(helper: BaseViewHolder, item: AddressInfo) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvName = helper.getView<CommonCell>(R.id.common_cell)
        val addressType = item.addressType

        if (addressType == "home_address" || addressType ==
            "current_address"){

            // The left icon is reset with -1 first. The loading and gotten states set the map icon
            // again.
            tvName.setIvLeftResId(-1)
            when (item.addressState) {
                "net_error" -> {
                    tvTitle.text = item.title
                    tvName.setLoading(false)
                    tvName.isEnabled = false
                    tvName.setTvCellLeft(app.getString(R.string.load_gps_network_error_tips))
                }
                "no_get_address" -> {
                    tvTitle.text = item.title
                    tvName.setLoading(false)
                    tvName.isEnabled = true
                    // The tip may wrap onto two lines, ends in an ellipsis, and is capped at dp215
                    // wide. This leaves room for the map icon on the right.
                    tvName.tvCellLeft.isSingleLine = false
                    tvName.tvCellLeft.ellipsize = TextUtils.TruncateAt.END
                    tvName.tvCellLeft.maxLines = 2
                    tvName.tvCellLeft.maxWidth = app.resources.getDimensionPixelOffset(R.dimen.dp215)
                    tvName.setTvCellLeft(app.getString(R.string.load_gps_tips))
                    tvName.ivCellRight.visibility = View.VISIBLE
                    tvName.ivCellRight.setPadding(0,0,0,0)
                    tvName.ivCellRight.setImageResource(R.mipmap.icon_map)
                }
                "get_address_loading" -> {
                    tvTitle.text = item.title
                    tvName.setLoading(false)
                    tvName.isEnabled = false
                    tvName.setIvLeftResId(R.mipmap.icon_address_map)
                    tvName.setTvCellLeft(app.getString(R.string.load_current_gps_tips))
                }
                "get_address_failed" -> {
                    tvTitle.text = item.title
                    tvName.setLoading(false)
                    tvName.isEnabled = false
                    tvName.setTvCellLeft(app.getString(R.string.load_gps_failed))
                }
                "next_address_list" -> {
                    // Only this state replaces the entry's title, using a fixed string. Loading
                    // follows item.isLoading, while the cell stays enabled.
                    tvTitle.text = app.getString(R.string.select_precise_position)
                    tvName.setLoading(item.isLoading)
                    tvName.isEnabled = true
                    tvName.setTvCellLeft(item.address)
                    tvName.setIvCellRight(-1)
                }
                "gotten_address" -> {
                    tvTitle.text = item.title
                    tvName.setLoading(item.isLoading)
                    // The cell is enabled only when it is not loading.
                    tvName.isEnabled = item.isLoading.not()
                    tvName.setTvCellLeft(item.address)
                    tvName.setIvLeftResId(R.mipmap.icon_address_map)
                    // setMargins takes pixels, so these are 2px to the left and 10px to the right
                    // of the icon.
                    tvName.ivCellLeft.layoutParams = (tvName.ivCellLeft.layoutParams as FrameLayout.LayoutParams).apply {
                        setMargins(2, 0, 10, 0)
                    }
                    tvName.setTvCellRight("")
                    tvName.setIvCellRight(if (item.isChecked) 4 else -1)
                }
                else -> {
                    // Any other state, null included, shows a disabled loading cell with empty
                    // texts. The title is left as it was.
                    tvName.setLoading(true)
                    tvName.isEnabled = false
                    tvName.setTvCellLeft("")
                    tvName.setTvCellRight("")
                    tvName.setIvCellRight(-1)
                }
            }

        }


        // Bound for every entry, whatever its addressType.
        tvName.clickWithFilter {
            onItemClick(item)
        }
    }

    /**
     * Must match what AddressAdapter.getItemType returns for entries with isLocation set.
     */
    override val itemViewType: Int
        get() = AddressAdapter.TYPE_LOCATION

    override val layoutId: Int
        get() = R.layout.item_location
}
