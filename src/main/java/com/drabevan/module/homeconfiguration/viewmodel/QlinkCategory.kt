/*
 * Asks the HomeQLinkConfigManager instance for its category list each time it is invoked; nothing
 * is cached in this object.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import com.drabevan.module.alink.model.entitis.DeviceCategoryEntity
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager

internal object QlinkCategory : () -> List<DeviceCategoryEntity> {
    override fun invoke(): List<DeviceCategoryEntity> =
        HomeQLinkConfigManager.getInstance().getQlinkCategory()
}
