/*
 * Makes each adapter item of type 0 one span wide and every other position, including ones with no
 * data item, span the full row.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import androidx.recyclerview.widget.GridLayoutManager

class HomeServiceAirConditionerSettingFragmentSpanSizeLookup(
    private val adapter: HomeServiceAirConditionerAdapter,
    private val gridLayoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val headCount = adapter.headerLayoutCount
        val footCount = adapter.footerLayoutCount
        // Subtracting the header count turns the grid position into a data index.
        val posData = position - headCount
        val data = adapter.getItemOrNull(posData)
        if (data?.itemType == 0) {
            return 1
        }
        return gridLayoutManager.spanCount
    }

}
