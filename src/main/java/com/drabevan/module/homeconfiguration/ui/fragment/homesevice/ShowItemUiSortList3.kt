/*
 * Maps a home service to true when none of its devices are on, so ascending sorts place services
 * with a device on first.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity

object ShowItemUiSortList3: (HomeServiceEntity) -> Comparable<*>? {
    override fun invoke(it: HomeServiceEntity): Comparable<*>? {
        val data = it
        val acStateCount = data.getStatisticsCount("ac_count")
        val isAllOffState = acStateCount?.onCount ?: 0
        return (isAllOffState == 0)
    }

}
