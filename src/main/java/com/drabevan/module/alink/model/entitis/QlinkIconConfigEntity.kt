/*
 * Holds icon config lists and looks up icon ids by appliance id or device type. Each lookup
 * indexes its list into a map when that map is still empty, then returns the match's iconIds, or
 * null if nothing matches.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

@Keep
data class QlinkIconConfigEntity(
    val iconIds: List<String>? = null,
    val deviceTypeIcon: List<DeviceTypeIconEntity>? = null,
    val applianceIcon: List<ApplianceIconEntity>? = null
) {

    /**
     * Declared outside the constructor, so this map plays no part in equals, hashCode or copy.
     */
    @Transient
    private val deviceTypeIconMap = mutableMapOf<String, DeviceTypeIconEntity>()

    @Transient
    private val applianceIconMap = mutableMapOf<String, ApplianceIconEntity>()

    // Filled from applianceIcon on first lookup while still empty
    private val applianceIconMapGetter
        get() = applianceIconMap.takeIf { it.isEmpty() }
            ?.apply {
                // associateBy keeps the last entry per key; a null or empty list leaves the map
                // empty, so indexing reruns on each call.
                val associateBy =
                    applianceIcon?.associateBy { it.applianceId } ?: mutableMapOf()
                applianceIconMap.putAll(associateBy)
            } ?: applianceIconMap

    // Filled from deviceTypeIcon on first lookup while still empty
    private val deviceTypeIconMapGetter
        get() = deviceTypeIconMap.takeIf { it.isEmpty() }
            ?.apply {
                val associateBy = deviceTypeIcon?.associateBy { it.deviceType } ?: mutableMapOf()
                deviceTypeIconMap.putAll(associateBy)
            } ?: deviceTypeIconMap

    fun getApplicationIcons(applianceId: String): List<String>? =
        applianceIconMapGetter[applianceId]?.iconIds


    fun getDeviceTypeIcons(deviceType: String): List<String>? =
        deviceTypeIconMapGetter[deviceType]?.iconIds
}
