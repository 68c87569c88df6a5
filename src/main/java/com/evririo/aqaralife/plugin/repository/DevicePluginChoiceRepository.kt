/*
 * Reads and writes each device's plugin choice through a DAO opened lazily from the shared plugin
 * database. Most methods pass straight to the DAO. getLatestSelectedTimeByPlugin reduces the
 * stored choices that match the given model types to the newest selection time per plugin.
 * saveSelectedPlugin records that time as the current wall-clock millis.
 */
package com.evririo.aqaralife.plugin.repository

import android.content.Context
import com.drabevan.arms.base.viewmodel.BaseModel
import com.evririo.aqaralife.plugin.db.DevicePluginChoiceDao
import com.evririo.aqaralife.plugin.db.DevicePluginChoiceEntity
import com.evririo.aqaralife.plugin.db.PluginDeviceDatabase

/**
 * 设备插件选择仓库：
 * - 读/写用户对设备插件的选择
 * - 计算某插件最近一次被选中的时间
 */
class DevicePluginChoiceRepository(context: Context) : BaseModel() {

    /**
     * Opened on first use, so creating the repository does not touch the database.
     */
    private val dao: DevicePluginChoiceDao by lazy {
        PluginDeviceDatabase.getInstance(context).devicePluginChoiceDao()
    }

    /**
     * 获取所有插件最近一次被选中的时间（任意设备级别）。
     *
     * @param deviceTypes 期望关联的 device_types（用于过滤同型号选择）
     */
    suspend fun getLatestSelectedTimeByPlugin(deviceTypes: List<String>): Map<String, Long> {
        // Both sides are trimmed and lower-cased, so " Lumi.Sensor " given here matches a stored
        // "lumi.sensor".
        val normalized = deviceTypes.map { it.trim().lowercase() }
            .filter { it.isNotBlank() }
            .toSet()
        // With no usable type nothing can match, so the table is not read.
        if (normalized.isEmpty()) return emptyMap()

        val list = dao.getAll().orEmpty()
        val filtered = list.asSequence().filter { entity ->
            entity.deviceTypes.any { type ->
                normalized.contains(type.trim().lowercase())
            }
        }
        val grouped = mutableMapOf<String, MutableList<DevicePluginChoiceEntity>>()
        filtered.forEach { entity ->
            grouped.getOrPut(entity.pluginId) { mutableListOf() }.add(entity)
        }
        // Example: matching choices for plugin p selected at 100 and 250 give p to 250; plugins
        // whose newest time is not above zero are dropped.
        return grouped
            .mapValues { (_, v) -> v.maxOfOrNull { it.selectedAt } ?: 0L }
            .filterValues { it > 0L }
    }

    /**
     * 读取某设备当前选中的插件（不存在则 null）。
     */
    suspend fun getSelectedPlugin(did: String): DevicePluginChoiceEntity? {
        return dao.getByDid(did)
    }

    /**
     * 批量读取设备选择的插件。
     */
    suspend fun getSelectedPlugins(dids: List<String>): Map<String, DevicePluginChoiceEntity> {
        if (dids.isEmpty()) return emptyMap()
        // If two rows share a did, associateBy keeps the later one.
        return dao.getByDids(dids).orEmpty().associateBy { it.did }
    }

    /**
     * 写入（覆盖）某设备的插件选择。
     *
     * @param pluginId 新选择的插件 id
     * @param deviceTypes 本次选择对应的型号标识
     */
    suspend fun saveSelectedPlugin(did: String, deviceTypes: List<String>, pluginId: String) {
        dao.upsert(
            DevicePluginChoiceEntity(
                did = did,
                deviceTypes = deviceTypes,
                pluginId = pluginId,
                selectedAt = System.currentTimeMillis()
            )
        )
    }

    /**
     * 清理某设备的插件选择。
     */
    suspend fun clearSelectedPlugin(did: String) {
        dao.deleteByDid(did)
    }

}
