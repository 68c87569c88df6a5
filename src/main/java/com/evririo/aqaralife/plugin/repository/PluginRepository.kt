/*
 * Serves the plugin market UI with cold flows that turn remote market calls into PluginResponse
 * values, most of them emitting Loading first and then one Success or Error. Most remote calls get
 * their source through resolveDataSource, which hands back the single lazily built
 * RemotePluginMarketDataSource. Plugin list results pass through a filter that drops blank ids and
 * the two excluded base ids before reaching Success. Failures are caught with runCatching and
 * mapped by toPluginError, which prefers an ApiException's own message and code. Installed-plugin
 * and download-task state comes from two lazily built local repositories and is exposed as flows,
 * some of them filtered the same way.
 */
package com.evririo.aqaralife.plugin.repository

import android.content.Context
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.external.http.exception.ApiException
import com.evririo.aqaralife.plugin.bean.BannerBean
import com.evririo.aqaralife.plugin.bean.PluginDeviceTypeBean
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginLatestVersionBean
import com.evririo.aqaralife.plugin.bean.PluginListQueryBean
import com.evririo.aqaralife.plugin.bean.PluginPageBean
import com.evririo.aqaralife.plugin.bean.PluginResponse
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * 插件仓储。
 *
 * 统一通过 [PluginResponse] 向 UI 层返回 Loading/Success/Error 三态，同时封装市场接口、安装记录和下载任务访问。
 */
class PluginRepository(context: Context) : BaseModel() {

    /**
     * Created on first use; resolveDataSource and getLatestPublishedVersions share this one
     * instance.
     */
    private val remoteDataSource by lazy {
        RemotePluginMarketDataSource()
    }

    /**
     * Read only by getLatestPublishedVersions, to check the current market mode.
     */
    private val marketEnvironment by lazy {
        PluginMarketEnvironment()
    }

    /**
     * Supplies the installed-plugin flows and single lookups, built from the constructor context
     * on first access.
     */
    private val installRepository by lazy {
        PluginInstallRepository(context)
    }

    private val downloadTaskRepository by lazy {
        PluginDownloadTaskRepository(context)
    }

    fun getPluginPage(
        query: PluginListQueryBean
    ): Flow<PluginResponse<PluginPageBean>> = flow {
        // Loading is emitted before any remote work so collectors can show progress; exactly one
        // Success or Error follows it.
        emit(PluginResponse.Loading)
        runCatching {
            val dataSource = resolveDataSource()
            dataSource.getPlugins(bean = query)
        }.onSuccess {
            // Only the list is filtered; pageNum, total and the other page fields are copied from
            // the server result unchanged.
            emit(PluginResponse.Success(filterUserVisiblePage(it)))
        }.onFailure {
            emit(it.toPluginError("load plugin page failed"))
        }
    }

    fun getBanner(
        type: String?
    ): Flow<PluginResponse<List<BannerBean>>> = flow {
        emit(PluginResponse.Loading)
        runCatching {
            val dataSource = resolveDataSource()
            // The type argument is passed on as the lang parameter.
            dataSource.getBanners(lang = type)
        }.onSuccess {
            emit(PluginResponse.Success(it))
        }.onFailure {
            emit(it.toPluginError("load plugin market home failed"))
        }
    }

    fun getRecommendedList(
        deviceTypeList: List<String> = emptyList()
    ): Flow<PluginResponse<List<PluginInfoBean>>> = flow {
        emit(PluginResponse.Loading)
        runCatching {
            val dataSource = resolveDataSource()
            dataSource.getRecommended(deviceTypeList)
        }.onSuccess {
            emit(PluginResponse.Success(filterUserVisiblePlugins(it)))
        }.onFailure {
            emit(it.toPluginError("load recommended plugins failed"))
        }
    }

