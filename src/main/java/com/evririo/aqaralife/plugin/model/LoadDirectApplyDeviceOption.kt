/*
 * Builds one device's option for applying a plugin, looked up by device id in the current space.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import java.util.Locale

/**
 * 在当前空间的设备中查找 [did] 对应的设备快照，并构造 [PluginApplyDeviceOption]。
 * did 为空、设备不存在或设备类型不被插件支持时返回 null。
 */
internal suspend fun loadDirectApplyDeviceOption(
    model: PluginViewModel,
    did: String,
    plugin: PluginInfoBean,
): PluginApplyDeviceOption? {
    if (did.isBlank()) return null
    val supportedTypes = model.normalizeDeviceTypes(plugin.deviceTypes)
    // If no space is current, spaceId is null and that null is passed to the query.
    val spaceId = SpaceManagerProvider.getManager().observeCurrentSpace().value?.spaceId
    val snapshots = model.deviceRepository.queryDevices(spaceId = spaceId)
    val snapshot = snapshots.firstOrNull { it.deviceId == did } ?: return null
    // An empty supported set accepts any device; otherwise at least one device type, trimmed and
    // lowercased with Locale.ROOT, must be in the set, so " Light " is checked as "light".
    if (supportedTypes.isNotEmpty() &&
        snapshot.deviceTypeList.none { it.trim().lowercase(Locale.ROOT) in supportedTypes }
    ) {
        return null
    }
    // isApplied is true only when this device's stored selection has the same plugin id; no stored
    // selection gives false.
    val current = model.deviceChoiceRepository.getSelectedPlugin(did)
    return PluginApplyDeviceOption(
        did = snapshot.deviceId,
        name = snapshot.deviceName.ifBlank { snapshot.deviceId },
        deviceTypes = model.resolveApplyDeviceTypes(snapshot, supportedTypes),
        iconUrl = snapshot.deviceIcon.orEmpty(),
        isApplied = current?.pluginId == plugin.pluginId,
    )
}
