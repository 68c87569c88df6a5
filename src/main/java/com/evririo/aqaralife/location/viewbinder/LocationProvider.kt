/*
 * Binds one country row, view type 2, in the region list. It sets the name, gives the row whose
 * countryCode equals the stored code a right-icon value of 4 and every other row -1, and picks a
 * background from bgType. It shows the divider only on the adapter's last item. The stored code
 * comes from setCountryCode, and rows already bound keep their old marking until they are bound
 * again.
 */
package com.evririo.aqaralife.location.viewbinder

import com.evririo.aqaralife.R
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqara.location.bean.CountryEntity

class LocationProvider(val onItemClick: (CountryEntity) -> Unit) : BaseItemProvider<CountryEntity>() {
    /**
     * This stays null until setCountryCode is called.
     */
    private var countryCode: String? = null

    override val layoutId: Int
        get() = R.layout.layout_item_location_bk


    override val itemViewType: Int
        get() = 2
    override fun convert(helper: BaseViewHolder, item: CountryEntity) {
        val commonCell = helper.getView<CommonCell>(R.id.cell)
        val textColor = ContextCompat.getColor(context, R.color.text_primary)
        commonCell.tvCellLeft.setTextColor(textColor)
        // Only bgType 0 and 1 show the second icon, and all other values hide it.
        if (item.bgType == 1 || item.bgType == 0) {
            commonCell.setIconSecondVisible(true)
        }else{
            commonCell.setIconSecondVisible(false)
        }
        commonCell.setTvCellLeft(item.name)
        commonCell.setIvCellRight(if(item.countryCode == countryCode) 4 else -1)
        commonCell.clickWithFilter { onItemClick.invoke(item) }
        // A bgType outside 0 to 3 sets no background here.
        when (item.bgType) {
            0 -> {

                commonCell.setBackgroundResId(R.drawable.bk_complete_card)
            }
            1 -> {
                commonCell.setBackgroundResId(R.drawable.bk_white)

            }
            2 -> {

                commonCell.setBackgroundResId(R.drawable.bk_bottom_radius25_layer)

            }
            3 -> {
                commonCell.setBackgroundResId(R.drawable.bk_top_radius25_layer)
            }
        }

        // When no adapter is attached, the divider is left as it was.
        getAdapter()?.let {
            if (helper.adapterPosition == it.itemCount - 1) {
                helper.setGone(R.id.v_line, false)
            } else {
                helper.setGone(R.id.v_line, true)
            }
        }

    }

    fun setCountryCode(countryCode: String) {
        this.countryCode = countryCode
    }
}
