/*
 * Keeps the LiveData behind the plugin market screens and runs each load in viewModelScope,
 * posting results with postValue so they can be set from any thread. init must run first: the
 * repositories and the install and download LiveData are lateinit, and a load before init throws.
 * Paged lists (home recommended, home official, search, recommended browse) each keep a
 * PluginPagedSceneState. Its requestKey decides, through the scene-state builders, whether a new
 * page is added to the shown items or replaces them. The official category list pages separately
 * through a PluginPageBean, and installs pass a compatibility check before the switch repository
 * starts them.
 */
package com.evririo.aqaralife.plugin.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.evririo.aqaralife.device.model.DeviceSnapshot
import com.evririo.aqaralife.device.repository.DeviceRepository
import com.evririo.aqaralife.plugin.bean.BannerBean
import com.evririo.aqaralife.plugin.bean.PluginDeviceTypeBean
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginLatestVersionBean
import com.evririo.aqaralife.plugin.bean.PluginListQueryBean
import com.evririo.aqaralife.plugin.bean.PluginPageBean
import com.evririo.aqaralife.plugin.bean.PluginResponse
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import com.evririo.aqaralife.plugin.manager.PluginCompatibilityChecker
import com.evririo.aqaralife.plugin.manager.PluginInstallState
import com.evririo.aqaralife.plugin.manager.PluginManager
import com.evririo.aqaralife.plugin.repository.BaseBundleRepository
import com.evririo.aqaralife.plugin.repository.DevicePluginChoiceRepository
import com.evririo.aqaralife.plugin.repository.PluginRepository
import com.evririo.aqaralife.plugin.repository.PluginSwitchRepository
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * State of the plugin market screens (home, lists, search, detail, installed list), shared by the
 * fragments of one activity. [init] binds the repositories once; the handler pieces beside this
 * file post into the private state below.
 */
class PluginViewModel : ViewModel() {

    /**
     * Internal so the handler pieces in this package can reach them; init sets each one once.
     */
    internal lateinit var repository: PluginRepository
    internal lateinit var deviceRepository: DeviceRepository
    internal lateinit var deviceChoiceRepository: DevicePluginChoiceRepository
    private lateinit var switchRepository: PluginSwitchRepository
    private lateinit var pluginManager: PluginManager
    private lateinit var baseBundleRepository: BaseBundleRepository

    /**
     * loadOfficialPage raises this flag on Loading and lowers it on Success or Error.
     */
    internal val _loading = MutableLiveData(false)
    internal val _error = MutableLiveData<String?>()
    internal val _actionError = MutableLiveData<String?>()
    internal val _browseLoadError = MutableLiveData<String?>()
    internal val _homeLoadError = MutableLiveData<String?>()
    internal val _homeToastError = MutableLiveData<String?>()
    internal val _detailLoadError = MutableLiveData<String?>()
    private val _compatibilityError = MutableLiveData<String?>()
    private val _installPrecheckError = MutableLiveData<String?>()
    internal val _deviceTypes = MutableLiveData<List<PluginDeviceTypeBean>>()
    internal val _banners = MutableLiveData<List<BannerBean>>()
    internal val _pluginDetail = MutableLiveData<PluginInfoBean?>()
    internal val _searchResults = MutableLiveData<List<PluginInfoBean>>()
    /**
     * Each paged scene starts from an empty PluginPagedSceneState and is replaced through the
     * scene-state builders below.
     */
    internal val _searchPage = MutableLiveData(PluginPagedSceneState())
    internal val _searchLoading = MutableLiveData(false)
    internal val _searchError = MutableLiveData<String?>()
    internal val _recommendedBrowsePage = MutableLiveData(PluginPagedSceneState())
    internal val _homeRecommendPage = MutableLiveData(PluginPagedSceneState())
    internal val _homeOfficialPage = MutableLiveData(PluginPagedSceneState())
    internal val _officialListByCategory = MutableLiveData<List<PluginInfoBean>>()
    /**
     * Private: only loadOfficialPage writes it, and the next page number is derived from its
     * pageNum.
     */
    private val _officialPage = MutableLiveData(PluginPageBean())
    internal val _installedLatestVersions = MutableLiveData<Map<String, PluginLatestVersionBean>>()
    internal val _installedPluginSummaries = MutableLiveData<Map<String, PluginInfoBean>>()

