/*
 * Gives suspend access to stored device-model-to-plugin mappings, with the DAO opened lazily from
 * the shared database. The lookups return the official plugin for a model, a single model and
 * plugin pair, or every plugin for a model. replaceAllMappings passes the whole new list to the
 * DAO's replaceAll, which decides which rows are kept or removed.
 */
package com.evririo.aqaralife.plugin.repository

import android.content.Context
import com.drabevan.arms.base.viewmodel.BaseModel
import com.evririo.aqaralife.plugin.db.PluginDeviceDatabase
import com.evririo.aqaralife.plugin.db.PluginDeviceModelDao
import com.evririo.aqaralife.plugin.db.PluginDeviceModelEntity

class PluginBindingRepository(context: Context) : BaseModel() {

    private val dao: PluginDeviceModelDao by lazy {
        PluginDeviceDatabase.getInstance(context).pluginDeviceModelDao()
    }

    suspend fun getOfficialPluginByModel(deviceModel: String): PluginDeviceModelEntity? {
        return dao.getOfficialByDeviceModel(deviceModel)
    }

    suspend fun getMapping(deviceModel: String, pluginId: String): PluginDeviceModelEntity? {
        return dao.getByDeviceModelAndPluginId(deviceModel, pluginId)
    }

    suspend fun getPluginsByModel(deviceModel: String): List<PluginDeviceModelEntity> {
        return dao.getByDeviceModel(deviceModel)
    }

    suspend fun replaceAllMappings(mappings: List<PluginDeviceModelEntity>) {
        dao.replaceAll(mappings)
    }

}
