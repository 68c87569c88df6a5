/*
 * Looks up the IRDEVICE category in HomeStatisticsViewModel.qlinkCategory by equality on category,
 * giving the first match or null when there is none.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import com.drabevan.module.alink.model.entitis.DeviceCategoryEntity
import com.drabevan.module.homeconfiguration.OverviewSettingCategory

internal object IrDeviceCategory : () -> DeviceCategoryEntity? {
    override fun invoke(): DeviceCategoryEntity? =
        HomeStatisticsViewModel.qlinkCategory.find { it.category == OverviewSettingCategory.IRDEVICE.category }
}