    val loading: LiveData<Boolean> = _loading
    val actionError: LiveData<String?> = _actionError
    val browseLoadError: LiveData<String?> = _browseLoadError
    val homeLoadError: LiveData<String?> = _homeLoadError
    val homeToastError: LiveData<String?> = _homeToastError
    val detailLoadError: LiveData<String?> = _detailLoadError
    val compatibilityError: LiveData<String?> = _compatibilityError
    val installPrecheckError: LiveData<String?> = _installPrecheckError
    val deviceTypes: LiveData<List<PluginDeviceTypeBean>> = _deviceTypes
    val banners: LiveData<List<BannerBean>> = _banners
    val pluginDetail: LiveData<PluginInfoBean?> = _pluginDetail
    val searchPage: LiveData<PluginPagedSceneState> = _searchPage
    val recommendedBrowsePage: LiveData<PluginPagedSceneState> = _recommendedBrowsePage
    val homeRecommendPage: LiveData<PluginPagedSceneState> = _homeRecommendPage
    val homeOfficialPage: LiveData<PluginPagedSceneState> = _homeOfficialPage
    val officialPage: LiveData<PluginPageBean> = _officialPage
    val installedLatestVersions: LiveData<Map<String, PluginLatestVersionBean>> = _installedLatestVersions
    val installedPluginSummaries: LiveData<Map<String, PluginInfoBean>> = _installedPluginSummaries

    /**
     * init sets these from the plugin manager and repository flows; reading one before init
     * throws.
     */
    lateinit var installStates: LiveData<Map<String, PluginInstallState>>
        private set
    lateinit var downloadTasks: LiveData<Map<String, PluginDownloadTaskEntity>>
        private set
    lateinit var installedPlugins: LiveData<List<InstalledPluginEntity>>
        private set
    lateinit var installedPluginRecords: LiveData<Map<String, InstalledPluginEntity>>
        private set

    /**
     * Kept trimmed so that loadNextSearchPage and retrySearch repeat the last search.
     */
    private var searchQuery = ""
    /**
     * Together with officialPageSize, this remembers the last official query, so
     * loadNextOfficialPage can ask for the following page with the same type and size.
     */
    private var officialDeviceType: String? = null
    private var officialPageSize = HOME_PAGE_SIZE

    fun init(context: Context) {
        // Repeat calls return at once, keeping the first repositories and flows; the later context
        // is ignored.
        if (::repository.isInitialized) return
        // The repositories get the application context, so they hold no reference to the calling
        // activity.
        val appContext = context.applicationContext
        repository = PluginRepository(appContext)
        deviceRepository = DeviceRepository(appContext)
        deviceChoiceRepository = DevicePluginChoiceRepository(appContext)
        switchRepository = PluginSwitchRepository(appContext)
        pluginManager = PluginManager.getInstance(appContext)
        baseBundleRepository = BaseBundleRepository(appContext)
        // asLiveData collects these flows only while the LiveData has active observers.
        installStates = pluginManager.installStates.asLiveData()
        downloadTasks = PluginDownloadTasksFlow(repository.observeDownloadTasks()).asLiveData()
        installedPlugins = repository.getVisibleInstalledPlugins().asLiveData()
        installedPluginRecords = PluginInstalledRecordsFlow(repository.getInstalledPlugins()).asLiveData()
        // collectLatest cancels a running version lookup when the visible installed list emits
        // again, so only the newest ids are loaded; catch sees only failures of the upstream flow,
        // not failures of the loader.
        viewModelScope.launch {
            InstalledLatestVersionsIdsFlow(repository.getVisibleInstalledPlugins())
                .catch { onObserveInstalledLatestVersionsError(it) }
                .collectLatest { InstalledLatestVersionsLoader(this@PluginViewModel).loadLatestVersions(it) }
        }
        // The empty catch ends collection quietly on an upstream failure and leaves the last
        // posted summaries in place.
        viewModelScope.launch {
            InstalledSummariesIdsFlow(repository.getVisibleInstalledPlugins())
                .catch { }
                .collectLatest { InstalledPluginSummariesLoader(this@PluginViewModel).loadSummaries(it) }
        }
    }

