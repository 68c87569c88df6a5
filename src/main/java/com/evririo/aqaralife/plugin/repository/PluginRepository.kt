package com.evririo.aqaralife.plugin.repository

import com.evririo.aqaralife.plugin.bean.PluginLatestVersionBean
import com.evririo.aqaralife.plugin.bean.PluginResponse
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** 获取各插件最新发布版本，结果按插件 ID 索引。 */
internal fun PluginRepository.getLatestPublishedVersions(
    pluginIds: List<String>
): Flow<PluginResponse<Map<String, PluginLatestVersionBean>>> = flow {
    emit(PluginResponse.Loading)
    // An empty ID list yields an empty map without calling the data source, and Loading is still
    // emitted first.
    if (pluginIds.isEmpty()) {
        emit(PluginResponse.Success(emptyMap()))
        return@flow
    }
    // A failed cast or fetch is emitted as an error instead of thrown. If two results share a
    // pluginId, the last one wins.
    runCatching {
        (resolveDataSource() as PluginMarketDataSource)
            .getLatestPublishedVersions(pluginIds)
            .associateBy { it.pluginId }
    }.onSuccess {
        emit(PluginResponse.Success(it))
    }.onFailure {
        emit(toPluginError(it, "load latest published plugin versions failed"))
    }
}

internal fun PluginRepository.getVisibleInstalledPlugins(
    source: Flow<List<InstalledPluginEntity>>
): Flow<List<InstalledPluginEntity>> {
    return source.map { filterUserVisibleInstalledPlugins(it) }
}

internal fun PluginRepository.observeInstalledIds(
    source: Flow<List<InstalledPluginEntity>>
): Flow<Set<String>> {
    return source.map { plugins -> plugins.map(InstalledPluginEntity::pluginId).toSet() }
}
