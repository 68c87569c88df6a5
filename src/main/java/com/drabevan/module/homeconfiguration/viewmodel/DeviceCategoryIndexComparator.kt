/*
 * Orders device category entities by ascending index, using compareValues, so a null index, if
 * any, sorts first.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import com.drabevan.module.alink.model.entitis.DeviceCategoryEntity

internal class DeviceCategoryIndexComparator : Comparator<DeviceCategoryEntity> {
    override fun compare(first: DeviceCategoryEntity, second: DeviceCategoryEntity): Int {
        return compareValues(first.index, second.index)
    }
}
