/*
 * Keeps the locally cached device list for one space in step with a paged remote sync endpoint, as
 * a Paging 3 remote mediator. On refresh it fetches every remote page from page 1 until the server
 * reports no more pages. It merges those pages and writes them as the scope's data together with a
 * page state and a remote key. On append it reads the stored remote key, fetches only the page
 * that key names, and appends it. After each successful write the in-memory store is reloaded from
 * the local data source's snapshots.
 */
package com.evririo.aqaralife.device.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.evririo.aqaralife.device.db.DeviceSnapshotEntity
import com.evririo.aqaralife.device.model.DevicePageState
import com.evririo.aqaralife.device.model.DevicePagingRemoteKey
import com.evririo.aqaralife.state.Response

/**
 * spaceId may be null or blank, and scopeKey maps both to one shared scope; pageSize is sent
 * unchanged on every remote request.
 */
@OptIn(ExperimentalPagingApi::class)
internal class DeviceListRemoteMediator(
    private val spaceId: String?,
    private val pageSize: Int,
    private val repository: DeviceRepository,
    private val localDataSource: DeviceLocalDataSource,
    private val store: DeviceStore,
) : RemoteMediator<Int, DeviceSnapshotEntity>() {

    /**
     * The endOfPaginationReached flag in each result tells Paging whether to keep issuing append
     * calls for this scope.
     */
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, DeviceSnapshotEntity>,
    ): MediatorResult {
        when (loadType) {
            LoadType.PREPEND -> {
                // Loading always starts at page 1, so nothing can come before it and prepend is
                // reported as finished immediately.
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            LoadType.REFRESH -> {
                return when (
                    val result = repository.fetchRemoteSyncPayload(
                        spaceId = spaceId,
                        pageNum = 1,
                        pageSize = pageSize,
                    )
                ) {
                    is Response.Success -> {
                        // Reassigned later to the merged result of all fetched pages.
                        var payload = result.data
                        var hasMore = payload.page.hasMore
                        var currentPage = 1
                        val aggregated = ArrayList<com.evririo.aqaralife.device.repository.DeviceRepository.RemoteDeviceSyncPayload>()
                        aggregated += payload
                        // Requests currentPage + 1 while the latest page reports hasMore. With
                        // three remote pages, pages 2 and 3 are fetched, and the loop stops when
                        // page 3 reports hasMore false.
                        while (hasMore) {
                            when (
                                    val nextPage = repository.fetchRemoteSyncPayload(
                                    spaceId = spaceId,
                                    pageNum = currentPage + 1,
                                    pageSize = pageSize,
                                )
                            ) {
                                is Response.Success -> {
                                    aggregated += nextPage.data
                                    hasMore = nextPage.data.page.hasMore
                                    currentPage += 1
                                }
                                is Response.Error -> {
                                    // An error on any later page aborts the whole refresh before
                                    // anything is written, so pages already fetched are discarded.
                                    return MediatorResult.Error(IllegalStateException(nextPage.message.ifBlank { "load devices failed" }))
                                }
                                // A Loading response mid-loop also returns before any write,
                                // leaving pagination open.
                                Response.Loading -> return MediatorResult.Success(endOfPaginationReached = false)
                            }
                        }
                        if (aggregated.isEmpty()) {
                            return MediatorResult.Success(endOfPaginationReached = true)
                        }
                        // The loop only exits once hasMore is false, so the merged page info marks
                        // the end. With three pages, the remote key stores lastLoadedPage 3 and
                        // nextPage null.
                        payload = mergePayloads(aggregated)
                        // One timestamp is shared by syncedAt and updatedAt so both records of
                        // this sync agree.
                        val now = System.currentTimeMillis()
                        // Refresh writes through the replacing call rather than appendScopeData,
                        // passing the merged data with a page state and remote key built from the
                        // last page.
                        localDataSource.replaceScopeData(
                            spaceId = spaceId,
                            snapshots = payload.snapshots,
                            definitions = payload.definitions,
                            traitValues = payload.traitValues,
                            pageState = DevicePageState(
                                scope = scopeKey(spaceId),
                                pageNum = payload.page.pageNum,
                                pageSize = payload.page.pageSize,
                                totalCount = payload.page.totalCount,
                                hasMore = payload.page.hasMore,
                                syncedAt = now,
                            ),
                            remoteKey = DevicePagingRemoteKey(
                                scope = scopeKey(spaceId),
                                nextPage = if (payload.page.hasMore) payload.page.pageNum + 1 else null,
                                lastLoadedPage = payload.page.pageNum,
                                pageSize = payload.page.pageSize,
                                totalCount = payload.page.totalCount,
                                endOfPaginationReached = payload.page.hasMore.not(),
                                updatedAt = now,
                            ),
                        )
                        // The store is rebuilt from what the local data source returns after the
                        // write, not from the fetched payload.
                        store.replaceAll(localDataSource.getSnapshots())
                        // For a successful refresh this is always true, because the loop ran until
                        // hasMore was false.
                        MediatorResult.Success(endOfPaginationReached = payload.page.hasMore.not())
                    }
                    is Response.Error -> MediatorResult.Error(IllegalStateException(result.message.ifBlank { "load devices failed" }))
                    Response.Loading -> MediatorResult.Success(endOfPaginationReached = false)
                }
            }
            LoadType.APPEND -> {
                // Without a stored key for this scope there is nothing recorded to continue from,
                // so append reports the end.
                val remoteKey = localDataSource.getRemoteKey(spaceId)
                    ?: return MediatorResult.Success(endOfPaginationReached = true)
                // A null nextPage means the last recorded page was final, so the stored end flag
                // is returned.
                val nextPage = remoteKey.nextPage
                    ?: return MediatorResult.Success(endOfPaginationReached = remoteKey.endOfPaginationReached)
                // Only a single page is fetched per append, using the page number saved by the
                // previous write.
                return when (val result = repository.fetchRemoteSyncPayload(spaceId, nextPage, pageSize)) {
                    is Response.Success -> {
                        val payload = result.data
                        val now = System.currentTimeMillis()
                        // For example, page 2 arriving with hasMore true stores nextPage 3, and
                        // the next append reads that back through getRemoteKey.
                        localDataSource.appendScopeData(
                            spaceId = spaceId,
                            snapshots = payload.snapshots,
                            definitions = payload.definitions,
                            traitValues = payload.traitValues,
                            pageState = DevicePageState(
                                scope = scopeKey(spaceId),
                                pageNum = payload.page.pageNum,
                                pageSize = payload.page.pageSize,
                                totalCount = payload.page.totalCount,
                                hasMore = payload.page.hasMore,
                                syncedAt = now,
                            ),
                            remoteKey = DevicePagingRemoteKey(
                                scope = scopeKey(spaceId),
                                nextPage = if (payload.page.hasMore) payload.page.pageNum + 1 else null,
                                lastLoadedPage = payload.page.pageNum,
                                pageSize = payload.page.pageSize,
                                totalCount = payload.page.totalCount,
                                endOfPaginationReached = payload.page.hasMore.not(),
                                updatedAt = now,
                            ),
                        )
                        // The store is reloaded with all snapshots held locally, not just the page
                        // that was appended.
                        store.replaceAll(localDataSource.getSnapshots())
                        MediatorResult.Success(endOfPaginationReached = payload.page.hasMore.not())
                    }
                    is Response.Error -> MediatorResult.Error(IllegalStateException(result.message.ifBlank { "load devices failed" }))
                    Response.Loading -> MediatorResult.Success(endOfPaginationReached = false)
                }
            }
        }
    }

   /**
    * 作用: 聚合多页同步 payload，并去重保留每个设备的最新值。
    * 参数:
    * - payloads: 待合并的各页 payload，按加载顺序排列。
    * 返回: 去重后的 payload，分页信息取自最后一页。
    */
   private fun mergePayloads(
       payloads: List<com.evririo.aqaralife.device.repository.DeviceRepository.RemoteDeviceSyncPayload>,
   ): com.evririo.aqaralife.device.repository.DeviceRepository.RemoteDeviceSyncPayload {
        // LinkedHashMap keeps each key's first insertion position while later assignments replace
        // the value. A device seen on pages 1 and 2 therefore stays at its page-1 position with
        // its page-2 data.
        val snapshots = LinkedHashMap<String, com.evririo.aqaralife.device.model.DeviceSnapshot>()
        val definitions = LinkedHashMap<String, com.evririo.aqaralife.device.model.DeviceDefinitionSnapshot>()
        val traitValues = LinkedHashMap<String, com.evririo.aqaralife.device.model.DeviceTraitValue>()
        payloads.forEach { payload ->
            payload.snapshots.forEach { snapshots[it.deviceId] = it }
            payload.definitions.forEach { definitions[it.deviceId] = it }
            // Trait values are keyed on device, endpoint, function and trait code together, so
            // entries collapse only when all four match.
            payload.traitValues.forEach { traitValues["${it.deviceId}#${it.endpointId}#${it.functionCode}#${it.traitCode}"] = it }
        }
        // last() throws on an empty list, so callers must pass at least one payload; the refresh
        // path always adds the first page before merging.
        val lastPage = payloads.last().page
        return com.evririo.aqaralife.device.repository.DeviceRepository.RemoteDeviceSyncPayload(
            page = com.evririo.aqaralife.device.model.DevicePage(
                items = snapshots.values.toList(),
                totalCount = lastPage.totalCount,
                pageNum = lastPage.pageNum,
                pageSize = lastPage.pageSize,
                hasMore = lastPage.hasMore,
            ),
            snapshots = snapshots.values.toList(),
            definitions = definitions.values.toList(),
            traitValues = traitValues.values.toList(),
        )
    }

    /**
     * A null, empty or whitespace-only spaceId yields the key "__all__", so all of these share one
     * cached scope.
     */
    private fun scopeKey(spaceId: String?): String = spaceId?.takeIf { it.isNotBlank() } ?: "__all__"
}