    // ---- market home ----

    fun loadMarketHome() {
        // The three loads below run at the same time; banners are requested in the device
        // language, such as "en".
        viewModelScope.launch {
            repository.getBanner(Locale.getDefault().language)
                .catch { onBannersLoadFailed(it) }
                .collect { onBannersResponse(it) }
        }
        viewModelScope.launch {
            // Recommended plugins follow the current space, which may be null.
            collectHomeRecommendSpace(this@PluginViewModel, SpaceManagerProvider.getManager().currentSpace)
        }
        // The official section always restarts at page 1 and replaces its items.
        loadHomeOfficial(1, append = false)
    }

    /**
     * Nothing is requested while a load or append is running or after the last page; the device
     * types are the distinct types of the current space's devices.
     */
    fun loadNextHomeRecommendPage() {
        val state = _homeRecommendPage.value ?: return
        if (!canLoadNext(state)) return
        viewModelScope.launch {
            val spaceId = SpaceManagerProvider.getManager().currentSpace?.spaceId
            val deviceTypes = deviceRepository.queryDevices(spaceId).flatMap { it.deviceTypeList }.distinct()
            // For example, with currentPage 2 of 5 this requests page 3 and appends it; failures
            // go to browseLoadError, not to the home error messages.
            loadPagedScene(
                pageRequest = { repository.getRecommendedPage(state.currentPage + 1, HOME_PAGE_SIZE, deviceTypes) },
                liveData = _homeRecommendPage,
                requestKey = "home_recommend",
                append = true,
                onError = { _browseLoadError.postValue(it) },
                onSuccess = { },
            )
        }
    }

    /**
     * This uses the same guard as the recommended section; only loadMarketHome loads page 1.
     */
    fun loadNextHomeOfficialPage() {
        val state = _homeOfficialPage.value ?: return
        if (canLoadNext(state)) loadHomeOfficial(state.currentPage + 1, append = true)
    }

    private fun loadHomeOfficial(page: Int, append: Boolean) {
        viewModelScope.launch {
            // A failure is posted both as the home load error and as a one-shot toast message.
            loadPagedScene(
                pageRequest = {
                    repository.getPluginPage(PluginListQueryBean(pageNum = page, pageSize = HOME_PAGE_SIZE, pluginFrom = OFFICIAL))
                },
                liveData = _homeOfficialPage,
                requestKey = "home_official",
                append = append,
                onError = { message ->
                    _homeLoadError.postValue(message)
                    _homeToastError.postValue(message)
                },
                onSuccess = { },
            )
        }
    }

    /** Same paging as [loadPagedScene], with the page built from a list provider keyed by device types. */
    internal suspend fun loadPagedScene(
        liveData: MutableLiveData<PluginPagedSceneState>,
        listProvider: () -> Flow<PluginResponse<PluginPageBean>>,
        requestKey: String,
        append: Boolean,
        onSuccess: (PluginPagedSceneState) -> Unit,
        onError: (String?) -> Unit,
    ) = loadPagedScene(
        pageRequest = listProvider,
        liveData = liveData,
        requestKey = requestKey,
        append = append,
        onError = onError,
        onSuccess = onSuccess
    )

    // ---- official and recommended lists ----

    fun loadDeviceTypes() {
        viewModelScope.launch {
            repository.getDeviceTypes()
                .catch { onDeviceTypesLoadFailed(it) }
                .collect { onDeviceTypesResponse(it) }
        }
    }

