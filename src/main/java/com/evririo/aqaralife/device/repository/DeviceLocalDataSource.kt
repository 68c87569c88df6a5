package com.evririo.aqaralife.device.repository

import android.content.Context

import androidx.paging.PagingSource
import androidx.room.withTransaction

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evririo.aqaralife.device.db.DeviceDatabase
import com.evririo.aqaralife.device.db.DeviceDefinitionDao
import com.evririo.aqaralife.device.db.DeviceDefinitionEntity
import com.evririo.aqaralife.device.db.DevicePageStateDao
import com.evririo.aqaralife.device.db.DevicePageStateEntity
import com.evririo.aqaralife.device.db.DeviceRemoteKeyDao
import com.evririo.aqaralife.device.db.DeviceRemoteKeyEntity
import com.evririo.aqaralife.device.db.DeviceSnapshotDao
import com.evririo.aqaralife.device.db.DeviceSnapshotEntity
import com.evririo.aqaralife.device.db.DeviceSnapshotWithRelations
import com.evririo.aqaralife.device.db.DeviceTraitValueDao
import com.evririo.aqaralife.device.db.DeviceTraitValueEntity
import com.evririo.aqaralife.device.model.DeviceDefinitionSnapshot
import com.evririo.aqaralife.device.model.DeviceEndpoint
import com.evririo.aqaralife.device.model.DevicePageState
import com.evririo.aqaralife.device.model.DevicePagingRemoteKey
import com.evririo.aqaralife.device.model.DeviceSnapshot
import com.evririo.aqaralife.device.model.DeviceTraitValue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DeviceLocalDataSource(
    context: Context,
    private val gson: Gson = Gson()
) {

    /**
     * The database is opened on first use of any DAO, not when this class is built; the
     * application context is used so the singleton does not hold an activity.
     */
    private val database by lazy { DeviceDatabase.getInstance(context.applicationContext) }

    internal val snapshotDao: DeviceSnapshotDao by lazy { database.deviceSnapshotDao() }
    internal val definitionDao: DeviceDefinitionDao by lazy { database.deviceDefinitionDao() }
    internal val traitValueDao: DeviceTraitValueDao by lazy { database.deviceTraitValueDao() }
    internal val pageStateDao: DevicePageStateDao by lazy { database.devicePageStateDao() }
    internal val remoteKeyDao: DeviceRemoteKeyDao by lazy { database.deviceRemoteKeyDao() }

    /**
     * Upserts the three lists in one transaction without deleting anything, and leaves page state
     * and remote key untouched; an empty list skips its DAO call.
     */
    suspend fun saveSnapshots(
        snapshots: List<DeviceSnapshot>,
        definitions: List<DeviceDefinitionSnapshot>,
        traitValues: List<DeviceTraitValue>
    ) {
        database.withTransaction {
            if (snapshots.isNotEmpty()) {
                snapshotDao.upsertAll(snapshots.map { it.toEntity() })
            }
            if (definitions.isNotEmpty()) {
                definitionDao.upsertAll(definitions.map { it.toEntity() })
            }
            if (traitValues.isNotEmpty()) {
                traitValueDao.upsertAll(traitValues.map { it.toEntity() })
            }
        }
    }

    /**
     * The scope's snapshots are deleted before the new ones are upserted, so devices missing from
     * this batch drop out of the scope. Orphan cleanup runs only after both the delete and the
     * inserts, so it sees the final set of snapshots. All steps share one transaction, so a
     * failure leaves the previous scope data in place.
     */
    suspend fun replaceScopeData(
        spaceId: String?,
        snapshots: List<DeviceSnapshot>,
        definitions: List<DeviceDefinitionSnapshot>,
        traitValues: List<DeviceTraitValue>,
        pageState: DevicePageState,
        remoteKey: DevicePagingRemoteKey
    ) {
        database.withTransaction {
            snapshotDao.deleteByScope(spaceId)
            if (snapshots.isNotEmpty()) {
                snapshotDao.upsertAll(snapshots.map { it.toEntity() })
            }
            if (definitions.isNotEmpty()) {
                definitionDao.upsertAll(definitions.map { it.toEntity() })
            }
            if (traitValues.isNotEmpty()) {
                traitValueDao.upsertAll(traitValues.map { it.toEntity() })
            }
            definitionDao.deleteOrphans()
            traitValueDao.deleteOrphans()
            // The stored count replaces the caller's totalCount: if 20 snapshots are written into
            // an emptied scope, the page state records 20 whatever value was passed in.
            val storedCount = snapshotDao.countByScope(spaceId)
            pageStateDao.upsert(pageState.copy(totalCount = storedCount).toEntity())
            remoteKeyDao.upsert(remoteKey.toEntity())
        }
    }

    /**
     * Same as replaceScopeData but without the initial delete, so earlier pages stay stored and
     * new rows are merged in by key.
     */
    suspend fun appendScopeData(
        spaceId: String?,
        snapshots: List<DeviceSnapshot>,
        definitions: List<DeviceDefinitionSnapshot>,
        traitValues: List<DeviceTraitValue>,
        pageState: DevicePageState,
        remoteKey: DevicePagingRemoteKey
    ) {
        database.withTransaction {
            if (snapshots.isNotEmpty()) {
                snapshotDao.upsertAll(snapshots.map { it.toEntity() })
            }
            if (definitions.isNotEmpty()) {
                definitionDao.upsertAll(definitions.map { it.toEntity() })
            }
            if (traitValues.isNotEmpty()) {
                traitValueDao.upsertAll(traitValues.map { it.toEntity() })
            }
            definitionDao.deleteOrphans()
            traitValueDao.deleteOrphans()
            // After an append the count includes earlier pages: 20 stored rows plus 20 incoming, 5
            // of them already present, upsert to 35, and 35 is saved as totalCount.
            val storedCount = snapshotDao.countByScope(spaceId)
            pageStateDao.upsert(pageState.copy(totalCount = storedCount).toEntity())
            remoteKeyDao.upsert(remoteKey.toEntity())
        }
    }

    /**
     * Builds the entity directly and normalises the scope with scopeKey, so a null or blank scope
     * lands in the shared row that getPageState and observePageState read.
     */
    suspend fun savePageState(
        scope: String?,
        pageNum: Int,
        pageSize: Int,
        totalCount: Int,
        hasMore: Boolean,
        syncedAt: Long
    ) {
        pageStateDao.upsert(
            DevicePageStateEntity(
                scope = scope.scopeKey(),
                pageNum = pageNum,
                pageSize = pageSize,
                totalCount = totalCount,
                hasMore = hasMore,
                syncedAt = syncedAt
            )
        )
    }

    /**
     * Only the remote key row goes; stored snapshots and page state for the scope are kept.
     */
    suspend fun clearRemoteKey(scope: String?) {
        remoteKeyDao.deleteByScope(scope.scopeKey())
    }

    /**
     * The scope is passed to the DAO as given, not through scopeKey; each result carries its
     * definition and trait values from the relation query.
     */
    suspend fun getSnapshots(scope: String? = null): List<DeviceSnapshot> {
        return snapshotDao.getSnapshotsWithRelations(scope).map { it.toDomain() }
    }

    suspend fun getSnapshotCount(scope: String? = null): Int {
        return snapshotDao.countByScope(scope)
    }

    /**
     * Returns null when no page state has been saved for the normalised scope.
     */
    suspend fun getPageState(scope: String?): DevicePageState? {
        return pageStateDao.getByScope(scope.scopeKey())?.toDomain()
    }

    suspend fun getRemoteKey(scope: String?): DevicePagingRemoteKey? {
        return remoteKeyDao.getByScope(scope.scopeKey())?.toDomain()
    }

    /**
     * The Flow emits null while no row exists for the scope, and emits again whenever the row
     * changes.
     */
    fun observePageState(scope: String?): Flow<DevicePageState?> {
        return pageStateDao.observeByScope(scope.scopeKey()).map { it?.toDomain() }
    }

    fun pagingSource(scope: String?): PagingSource<Int, DeviceSnapshotEntity> = snapshotDao.pagingSource(scope)

    /**
     * A bare entity has no relations loaded, so the result has a null definition and no trait
     * values.
     */
    fun toDomainSnapshot(entity: DeviceSnapshotEntity): DeviceSnapshot {
        return entity.toDomain(null, emptyList())
    }

    fun toDomainSnapshot(relation: DeviceSnapshotWithRelations): DeviceSnapshot {
        return relation.toDomain()
    }

    private fun DeviceSnapshot.toEntity(): DeviceSnapshotEntity {
        return DeviceSnapshotEntity(
            deviceId = deviceId,
            deviceName = deviceName,
            deviceTypeListJson = gson.toJson(deviceTypeList),
            createTime = createTime,
            isOnline = isOnline,
            spaceId = spaceId,
            parentSpaceId = parentSpaceId,
            spaceName = spaceName,
            deviceIcon = deviceIcon,
            updatedAt = updatedAt
        )
    }

    /**
     * Related rows are supplied by the caller; this mapper only decodes the JSON type list and
     * copies the rest field by field.
     */
    private fun DeviceSnapshotEntity.toDomain(
        definition: DeviceDefinitionSnapshot?,
        traitValues: List<DeviceTraitValue>
    ): DeviceSnapshot {
        val deviceTypeList = decodeStringList(deviceTypeListJson)
        return DeviceSnapshot(
            deviceId = deviceId,
            deviceName = deviceName,
            deviceTypeList = deviceTypeList,
            createTime = createTime,
            isOnline = isOnline,
            spaceId = spaceId,
            parentSpaceId = parentSpaceId,
            spaceName = spaceName,
            deviceIcon = deviceIcon,
            definition = definition,
            traitValues = traitValues,
            updatedAt = updatedAt
        )
    }

    /**
     * Both list fields are serialised with the same Gson instance that decodeStringList and
     * decodeEndpoints read with, keeping the stored format consistent.
     */
    private fun DeviceDefinitionSnapshot.toEntity(): DeviceDefinitionEntity {
        return DeviceDefinitionEntity(
            deviceId = deviceId,
            deviceName = deviceName,
            deviceTypeListJson = gson.toJson(deviceTypeList),
            endpointsJson = gson.toJson(endpoints),
            updatedAt = updatedAt
        )
    }

    /**
     * Endpoints are decoded through decodeEndpoints, so an endpoints column holding JSON null
     * comes back as an empty list.
     */
    private fun DeviceDefinitionEntity.toDomain(): DeviceDefinitionSnapshot {
        return DeviceDefinitionSnapshot(
            deviceId = deviceId,
            deviceName = deviceName,
            deviceTypeList = decodeStringList(deviceTypeListJson),
            endpoints = decodeEndpoints(endpointsJson),
            updatedAt = updatedAt
        )
    }

    /**
     * Field-for-field copy; the entity's keys decide which existing row an upsert replaces.
     */
    private fun DeviceTraitValue.toEntity(): DeviceTraitValueEntity {
        return DeviceTraitValueEntity(
            deviceId = deviceId,
            endpointId = endpointId,
            functionCode = functionCode,
            traitCode = traitCode,
            value = value,
            time = time,
            updatedAt = updatedAt
        )
    }

    private fun DeviceTraitValueEntity.toDomain(): DeviceTraitValue {
        return DeviceTraitValue(
            deviceId = deviceId,
            endpointId = endpointId,
            functionCode = functionCode,
            traitCode = traitCode,
            value = value,
            time = time,
            updatedAt = updatedAt
        )
    }

    /**
     * The scope is copied as given, without scopeKey, so callers of replaceScopeData and
     * appendScopeData must pass the key they later read with.
     */
    private fun DevicePageState.toEntity(): DevicePageStateEntity {
        return DevicePageStateEntity(
            scope = scope,
            pageNum = pageNum,
            pageSize = pageSize,
            totalCount = totalCount,
            hasMore = hasMore,
            syncedAt = syncedAt
        )
    }

    private fun DevicePageStateEntity.toDomain(): DevicePageState {
        return DevicePageState(
            scope = scope,
            pageNum = pageNum,
            pageSize = pageSize,
            totalCount = totalCount,
            hasMore = hasMore,
            syncedAt = syncedAt
        )
    }

    /**
     * Field-for-field copy used by the replace and append transactions.
     */
    private fun DevicePagingRemoteKey.toEntity(): DeviceRemoteKeyEntity {
        return DeviceRemoteKeyEntity(
            scope = scope,
            nextPage = nextPage,
            lastLoadedPage = lastLoadedPage,
            pageSize = pageSize,
            totalCount = totalCount,
            endOfPaginationReached = endOfPaginationReached,
            updatedAt = updatedAt
        )
    }

    private fun DeviceRemoteKeyEntity.toDomain(): DevicePagingRemoteKey {
        return DevicePagingRemoteKey(
            scope = scope,
            nextPage = nextPage,
            lastLoadedPage = lastLoadedPage,
            pageSize = pageSize,
            totalCount = totalCount,
            endOfPaginationReached = endOfPaginationReached,
            updatedAt = updatedAt
        )
    }

    /**
     * A snapshot with no definition row maps to a null definition; trait values keep the order the
     * relation query returns them in.
     */
    private fun DeviceSnapshotWithRelations.toDomain(): DeviceSnapshot {
        val definition = definition?.toDomain()
        val traitValues = traitValues.map { it.toDomain() }
        return snapshot.toDomain(definition, traitValues)
    }

    private fun decodeStringList(json: String): List<String> {
        // The anonymous TypeToken subclass keeps the generic List<String> type at runtime, which
        // Gson needs to build typed elements rather than a raw list.
        val type = object : TypeToken<List<String>>() {}.type
        // Gson returns null for the JSON literal null, so this falls back to an empty list instead
        // of passing null on.
        return gson.fromJson(json, type) ?: emptyList()
    }

    private fun decodeEndpoints(json: String): List<DeviceEndpoint> {
        val type = object : TypeToken<List<DeviceEndpointJson>>() {}.type
        val endpoints: List<DeviceEndpointJson> = gson.fromJson(json, type) ?: emptyList()
        return endpoints.map { it.toDomain() }
    }

    // A null or blank scope is stored under the shared "all devices" key.
    private fun String?.scopeKey(): String = this?.takeIf { it.isNotBlank() } ?: "__all__"
}
