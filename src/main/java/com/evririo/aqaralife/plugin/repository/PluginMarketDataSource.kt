/*
 * Defines the suspend operations a plugin-market backend must supply: home aggregate,
 * recommendations, banners, device types, paged queries, versions, details, search, official lists
 * and download links. Callers stay unaware of the transport. Every result is nullable, so callers
 * must handle a missing value.
 */
package com.evririo.aqaralife.plugin.repository

import com.evririo.aqaralife.plugin.bean.BannerBean
import com.evririo.aqaralife.plugin.bean.PluginDeviceTypeBean
import com.evririo.aqaralife.plugin.bean.PluginHomeAggregateBean
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginLatestVersionBean
import com.evririo.aqaralife.plugin.bean.PluginListQueryBean
import com.evririo.aqaralife.plugin.bean.PluginPageBean

interface PluginMarketDataSource {

    /**
     * These defaults live on the interface, and Kotlin forbids overriding implementations from
     * redeclaring them.
     */
    suspend fun getHomeAggregate(
        pageSize: Int? = null,
        page: Int? = null,
        pluginIds: List<String> = emptyList(),
    ): PluginHomeAggregateBean?

    suspend fun getRecommended(pluginIds: List<String> = emptyList()): List<PluginInfoBean>?

    suspend fun getBanners(position: Int? = null, language: String? = null): List<BannerBean>?

    suspend fun getDeviceTypes(category: String? = null): List<PluginDeviceTypeBean>?

    suspend fun getPlugins(query: PluginListQueryBean): PluginPageBean?

    suspend fun getLatestPublishedVersions(pluginIds: List<String>): List<PluginLatestVersionBean>?

    suspend fun getPluginDetail(pluginId: String): PluginInfoBean?

    suspend fun searchPlugins(keyword: String): List<PluginInfoBean>?

    suspend fun getOfficialByCategory(category: String?): List<PluginInfoBean>?

    suspend fun getDownloadUrl(pluginId: String, version: Long?): String?
}