    fun loadOfficialPage(selectedDeviceType: String?, pageSize: Int, reset: Boolean) {
        // The page in hand is read before the request starts, and it is the base the new page is
        // appended to.
        val current = _officialPage.value ?: PluginPageBean()
        // The list's first load and a newly picked device type start at page 1, as a reset does.
        val first = reset || current.list.isEmpty() || selectedDeviceType != officialDeviceType
        officialDeviceType = selectedDeviceType
        officialPageSize = pageSize
        // For example, pageNum 2 with the same type and no reset gives page 3, while a newly
        // picked type gives page 1.
        val page = if (first) 1 else current.pageNum + 1
        viewModelScope.launch {
            // A null type is sent as an empty deviceType.
            repository.getPluginPage(
                PluginListQueryBean(
                    pageNum = page,
                    pageSize = pageSize,
                    deviceType = selectedDeviceType.orEmpty(),
                    pluginFrom = OFFICIAL,
                )
            ).catch { postOfficialCategoryError(it) }.collect { response ->
                when (response) {
                    is PluginResponse.Loading -> _loading.postValue(true)
                    is PluginResponse.Success -> {
                        _loading.postValue(false)
                        val data = response.data
                        // A first page replaces the list; a later page is added to the end of the
                        // snapshot taken above.
                        val list = if (first) data.list else current.list + data.list
                        _officialPage.postValue(data.copy(list = list.toMutableList()))
                    }
                    is PluginResponse.Error -> {
                        // An error lowers the loading flag and posts the message to both the
                        // general error and the browse error.
                        _loading.postValue(false)
                        _error.postValue(response.message)
                        _browseLoadError.postValue(response.message)
                    }
                }
            }
        }
    }

    fun loadNextOfficialPage() {
        val current = _officialPage.value ?: return
        // For example, pageNum 3 of totalPages 3 sends nothing; otherwise the stored type and size
        // are reused with no reset.
        if (current.pageNum < current.totalPages) loadOfficialPage(officialDeviceType, officialPageSize, reset = false)
    }

    fun loadRecommendedList() {
        viewModelScope.launch {
            val spaceId = SpaceManagerProvider.getManager().currentSpace?.spaceId
            // The device types of all devices in the current space are flattened and deduplicated,
            // so [a, b] and [b] give [a, b].
            val deviceTypes = deviceRepository.queryDevices(spaceId).flatMap { it.deviceTypeList }.distinct()
            repository.getRecommendedList(deviceTypes)
                .catch { onLoadRecommendedListError(it) }
                .collect { onLoadRecommendedListResponse(it) }
        }
    }

    /** The recommended list arrives as one page, so there is a next page only when the state says so. */
    fun loadNextRecommendedListPage() {
        val state = _recommendedBrowsePage.value ?: return
        // Passing the guard reloads the whole recommended list rather than asking for a page
        // number.
        if (canLoadNext(state)) loadRecommendedList()
    }

    // ---- search ----

    fun searchPlugins(query: String) {
        // Surrounding spaces are dropped, so "  lamp " is searched and stored as "lamp".
        searchQuery = query.trim()
        SearchQueryHandler(this).handle(searchQuery)
    }

    fun loadNextSearchPage() {
        val state = _searchPage.value ?: return
        // A blank query never pages, and the guard blocks a next page while one is loading or when
        // the last page is shown.
        if (searchQuery.isNotBlank() && canLoadNext(state)) loadSearchPage(searchQuery, state.currentPage + 1, true)
    }

    fun retrySearch() {
        // A retry starts over at page 1 and replaces the shown results.
        if (searchQuery.isNotBlank()) loadSearchPage(searchQuery, 1, false)
    }

    internal fun loadSearchPage(query: String, page: Int, append: Boolean) {
        // The loading flag is raised and the old error is cleared before the request starts.
        _searchLoading.postValue(true)
        _searchError.postValue(null)
        viewModelScope.launch {
            // The key carries the query, as in "search:lamp", so the first page of a new query
            // drops the previous query's items instead of being appended to them.
            loadPagedScene(
                pageRequest = {
                    repository.getPluginPage(PluginListQueryBean(q = query, pageNum = page, pageSize = SEARCH_PAGE_SIZE))
                },
                liveData = _searchPage,
                requestKey = "search:$query",
                append = append,
                onError = { message ->
                    _searchLoading.postValue(false)
                    _searchError.postValue(message)
                },
                onSuccess = { state ->
                    _searchLoading.postValue(false)
                    _searchResults.postValue(state.items)
                },
            )
        }
    }

    // ---- detail ----

    fun loadPluginDetail(pluginId: String) {
        viewModelScope.launch {
            repository.getPluginDetail(pluginId)
                .catch { onLoadPluginDetailError(it) }
                .collect { onLoadPluginDetailResponse(it) }
        }
    }

