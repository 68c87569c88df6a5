/*
 * Joins the cloud device calls, the local device tables and an in-memory store into a device list
 * for the home screen, quick switching and device counting. A remote sync fetches one page, keeps
 * only devices whose types are all supported, then fetches their definitions and the readable
 * OnOff, Reachable and StateOfLowBat values, and assembles them into snapshots. Paged rows are
 * read from the local tables and shown through the store's snapshots. A quick switch writes one
 * OnOff trait, reads it back, saves the value locally and refreshes the store. The supported types
 * come from a bundled JSON asset, with a built-in list as fallback.
 */
package com.evririo.aqaralife.device.repository

import com.evririo.aqaralife.device.model.DeviceSnapshot
import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.google.gson.Gson
import com.evririo.aqaralife.device.model.CloudTraitExecuteItemDto
import com.evririo.aqaralife.device.model.CloudTraitExecuteRequestDto
import com.evririo.aqaralife.device.model.CloudTraitReadRequestDto
import com.evririo.aqaralife.device.model.CloudTraitValueQueryDto
import com.evririo.aqaralife.device.model.DeviceDefinitionSnapshot
import com.evririo.aqaralife.device.model.DevicePage
import com.evririo.aqaralife.device.model.DevicePageState
import com.evririo.aqaralife.device.model.DeviceTraitValue
import com.evririo.aqaralife.device.model.DisplayDeviceItem
import com.evririo.aqaralife.device.model.toSnapshot
import com.evririo.aqaralife.main.ui.HomeDeviceRowItem
import com.evririo.aqaralife.state.Response
import java.io.InputStreamReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A null or blank scope matches every device. Otherwise a device matches when the scope is its own
 * space or its parent space, so a device in a child space of "A" still counts for scope "A".
 */
internal fun DeviceSnapshot.matchesSpaceScope(scopeId: String?): Boolean =
    scopeId == null || scopeId.isBlank() || spaceId == scopeId || parentSpaceId == scopeId

/**
 * Used only when the asset yields no usable entry. It is lowercased at that point because all
 * matching is done in lowercase.
 */
internal val DEFAULT_SUPPORTED_DEVICE_TYPES: Set<String> = setOf(
    "Button",
    "ContactSensor",
    "Knob",
    "Light",
    "OnOffSensor",
    "Outlet",
    "Root",
    "Switch",
    "WaterLeakSensor",
    "AtmosphericPressureSensor",
    "AirQualitySensor",
    "CO2Sensor",
    "COAlarm",
    "HumiditySensor",
    "IlluminanceSensor",
    "MotionSensor",
    "NaturalGasAlarm",
    "OccupancySensor",
    "PressureSensor",
    "RainSensor",
    "SmokeAlarm",
    "TemperatureSensor",
    "Thermostat",
)

/**
 * Entries are trimmed and lowercased, and blank ones are dropped. A device with no non-blank types
 * is never supported. For example, ["Light", " "] becomes ["light"] and passes if "light" is in
 * the set, while ["Light", "Fan"] fails unless both are present. The set must already hold
 * lowercase entries.
 */
internal fun containsOnlySupportedDeviceTypes(
    deviceTypes: List<String>,
    supportedDeviceTypes: Set<String>,
): Boolean {
    val normalizedTypes = deviceTypes
        .asSequence()
        .map { it.trim().lowercase() }
        .filter { it.isNotBlank() }
        .toList()
    return normalizedTypes.isNotEmpty() && normalizedTypes.all { it in supportedDeviceTypes }
}

/**
 * The default store gets its own DeviceLocalDataSource built from the same context, a different
 * instance from localDataSource.
 */
