/*
 * Maps a home service to true when its offline count equals its total count, including when both
 * are 0, so ascending sorts place such services last.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity

object ShowItemUiSortList2: (HomeServiceEntity) -> Comparable<*>? {
    override fun invoke(it: HomeServiceEntity): Comparable<*>? {
        val data = it
        val acStateCount = data.getStatisticsCount("ac_count")
        val unOnlineCount = acStateCount?.offlineCount ?: 0
        val alCount = acStateCount?.allCount ?: 0
        return (alCount == unOnlineCount)
    }

}
