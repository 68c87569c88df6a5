package com.evririo.aqaralife.plugin.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqaralife.plugin.api.PluginApi
import com.evririo.aqaralife.plugin.bean.BannerBean
import com.evririo.aqaralife.plugin.bean.PluginBatchQueryReq
import com.evririo.aqaralife.plugin.bean.PluginDeviceTypeBean
import com.evririo.aqaralife.plugin.bean.PluginHomeAggregateBean
import com.evririo.aqaralife.plugin.bean.PluginHomeAggregateReq
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginLatestVersionBean
import com.evririo.aqaralife.plugin.bean.PluginListQueryBean
import com.evririo.aqaralife.plugin.bean.PluginListQueryReq
import com.evririo.aqaralife.plugin.bean.PluginPageBean
import com.evririo.aqaralife.plugin.bean.toDomain

/**
 * 插件市场远程数据源，通过 [PluginApi] 请求服务端并缓存拿到的插件信息。
 */
internal class RemotePluginMarketDataSource : BaseModel(), PluginMarketDataSource {

    private val service: PluginApi
            by lazy { api(this, PluginApi::class.java) }

    private val marketEnvironment: PluginMarketEnvironment by lazy { PluginMarketEnvironment() }

    /** 按 pluginId 缓存已拉取的插件，供详情接口合并使用。 */
    private val pluginCache = LinkedHashMap<String, PluginInfoBean>()

    /**
     * Throws only when the response is neither successful nor empty, preferring the server message
     * unless it is null or blank. A response flagged empty skips that check and still throws with
     * the fallback message if its data is null.
     */
    private fun <T> requirePayload(
        response: ApiResponseWithJava<T>,
        fallbackMessage: String
    ): T {
        if (!response.isSuccess && !response.isEmpty) {
            throw IllegalStateException(response.message?.ifBlank { null } ?: fallbackMessage)
        }
        return response.data ?: throw IllegalStateException(fallbackMessage)
    }

    override suspend fun getRecommended(pluginIds: List<String>): List<PluginInfoBean> {
        // 复用首页聚合拿 recommended 字段。
        val aggregate = getHomeAggregate(pageNum = null, pageSize = null, pluginIds = pluginIds)
        cachePlugins(aggregate.recommended)
        return aggregate.recommended
    }

    override suspend fun getBanners(
        bannerPosition: Int?,
        lang: String?
    ): MutableList<BannerBean> {
        // Banners are mapped first and then ordered by ascending sort, so the server's order does
        // not matter; the result is a fresh mutable list.
        return requirePayload(
            service.getBanners(
                url = marketEnvironment.bannersUrl(),
                bannerPosition = bannerPosition,
                lang = lang
            ),
            "load plugin banners failed"
        )
            .map { it.toDomain() }
            .sortedBy { it.sort }
            .toMutableList()
    }


    /**
     * A null category is sent as an empty string. Only the first page is requested, so at most
     * OFFICIAL_PAGE_SIZE plugins are returned.
     */
    override suspend fun getOfficialByCategory(category: String?): List<PluginInfoBean> {
        return getPlugins(
            PluginListQueryBean(
                category = category ?: "",
                pageNum = 1,  // 默认加载第 1 页
                pageSize = OFFICIAL_PAGE_SIZE,
            )
        ).list
    }

    override suspend fun getPluginDetail(pluginId: String): PluginInfoBean {
        // The cached entry is read before the request, because the detail written back below
        // replaces it under the same id.
        val cached = pluginCache[pluginId]
        return requirePayload(
            service.getPluginDetail(marketEnvironment.pluginDetailUrl(pluginId)),
            "load plugin detail failed"
        ).toDomain(cached).also { detail ->
            cachePlugins(listOf(detail))
        }
    }

    override suspend fun getDownloadUrl(pluginId: String, version: Long?): String {
        return requirePayload(
            service.getDownloadUrl(
                url = marketEnvironment.downloadUrl(),
                pluginId = pluginId,
                version = version
            ),
            "load plugin download url failed"
        )
    }