    fun getRecommendedPage(
        pageNum: Int = 1,
        pageSize: Int = DEFAULT_RECOMMEND_PAGE_SIZE,
        deviceTypeList: List<String> = emptyList()
    ): Flow<PluginResponse<PluginPageBean>> = flow {
        emit(PluginResponse.Loading)
        runCatching {
            val dataSource = resolveDataSource()
            // Paging is done locally: the whole recommended list is fetched and filtered first, so
            // total and totalPages count only visible plugins.
            val allList = filterUserVisiblePlugins(dataSource.getRecommended(deviceTypeList))
            // Page numbers and sizes below 1 are raised to 1, so the index math never goes
            // negative and never divides by zero.
            val realPageNum = pageNum.coerceAtLeast(1)
            val realPageSize = pageSize.coerceAtLeast(1)
            // Ceiling division: 45 visible plugins with page size 20 give (45 + 19) / 20 = 3
            // pages; an empty list gives 0.
            val totalPage = if (allList.isEmpty()) 0 else (allList.size + realPageSize - 1) / realPageSize
            // Page 3 of size 20 spans indices 40 to 45 of a 45-item list; a page past the end
            // clamps both indices to the size and yields an empty list instead of throwing.
            val fromIndex = ((realPageNum - 1) * realPageSize).coerceAtMost(allList.size)
            val toIndex = (fromIndex + realPageSize).coerceAtMost(allList.size)
            PluginPageBean(
                pageNum = realPageNum,
                pageSize = realPageSize,
                total = allList.size.toLong(),
                totalPages = totalPage,
                list = allList.subList(fromIndex, toIndex).toMutableList()
            )
        }.onSuccess {
            emit(PluginResponse.Success(it))
        }.onFailure {
            emit(it.toPluginError("load recommended plugin page failed"))
        }
    }

    fun getOfficialByCategory(
        category: String?
    ): Flow<PluginResponse<List<PluginInfoBean>>> = flow {
        emit(PluginResponse.Loading)
        runCatching {
            val dataSource = resolveDataSource()
            dataSource.getOfficialByCategory(category)
        }.onSuccess {
            emit(PluginResponse.Success(filterUserVisiblePlugins(it)))
        }.onFailure {
            emit(it.toPluginError("load official plugins failed"))
        }
    }

    fun searchPlugins(
        keyword: String
    ): Flow<PluginResponse<List<PluginInfoBean>>> = flow {
        emit(PluginResponse.Loading)
        runCatching {
            val dataSource = resolveDataSource()
            dataSource.searchPlugins(keyword)
        }.onSuccess {
            emit(PluginResponse.Success(filterUserVisiblePlugins(it)))
        }.onFailure {
            emit(it.toPluginError("search plugins failed"))
        }
    }

    fun getDeviceTypes(
        category: String? = null
    ): Flow<PluginResponse<List<PluginDeviceTypeBean>>> = flow {
        emit(PluginResponse.Loading)
        runCatching {
            val dataSource = resolveDataSource()
            dataSource.getDeviceTypes(category)
        }.onSuccess {
            emit(PluginResponse.Success(it))
        }.onFailure {
            emit(it.toPluginError("load plugin device types failed"))
        }
    }

    fun getPluginDetail(
        pluginId: String
    ): Flow<PluginResponse<PluginInfoBean>> = flow {
        emit(PluginResponse.Loading)
        runCatching {
            val dataSource = resolveDataSource()
            dataSource.getPluginDetail(pluginId)
        }.onSuccess {
            // A null detail from the data source becomes an Error with code -1 rather than a
            // Success.
            if (it != null) {
                emit(PluginResponse.Success(it))
            } else {
                emit(PluginResponse.Error("Plugin not found", -1))
            }
        }.onFailure {
            emit(it.toPluginError("load plugin detail failed"))
        }
    }

    fun getDownloadUrl(
        pluginId: String,
        versionId: Long? = null
    ): Flow<PluginResponse<String>> = flow {
        emit(PluginResponse.Loading)
        runCatching {
            val dataSource = resolveDataSource()
            dataSource.getDownloadUrl(pluginId, versionId)
        }.onSuccess {
            emit(PluginResponse.Success(it))
        }.onFailure {
            emit(it.toPluginError("load plugin download url failed"))
        }
    }

    fun getLatestPublishedVersions(
        pluginIds: List<String>
    ): Flow<PluginResponse<Map<String, PluginLatestVersionBean>>> = flow {
        // An empty id list short-circuits to an empty map, with no Loading emission and no remote
        // call.
        if (pluginIds.isEmpty()) {
            emit(PluginResponse.Success(emptyMap()))
            return@flow
        }
        runCatching {
            // In PUBLISHED mode no lookups run and an empty map is returned as Success.
            if (marketEnvironment.currentMarketMode() == PluginMarketMode.PUBLISHED) {
                return@runCatching emptyMap<String, PluginLatestVersionBean>()
            }
            // Runs one remote request per id, in sequence; ids whose latest version comes back
            // null are left out of the map, and any single failure turns the whole result into an
            // Error.
            pluginIds.mapNotNull { pluginId ->
                remoteDataSource.getLatestPublishedVersion(pluginId)?.let { version ->
                    pluginId to version
                }
            }.toMap()
        }.onSuccess {
            emit(PluginResponse.Success(it))
        }.onFailure {
            emit(it.toPluginError("load plugin latest version failed"))
        }
    }

