/*
 * Bundles a device-model predicate, an optional firmware predicate and a factory of TabEntity
 * lists; matches applies both predicates, model first.
 */
package com.drabevan.module.camera.config

import com.drabevan.module.camera.aqara.album.entity.TabEntity

data class DeviceFeatureRule(
    val deviceMatcher: (String?) -> Boolean,
    val firmwareVersionMatcher: ((String?) -> Boolean)? = null,
    val tabProvider: () -> List<TabEntity>
) {
    fun matches(deviceModel: String?, firmwareVersion: String?): Boolean {
        if (!deviceMatcher(deviceModel)) return false
        // A null firmware matcher accepts any firmware version, including null.
        return firmwareVersionMatcher?.invoke(firmwareVersion) ?: true
    }
}
