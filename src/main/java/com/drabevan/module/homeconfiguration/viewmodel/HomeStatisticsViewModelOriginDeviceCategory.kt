/*
 * Supplies the original device categories by reading HomeStatisticsViewModel.qlinkCategory on
 * every call.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import com.drabevan.module.alink.model.entitis.DeviceCategoryEntity

internal val originDeviceCategoryProvider: () -> List<DeviceCategoryEntity> = {
    HomeStatisticsViewModel.qlinkCategory
}