    internal suspend fun loadPluginById(pluginId: String): PluginInfoBean? {
        // This holder stays null unless onLoadPluginById sets it; a failed request posts an action
        // error, and the method returns null.
        val plugin = Ref.ObjectRef<PluginInfoBean?>()
        repository.getPluginDetail(pluginId)
            .catch { _actionError.postValue(it.message) }
            .collect { onLoadPluginById(it, plugin) }
        return plugin.element
    }

    /**
     * Each call builds a new LiveData over the repository flow for that one plugin.
     */
    fun observeInstalledPluginRecord(pluginId: String): LiveData<InstalledPluginEntity?> =
        repository.observeInstalledPlugin(pluginId).asLiveData()

    fun observeDownloadTask(pluginId: String): LiveData<PluginDownloadTaskEntity?> =
        repository.observeDownloadTask(pluginId).asLiveData()

    // ---- install, pause, cancel, uninstall ----

    fun installPlugin(pluginId: String) {
        viewModelScope.launch {
            // The detail already shown is reused when it is the same plugin; otherwise the plugin
            // is fetched, and a null result installs nothing.
            val plugin = _pluginDetail.value?.takeIf { it.pluginId == pluginId } ?: loadPluginById(pluginId)
            if (plugin != null) install(plugin)
        }
    }

    fun installPlugin(plugin: PluginInfoBean) {
        viewModelScope.launch { install(plugin) }
    }

    private suspend fun install(plugin: PluginInfoBean) {
        // The plugin is checked against the locally stored base bundle version; an incompatible
        // plugin posts the required version and is not installed.
        val compatibility = PluginCompatibilityChecker.check(plugin, baseBundleRepository.readLocalBaseBundleVersion())
        if (!compatibility.isCompatible) {
            _compatibilityError.postValue(compatibility.requiredVersion)
            return
        }
        // A non-null return from the switch repository is a precheck message, and it is posted for
        // the screen.
        switchRepository.installPlugin(plugin)?.let { _installPrecheckError.postValue(it) }
    }

    fun pausePluginDownload(pluginId: String) {
        // Pausing goes through the switch repository, while cancel and uninstall go straight to
        // the plugin manager.
        viewModelScope.launch { switchRepository.pausePluginDownload(pluginId) }
    }

    fun cancelPluginDownload(pluginId: String) {
        viewModelScope.launch { pluginManager.cancelDownload(pluginId) }
    }

    fun uninstallPlugin(pluginId: String) {
        viewModelScope.launch { pluginManager.uninstall(pluginId) }
    }

    /**
     * This runs at once on the caller's thread, not in a coroutine.
     */
    fun clearInstallState(pluginId: String) = pluginManager.clearInstallState(pluginId)

    // ---- devices a plugin applies to ----

    internal fun normalizeDeviceTypes(types: List<String>): Set<String> =
        types.map { it.trim().lowercase(Locale.ROOT) }.filter { it.isNotBlank() }.toSet()

    /**
     * Keeps the device's own spelling of each matching type, and an empty supported set keeps all
     * of them; for example, supported {"lamp"} and types [" Lamp", "plug"] give [" Lamp"].
     */
    internal fun resolveApplyDeviceTypes(snapshot: DeviceSnapshot, supportedTypes: Set<String>): List<String> =
        snapshot.deviceTypeList.filter { supportedTypes.isEmpty() || it.trim().lowercase(Locale.ROOT) in supportedTypes }

    /** Devices of the current space the plugin supports, most recently chosen first; null when there are none. */
    suspend fun loadApplyDeviceOptions(plugin: PluginInfoBean, did: String): List<PluginApplyDeviceOption>? {
        // A given device id skips the space scan and yields at most one option.
        if (did.isNotBlank()) return loadDirectApplyDeviceOption(plugin, did)?.let { listOf(it) }
        val supportedTypes = normalizeDeviceTypes(plugin.deviceTypes)
        val spaceId = SpaceManagerProvider.getManager().currentSpace?.spaceId
        // Types are compared trimmed and lower-cased, and a plugin with no device types matches
        // every device.
        val devices = deviceRepository.queryDevices(spaceId).filter { device ->
            supportedTypes.isEmpty() || device.deviceTypeList.any { it.trim().lowercase(Locale.ROOT) in supportedTypes }
        }
        if (devices.isEmpty()) return null
        // The saved plugin choice of each listed device drives both the order and the isApplied
        // flag, which is true only when that choice is this plugin.
        val selected = deviceChoiceRepository.getSelectedPlugins(devices.map { it.deviceId })
        return devices.sortedWith(PluginSelectionComparator(selected)).map { snapshot ->
            PluginApplyDeviceOption(
                did = snapshot.deviceId,
                name = snapshot.deviceName.ifBlank { snapshot.deviceId },
                deviceTypes = resolveApplyDeviceTypes(snapshot, supportedTypes),
                iconUrl = snapshot.deviceIcon.orEmpty(),
                isApplied = selected[snapshot.deviceId]?.pluginId == plugin.pluginId,
            )
        }
    }