    override suspend fun getHomeAggregate(
        pageNum: Int?,
        pageSize: Int?,
        pluginIds: List<String>
    ): PluginHomeAggregateBean {
        // The parameters are renamed on the way out: pageNum becomes categoryLimit, pageSize
        // becomes recommendedLimit and pluginIds becomes deviceTypeList. The four lists are cached
        // in order, so a plugin that appears in both recommended and other keeps the copy from
        // other.
        return requirePayload(
            service.getHomeAggregate(
                url = marketEnvironment.homeAggregateUrl(),
                request = PluginHomeAggregateReq(
                    categoryLimit = pageNum,
                    recommendedLimit = pageSize,
                    deviceTypeList = pluginIds
                )
            ),
            "load plugin homepage aggregate failed"
        ).toDomain().also { aggregate ->
            cachePlugins(
                aggregate.recommended +
                    aggregate.deviceControl +
                    aggregate.service +
                    aggregate.other
            )
        }
    }

    /**
     * pluginFrom is matched case-insensitively, so "Official" also marks the page's plugins as
     * official; any other value leaves both flags false.
     */
    override suspend fun getPlugins(bean: PluginListQueryBean): PluginPageBean {
        return requirePayload(
            service.getPlugins(
                url = marketEnvironment.pluginsUrl(),
                request = bean.toRequest()
            ),
            "load plugin list failed"
        ).toDomain(
            isOfficial = bean.pluginFrom.equals(PLUGIN_FROM_OFFICIAL, ignoreCase = true),
            isRecommend = bean.pluginFrom.equals(PLUGIN_FROM_RECOMMEND, ignoreCase = true)
        ).also { page ->
            cachePlugins(page.list)
        }
    }

    /**
     * Entries whose type or label is blank after mapping are dropped.
     */
    override suspend fun getDeviceTypes(bindCategory: String?): List<PluginDeviceTypeBean> {
        return requirePayload(
            service.getDeviceTypes(
                url = marketEnvironment.deviceTypesUrl(),
                bindCategory = bindCategory
            ),
            "load plugin device types failed"
        ).map { it.toDomain() }
            .filter { it.type.isNotBlank() && it.label.isNotBlank() }
    }

    /** 把 pluginId 非空白的插件写入 [pluginCache]。 */
    private fun cachePlugins(online: List<PluginInfoBean>) {
        // Entries are only added or replaced here. A repeated id overwrites the value, while the
        // LinkedHashMap keeps that key's first insertion position.
        for (info in online) {
            if (info.pluginId.isNotBlank()) {
                pluginCache[info.pluginId] = info
            }
        }
    }

    /**
     * Arguments are passed by position, so their order must match the PluginListQueryReq
     * constructor parameters.
     */
    private fun PluginListQueryBean.toRequest(): PluginListQueryReq {
        return PluginListQueryReq(
            q, pageNum, pageSize, pluginType,
            category, deviceType, deviceTypeList, pluginFrom,
            sort, order
        )
    }



    override suspend fun getLatestPublishedVersions(
        pluginIds: List<String>
    ): List<PluginLatestVersionBean> {
        // An empty id list returns at once without a network call.
        if (pluginIds.isEmpty()) {
            return emptyList()
        }
        return requirePayload(
            service.getLatestPublishedVersions(
                url = marketEnvironment.latestPublishedVersionsUrl(),
                request = PluginBatchQueryReq(pluginIds = pluginIds)
            ),
            "load latest published plugin versions failed"
        ).map { it.toDomain() }
            .filter { it.pluginId.isNotBlank() }
    }

    /**
     * Picks the entry whose id equals the requested one exactly and returns null if the server
     * omitted it.
     */
    suspend fun getLatestPublishedVersion(pluginId: String): PluginLatestVersionBean? {
        return getLatestPublishedVersions(listOf(pluginId)).firstOrNull { it.pluginId == pluginId }
    }

    private companion object {
        /** 官方分类列表每页条数。 */
        const val OFFICIAL_PAGE_SIZE = 20
        /**
         * Upper bound of results for a single search request.
         */
        const val SEARCH_PAGE_SIZE = 50
        const val PLUGIN_FROM_OFFICIAL = "official"
        const val PLUGIN_FROM_RECOMMEND = "recommend"
    }

    override suspend fun searchPlugins(term: String): List<PluginInfoBean> {
        // A blank or whitespace-only term returns an empty list without a request; otherwise only
        // the first page of up to SEARCH_PAGE_SIZE matches is returned.
        if (term.isBlank()) {
            return mutableListOf()
        }
        return getPlugins(
            PluginListQueryBean(
                q = term,
                pageNum = 1,
                pageSize = SEARCH_PAGE_SIZE
            )
        ).list
    }
}
