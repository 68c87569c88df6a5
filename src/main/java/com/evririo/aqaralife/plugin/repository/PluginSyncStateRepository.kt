/*
 * Reads plugin sync state through a lazily created DAO from the shared plugin device database; its
 * one query fetches the record stored under the device_plugin_mapping scope, or null.
 */
package com.evririo.aqaralife.plugin.repository

import android.content.Context
import com.drabevan.arms.base.viewmodel.BaseModel
import com.evririo.aqaralife.plugin.db.PluginDeviceDatabase
import com.evririo.aqaralife.plugin.db.PluginSyncStateDao
import com.evririo.aqaralife.plugin.db.PluginSyncStateEntity

/**
 * 插件同步状态仓库。
 */
class PluginSyncStateRepository(context: Context) : BaseModel() {
    private val dao: PluginSyncStateDao by lazy {
        PluginDeviceDatabase.getInstance(context).pluginSyncStateDao()
    }

    /** 获取设备-插件映射的同步状态 */
    suspend fun getMappingSyncState(): PluginSyncStateEntity? =
        dao.getByScope("device_plugin_mapping")
}