    /**
     * Delegates to the package-level loader, passing this model first and the plugin last.
     */
    suspend fun loadDirectApplyDeviceOption(plugin: PluginInfoBean, did: String): PluginApplyDeviceOption? =
        loadDirectApplyDeviceOption(this, did, plugin)

    suspend fun saveApplyDeviceSelection(did: String, deviceTypes: List<String>, pluginId: String) {
        switchRepository.saveSelectedPlugin(did, deviceTypes, pluginId)
    }

    // ---- paged state rules ----

    internal fun buildLoadingSceneState(current: PluginPagedSceneState, requestKey: String, append: Boolean) =
        current.copy(
            items = if (append || current.requestKey == requestKey) current.items else emptyList(),
            isLoading = !append,
            isAppending = append,
            requestKey = requestKey,
            errorMessage = null,
        )

    /**
     * Items are appended only when append is set and the key matches the current one, so 20 shown
     * items plus a page of 20 give 40; otherwise the page's items replace them. The loading flags
     * and the error take the constructor defaults.
     */
    internal fun buildSuccessSceneState(
        current: PluginPagedSceneState,
        requestKey: String,
        page: PluginPageBean,
        append: Boolean
    ) = PluginPagedSceneState(
        items = if (append && current.requestKey == requestKey) current.items + page.list else page.list,
        currentPage = page.pageNum,
        totalPages = page.totalPages,
        requestKey = requestKey,
    )

    /**
     * As in the loading state, items stay when appending or retrying the same key and are cleared
     * for a new key; both loading flags drop and the message is stored.
     */
    internal fun buildFailedSceneState(
        current: PluginPagedSceneState,
        requestKey: String,
        append: Boolean,
        message: String?
    ) = current.copy(
        items = if (append || current.requestKey == requestKey) current.items else emptyList(),
        isLoading = false,
        isAppending = false,
        requestKey = requestKey,
        errorMessage = message,
    )

    internal fun loadPagedSceneError(
        throwable: Throwable,
        liveData: MutableLiveData<PluginPagedSceneState>,
        requestKey: String,
        append: Boolean,
        onError: (String?) -> Unit
    ) = postPagedSceneError(liveData, requestKey, append, { onError(it) }, throwable)

    /**
     * For example, currentPage 1 of totalPages 1 gives false, as does any running load or append.
     */
    private fun canLoadNext(state: PluginPagedSceneState) =
        !state.isLoading && !state.isAppending && state.currentPage < state.totalPages

    // ---- one-shot messages ----

    fun clearActionError() = _actionError.postValue(null)
    /**
     * Each clear posts null, so observers next receive null in place of the message.
     */
    fun clearBrowseLoadError() = _browseLoadError.postValue(null)
    fun clearHomeToastError() = _homeToastError.postValue(null)
    fun clearDetailLoadError() = _detailLoadError.postValue(null)
    fun clearCompatibilityError() = _compatibilityError.postValue(null)
    fun clearInstallPrecheckError() = _installPrecheckError.postValue(null)

    private companion object {
        // Home and search pages both ask for 20 items.
        const val HOME_PAGE_SIZE = 20
        const val SEARCH_PAGE_SIZE = 20
        // Sent as pluginFrom on the official section and category queries.
        const val OFFICIAL = "official"
    }
}

/** An upstream failure of the latest-version lookup clears the versions shown. */
internal fun handleLatestVersionsError(model: PluginViewModel) {
    model._installedLatestVersions.postValue(emptyMap())
}