class DeviceRepository(
    context: Context,
    private val remoteDataSource: DeviceRemoteDataSource = DeviceRemoteDataSource(),
    private val localDataSource: DeviceLocalDataSource = DeviceLocalDataSource(context),
    private val store: DeviceStore = DefaultDeviceStore(DeviceLocalDataSource(context)),
    private val appContext: Context = context.applicationContext,
    private val gson: Gson = Gson()
) {

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
        private const val SUPPORTED_DEVICE_TYPES_ASSET_PATH = "json/supported_device_types.json"
        private const val FUNCTION_OUTPUT = "Output"
        private const val TRAIT_ON_OFF = "OnOff"
        private const val VALUE_TRUE = "true"
    }

    /**
     * Read once per repository, on the first filter, count or sync that needs it.
     */
    private val supportedDeviceTypes: Set<String> by lazy {
        loadSupportedDeviceTypes()
    }

    /**
     * initialLoadSize equals pageSize, so the first load is one page rather than the Paging
     * library's default of three pages.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun pager(
        spaceId: String?,
        pageSize: Int = DEFAULT_PAGE_SIZE
    ): Flow<PagingData<HomeDeviceRowItem>> {
        // Rows come from the local paging source. Each row uses the matching store snapshot if
        // there is one, else the stored device with its definition and values (a sync's write
        // reloads the rows before the store is reloaded), and converts the bare entity only when
        // neither has that device.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = false,
                initialLoadSize = pageSize
            ),
            remoteMediator = DeviceListRemoteMediator(
                spaceId = spaceId,
                pageSize = pageSize,
                repository = this,
                localDataSource = localDataSource,
                store = store,
            ),
            pagingSourceFactory = { localDataSource.pagingSource(spaceId) }
        ).flow.map { pagingData ->
            pagingData.map { entity ->
                val snapshot = store.allDevices.firstOrNull { it.deviceId == entity.deviceId }
                    ?: localDataSource.getSnapshots(spaceId).firstOrNull { it.deviceId == entity.deviceId }
                    ?: localDataSource.toDomainSnapshot(entity)
                HomeDeviceRowItem(snapshot.toDisplayItem())
            }
        }
    }

    suspend fun restore() {
        store.restore()
    }

    /**
     * Looks the device up with queryDevices() and no scope, sends one OnOff write, reads that
     * trait back, merges the result into the device's values and saves it. Returns an error
     * without touching local data when the device is missing or cannot be quick-switched.
     */
    suspend fun executeQuickSwitch(deviceId: String, value: Boolean): Response<Unit> {
        // 根据设备 ID 找到当前快照，并构建快捷开关对应的写值与回读请求。
        val snapshot = queryDevices().firstOrNull { it.deviceId == deviceId }
            ?: return Response.Error("device not found")
        val writeRequest = snapshot.buildQuickSwitchWriteRequest(value)
            ?: return Response.Error("quick switch unsupported")

        val executeResponse = remoteDataSource.executeTraits(
            CloudTraitExecuteRequestDto(
                data = listOf(
                    CloudTraitExecuteItemDto(
                        deviceId = writeRequest.deviceId,
                        endpointId = writeRequest.endpointId,
                        functionCode = writeRequest.functionCode,
                        traitCode = writeRequest.traitCode,
                        value = writeRequest.value
                    )
                )
            )
        )
        // 控制指令失败时直接返回错误，不继续覆盖本地状态。
        when (executeResponse) {
            is Response.Success -> {
                // Any entry in the execute result list is treated as a failure, and the first
                // entry supplies the message and code.
                val failed = executeResponse.data.firstOrNull()
                if (failed != null) {
                    return Response.Error(
                        message = failed.message.ifBlank { "execute device traits failed" },
                        code = failed.code
                    )
                }
            }
            is Response.Error -> return executeResponse
            // Loading returns as it is, with no read-back and no local write.
            Response.Loading -> return Response.Loading
        }

        // 控制成功后立即回读目标 trait；回读无结果时以写入值作为本地状态。
        val readResponse = remoteDataSource.readTraits(
            CloudTraitReadRequestDto(
                data = listOf(
                    CloudTraitValueQueryDto(
                        deviceId = writeRequest.deviceId,
                        endpointId = writeRequest.endpointId,
                        functionCode = writeRequest.functionCode,
                        traitCodes = listOf(writeRequest.traitCode)
                    )
                )
            )
        )
        val traitValues = when (readResponse) {
            is Response.Success -> {
                // An empty read becomes null so the written value is used instead.
                readResponse.data.map { it.toSnapshot() }.takeIf { it.isNotEmpty() }
            }

            else -> null
        }
        // Only the entry with the same endpoint, function and trait is replaced, and every other
        // value of the device is kept. Writing true to endpoint 1 Output/OnOff drops the old
        // 1/Output/OnOff entry and appends the read value, or "true" from Boolean.toString(),
        // which is the same text toDisplayItem compares with.
        val finalValues = snapshot.traitValues
            .filterNot {
                it.endpointId == writeRequest.endpointId &&
                    it.functionCode == writeRequest.functionCode &&
                    it.traitCode == writeRequest.traitCode
            }
            .plus(
                traitValues ?: listOf(
                    DeviceTraitValue(
                        deviceId = writeRequest.deviceId,
                        endpointId = writeRequest.endpointId,
                        functionCode = writeRequest.functionCode,
                        traitCode = writeRequest.traitCode,
                        value = writeRequest.value.toString(),
                        time = System.currentTimeMillis(),
                        updatedAt = System.currentTimeMillis()
                    )
                )
            )

        // Only trait values are written here, and the device and definition lists are empty.
        localDataSource.saveSnapshots(
            snapshots = emptyList(),
            definitions = emptyList(),
            traitValues = finalValues
        )
        // This must run before the device row is rewritten below, because the reloaded rows map
        // through store.allDevices first and would otherwise show the old value.
        refreshStoreFromLocal()
        // The paged rows watch only the devices' table: the device's row written again has them
        // reload, mapped from the store's new state.
        localDataSource.saveSnapshots(listOf(snapshot), emptyList(), emptyList())
        return Response.Success(Unit)
    }

    fun observeDevices(spaceId: String? = null): Flow<List<DeviceSnapshot>> {
        return store.observeDevices(spaceId)
    }

    fun observePageState(spaceId: String? = null): Flow<DevicePageState?> {
        return localDataSource.observePageState(spaceId)
    }

    suspend fun getPageState(spaceId: String? = null): DevicePageState? {
        return localDataSource.getPageState(spaceId)
    }

    /**
     * Falls back to the local snapshots whenever the store has no match for the scope, including
     * when the store holds devices of other spaces only.
     */
    suspend fun queryDevices(spaceId: String? = null): List<DeviceSnapshot> {
        val filteredSnapshots = store.allDevices
            .filter { snapshot -> snapshot.matchesSpaceScope(spaceId) }
        return filteredSnapshots.ifEmpty { localDataSource.getSnapshots(spaceId) }
    }

    /**
     * Counts every device of a space, across all remote pages, whose types are all supported. A
     * blank spaceId fails before any request, and the first page error ends the count with that
     * error.
     */
    suspend fun getFilteredDeviceCount(
        spaceId: String,
        pageSize: Int = DEFAULT_PAGE_SIZE
    ): Response<Int> {
        val normalizedSpaceId = spaceId.takeIf { it.isNotBlank() } ?: return Response.Error("spaceId is blank")
        var currentPage = 1
        var filteredCount = 0

        // 逐页拉取并累计受支持的设备数，直到最后一页；Loading 时重试当前页。
        while (true) {
            when (val pageResponse = remoteDataSource.getDevices(
                spaceId = normalizedSpaceId,
                pageNum = currentPage,
                pageSize = pageSize
            )) {
                is Response.Success -> {
                    val pageData = pageResponse.data
                    filteredCount += pageData.items.count {
                        containsOnlySupportedDeviceTypes(it.deviceTypeList, supportedDeviceTypes)
                    }
                    // Uses the page number and size reported in the reply. With 45 devices and
                    // size 20, pages 1 and 2 give 20 and 40, both under 45, and page 3 gives 60,
                    // so the loop stops there. A total of 0 or an empty page also stops it.
                    if (pageData.pageNum * pageData.pageSize >= pageData.totalCount || pageData.items.isEmpty()) {
                        return Response.Success(filteredCount)
                    }
                    currentPage = pageData.pageNum + 1
                }

                is Response.Error -> return pageResponse

                // Loading leaves currentPage unchanged, so the same page is requested again at
                // once.
                Response.Loading -> Unit
            }
        }
    }

    internal suspend fun refreshStoreFromLocal() {
        val snapshots = localDataSource.getSnapshots()
        store.replaceAll(snapshots)
    }

    /**
     * Builds one page of sync data. An error from the page, definition or trait call is returned
     * as it is. When no space is given, devices without space data are also dropped, and
     * definitions and trait values are joined onto the remaining snapshots by device ID.
     */
    internal suspend fun fetchRemoteSyncPayload(
        spaceId: String?,
        pageNum: Int,
        pageSize: Int,
        forceRefresh: Boolean = false
    ): Response<RemoteDeviceSyncPayload> {
        val pageResponse = remoteDataSource.getDevices(
            spaceId = spaceId,
            pageNum = pageNum,
            pageSize = pageSize
        )
        val page = when (pageResponse) {
            is Response.Success -> pageResponse.data
            is Response.Error -> return pageResponse
            Response.Loading -> return Response.Loading
        }
        // 只保留设备类型全部受支持的设备；未指定空间时还要求设备带有空间信息。
        val snapshots = page.items
            .filter { item -> containsOnlySupportedDeviceTypes(item.deviceTypeList, supportedDeviceTypes) }
            .filter { item -> !spaceId.isNullOrBlank() || item.space != null }
            .map { it.toSnapshot() }
        // Blank IDs are dropped. If none remain, getDefinitions succeeds with an empty list
        // without a request, and the trait request is then empty too.
        val deviceIds = snapshots.map { it.deviceId }.filter { it.isNotBlank() }
        val definitionsResponse = remoteDataSource.getDefinitions(deviceIds)
        // 定义补齐失败时直接返回。
        val definitions = when (definitionsResponse) {
            is Response.Success -> definitionsResponse.data.map { it.toSnapshot() }
            is Response.Error -> return definitionsResponse
            // Loading is treated as no definitions, unlike a page Loading, which is returned.
            Response.Loading -> emptyList()
        }
        val traitResponse = remoteDataSource.readTraits(buildTraitReadRequest(definitions))
        val traitValues = when (traitResponse) {
            is Response.Success -> traitResponse.data.map { it.toSnapshot() }
            is Response.Error -> return traitResponse
            Response.Loading -> emptyList()
        }
        val assembledSnapshots = assembleSnapshots(
            snapshots = snapshots,
            definitions = definitions,
            traitValues = traitValues
        )
        // hasMore comes from the unfiltered remote page, while totalCount counts only this page's
        // kept devices. Page 2 of size 20 with 45 remote devices gives 40 < 45, so hasMore is true
        // even if only 3 devices passed the filter.
        val mappedPage = DevicePage(
            items = assembledSnapshots,
            totalCount = assembledSnapshots.size,
            pageNum = page.pageNum,
            pageSize = page.pageSize,
            hasMore = page.pageNum * page.pageSize < page.totalCount
        )
        return Response.Success(
            RemoteDeviceSyncPayload(
                page = mappedPage,
                snapshots = assembledSnapshots,
                definitions = definitions,
                traitValues = traitValues
            )
        )
    }

    fun toDisplayItems(devices: List<DeviceSnapshot>): List<DisplayDeviceItem> {
        return devices.map { it.toDisplayItem() }
    }

    /**
     * The status text checks offline first, then the Output/OnOff value, then shows online. The
     * switch is checked only when that value is exactly "true". quickSwitchEnabled follows the
     * same endpoint rule that buildQuickSwitchWriteRequest needs, so an enabled switch can always
     * build a write.
     */
    private fun DeviceSnapshot.toDisplayItem(): DisplayDeviceItem {
        val onOffValue = traitValues.firstOrNull {
            it.functionCode == FUNCTION_OUTPUT && it.traitCode == TRAIT_ON_OFF
        }
        return DisplayDeviceItem(
            deviceId = deviceId,
            deviceName = deviceName,
            deviceTypeList = deviceTypeList,
            spaceId = spaceId,
            spaceName = spaceName,
            isOnline = isOnline,
            deviceIcon = deviceIcon,
            statusText = when {
                !isOnline -> "离线"
                onOffValue != null -> if (onOffValue.value == VALUE_TRUE) "已开启" else "已关闭"
                else -> "在线"
            },
            quickSwitchEnabled = supportsQuickSwitch(),
            quickSwitchChecked = onOffValue?.value == VALUE_TRUE,
            false
        )
    }

    /**
     * A device without a definition gets null, and one without values gets an empty list.
     * associateBy keeps the last definition when two share a device ID.
     */
    private fun assembleSnapshots(
        snapshots: List<DeviceSnapshot>,
        definitions: List<DeviceDefinitionSnapshot>,
        traitValues: List<DeviceTraitValue>
    ): List<DeviceSnapshot> {
        val definitionMap = definitions.associateBy { it.deviceId }
        val traitMap = traitValues.groupBy { it.deviceId }
        return snapshots.map { snapshot ->
            snapshot.copy(
                definition = definitionMap[snapshot.deviceId],
                traitValues = traitMap[snapshot.deviceId].orEmpty()
            )
        }
    }

    /**
     * Asks only for readable traits with a non-blank code among OnOff, Reachable and
     * StateOfLowBat. A function with none of them is left out of the request, and no definitions
     * gives an empty request, which readTraits answers without a call.
     */
    private fun buildTraitReadRequest(definitions: List<DeviceDefinitionSnapshot>): CloudTraitReadRequestDto {
        return CloudTraitReadRequestDto(
            data = definitions.flatMap { definition ->
                definition.endpoints.flatMap { endpoint ->
                    endpoint.functions.mapNotNull { function ->
                        val traitCodes = function.traits
                            .filter { it.readable && it.traitCode.isNotBlank() }
                            .map { it.traitCode }
                            .filter { it == TRAIT_ON_OFF || it == "Reachable" || it == "StateOfLowBat" }
                        if (traitCodes.isEmpty()) {
                            return@mapNotNull null
                        }
                        CloudTraitValueQueryDto(
                            deviceId = definition.deviceId,
                            endpointId = endpoint.endpointId,
                            functionCode = function.functionCode,
                            traitCodes = traitCodes
                        )
                    }
                }
            }
        )
    }

    /**
     * Requires exactly one endpoint. Zero or several endpoints, or a missing definition, disable
     * quick switching even when an Output function has a writable OnOff trait.
     */
    private fun DeviceSnapshot.supportsQuickSwitch(): Boolean {
        val endpoints = definition?.endpoints.orEmpty()
        if (endpoints.size != 1) {
            return false
        }
        return endpoints.first().functions.any { function ->
            function.functionCode == FUNCTION_OUTPUT &&
                function.traits.any { trait -> trait.traitCode == TRAIT_ON_OFF && trait.writable }
        }
    }

    /**
     * Uses the same rule as supportsQuickSwitch. It returns null when that fails, and otherwise
     * takes the first matching Output function of the only endpoint.
     */
    private fun DeviceSnapshot.buildQuickSwitchWriteRequest(value: Boolean): QuickSwitchWriteRequest? {
        val endpoints = definition?.endpoints.orEmpty()
        if (endpoints.size != 1) {
            return null
        }
        val endpoint = endpoints.first()
        val function = endpoint.functions.firstOrNull { functionSnapshot ->
            functionSnapshot.functionCode == FUNCTION_OUTPUT &&
                functionSnapshot.traits.any { trait ->
                    trait.traitCode == TRAIT_ON_OFF && trait.writable
                }
        } ?: return null
        return QuickSwitchWriteRequest(
            deviceId = deviceId,
            endpointId = endpoint.endpointId,
            functionCode = function.functionCode,
            traitCode = TRAIT_ON_OFF,
            value = value
        )
    }

    /**
     * A missing asset, a parse error or a null result all become an empty list. Entries are
     * trimmed, lowercased and deduplicated, and the built-in list is used when nothing non-blank
     * remains.
     */
    private fun loadSupportedDeviceTypes(): Set<String> {
        // 资源读取或解析失败、或结果为空时，回退到默认支持的设备类型。
        val assetDeviceTypes = runCatching {
            appContext.assets.open(SUPPORTED_DEVICE_TYPES_ASSET_PATH).use { inputStream ->
                InputStreamReader(inputStream, Charsets.UTF_8).buffered().use { reader ->
                    gson.fromJson(reader, SupportedDeviceTypesConfig::class.java)
                }
            }
        }.getOrNull()?.supportedDeviceTypes.orEmpty()

        return assetDeviceTypes
            .map { it.trim().lowercase() }
            .filter { it.isNotBlank() }
            .toSet()
            .ifEmpty {
                DEFAULT_SUPPORTED_DEVICE_TYPES.map { it.lowercase() }.toSet()
            }
    }

    /**
     * Holds page data plus the assembled snapshots and the definitions and trait values in the
     * same three-list shape that saveSnapshots takes.
     */
    internal data class RemoteDeviceSyncPayload(
        val page: DevicePage,
        val snapshots: List<DeviceSnapshot>,
        val definitions: List<DeviceDefinitionSnapshot>,
        val traitValues: List<DeviceTraitValue>
    )

    /**
     * traitCode is always OnOff when built by buildQuickSwitchWriteRequest.
     */
    private data class QuickSwitchWriteRequest(
        val deviceId: String,
        val endpointId: Int,
        val functionCode: String,
        val traitCode: String,
        val value: Boolean
    )
}