    /**
     * Unfiltered id projection; the linked set drops duplicate ids and keeps the order in which
     * they first appear.
     */
    fun observeInstalledIds(): Flow<Set<String>> {
        return installRepository.getInstalledPlugins()
            .map { plugins ->
                plugins.mapTo(linkedSetOf()) { it.pluginId }
            }
    }

    /**
     * Unlike getVisibleInstalledPlugins, nothing is filtered here, so blank and excluded ids are
     * included.
     */
    fun getInstalledPlugins(): Flow<List<InstalledPluginEntity>> {
        return installRepository.getInstalledPlugins()
    }

    fun getVisibleInstalledPlugins(): Flow<List<InstalledPluginEntity>> {
        return installRepository.getInstalledPlugins()
            .map { plugins -> filterUserVisibleInstalledPlugins(plugins) }
    }

    suspend fun getInstalledPlugin(pluginId: String): InstalledPluginEntity? {
        return installRepository.getPlugin(pluginId)
    }

    fun observeInstalledPlugin(pluginId: String): Flow<InstalledPluginEntity?> {
        return installRepository.observeInstalledPlugin(pluginId)
    }

    fun observeDownloadTask(pluginId: String): Flow<PluginDownloadTaskEntity?> {
        return downloadTaskRepository.observeTask(pluginId)
    }

    fun observeDownloadTasks(): Flow<List<PluginDownloadTaskEntity>> {
        return downloadTaskRepository.observeTasks()
    }

    /**
     * Applies the same visibility filter to a flow the caller supplies, instead of the install
     * repository's flow.
     */
    internal fun getVisibleInstalledPlugins(
        source: Flow<List<InstalledPluginEntity>>
    ): Flow<List<InstalledPluginEntity>> {
        return source.map { filterUserVisibleInstalledPlugins(it) }
    }

    /**
     * Same id projection as observeInstalledIds() but over a supplied flow; toSet also keeps
     * first-seen order.
     */
    internal fun observeInstalledIds(
        source: Flow<List<InstalledPluginEntity>>
    ): Flow<Set<String>> {
        return source.map { plugins -> plugins.map(InstalledPluginEntity::pluginId).toSet() }
    }

    /**
     * Suspend hook that returns the shared remote instance; the public market calls obtain their
     * source through it inside runCatching.
     */
    private suspend fun resolveDataSource(): RemotePluginMarketDataSource {
        return remoteDataSource
    }

    private fun filterUserVisibleInstalledPlugins(
        plugins: List<InstalledPluginEntity>
    ): List<InstalledPluginEntity> {
        return plugins.filter { isUserVisiblePluginId(it.pluginId) }
    }

    private fun filterUserVisiblePage(pageBean: PluginPageBean): PluginPageBean {
        return pageBean.copy(list = filterUserVisiblePlugins(pageBean.list))
    }

    private fun filterUserVisiblePlugins(plugins: List<PluginInfoBean>): List<PluginInfoBean> {
        return plugins.filter { isUserVisiblePluginId(it.pluginId) }
    }

    private fun isUserVisiblePluginId(pluginId: String): Boolean {
        // Hides blank ids and the ids in EXCLUDED_PLUGIN_IDS; the match is exact and
        // case-sensitive.
        return pluginId.isNotBlank() && pluginId !in EXCLUDED_PLUGIN_IDS
    }

    /**
     * For an ApiException, a null or blank errMsg falls back to the exception message and then to
     * the default text, and errCode is kept; any other throwable gets code -1.
     */
    private fun Throwable.toPluginError(defaultMessage: String): PluginResponse.Error {
        return when (this) {
            is ApiException -> PluginResponse.Error(
                message = errMsg?.takeIf { it.isNotBlank() } ?: message ?: defaultMessage,
                code = errCode
            )
            else -> PluginResponse.Error(
                message = message ?: defaultMessage,
                code = -1
            )
        }
    }

    private companion object {
        /**
         * Used only as getRecommendedPage's default page size.
         */
        const val DEFAULT_RECOMMEND_PAGE_SIZE = 20
        val EXCLUDED_PLUGIN_IDS = setOf(
            "com.al.base.android",
            "com.al.base.ios"
        )
    }
}
