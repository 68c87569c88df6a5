/*
 * Removes from the view model's device category list each category whose types match no device in
 * originData, then calls replaceName. For every category it scans originData, turns each entry's
 * subjects into EndPointEx objects, and uses the first endpoint's applianceId, or deviceType when
 * that is null, as the key to look up in the category's types.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import com.drabevan.external.utils.json.toBean
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.toJsonStr

/**
 * 过滤categoryName，剔除不需要显示的品类
 * originData分析科，去除deviceCategory中不存在的品类
 */
private fun HomeStatisticsViewModel.filterCategoryName() {
    // Walks backward so that removing the current category does not shift the positions still to
    // be visited.
    for (i in getDeviceCategory().size - 1 downTo 0) {
        val dc = getDeviceCategory()[i]
        var isContains = false
        for (para in originData) {
            // Only the first subject decides the branch. Map subjects are converted to EndPointEx
            // through JSON and written back into para.subjects, so later passes take the
            // EndPointEx branch; any other kind yields an empty list.
            val list: MutableList<EndPointEx> = if (para.subjects.firstOrNull() is Map<*, *>) {
                para.subjects.map {
                    val endPoint = it.toJsonStr().toBean(EndPointEx::class.java)
                    endPoint
                }.toMutableList().apply {
                    if (firstOrNull() != null) {
                        para.subjects = toMutableList()
                    }
                }
            } else if (para.subjects.firstOrNull() !is EndPointEx) {
                mutableListOf()
            } else {
                para.subjects.map {
                    it as EndPointEx
                }.toMutableList()
            }
            // An empty list gives a null key, which matches only if types holds null.
            val deviceType = list.firstOrNull()?.let {
                it.applianceId ?: it.deviceType
            }
            if (dc.types.contains(deviceType)){
                isContains = true
                break
            }
        }
        if (!isContains){
            getDeviceCategory().remove(dc)
        }
    }

    replaceName()
}
