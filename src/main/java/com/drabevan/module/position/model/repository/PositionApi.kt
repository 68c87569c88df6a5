/*
 * Every method only constructs one resource with the emitter, the repository and its own
 * arguments, and returns it without starting it. Most arguments pass through unchanged. There are
 * three exceptions: watchPositionTable drops pageSize, queryRecommendRooms turns a null subject
 * into an empty string, and fetchDevicePosInfo wraps dids in a holder. Several resource
 * constructors take their arguments in a different order from the factory method. Since many of
 * those arguments are Strings, a swap would still compile, so any signature change must keep the
 * positions matched.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.entity.request.CheckPosBody
import com.drabevan.module.position.model.entity.request.SortRoomsBody
import com.drabevan.module.position.model.entity.result.Position
import com.drabevan.module.position.model.entity.result.RecommendRoomsEntity
import com.drabevan.module.position.model.entity.result.RoomCountEntity
import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import com.evririo.aqara.position.architecture.vo.PositionEntity
import io.reactivex.FlowableEmitter
import kotlin.jvm.internal.Ref

/**
 * The requests of PositionRepository: each builds the matching resource on the emitter of
 * createRequest, which starts it.
 */
object PositionApi {

    /**
     * The resource takes refresh before repository, unlike this method's order, while homeId and
     * map follow in the same order.
     */
    fun watchRoomTable(
        emitter: FlowableEmitter<ApiResponseWithJava<List<PositionDbEntity>>>, repository: PositionRepository,
        refresh: Boolean, homeId: String, map: Map<String, String>
    ) = WatchRoomTableResource(emitter, refresh, repository, homeId, map)

    /**
     * The same StringBuilder object is handed over, so any change the resource makes to it is
     * visible to the caller holding it.
     */
    fun watchPositionsDetailTable(
        emitter: FlowableEmitter<ApiResponseWithJava<List<PositionDbEntity>>>, repository: PositionRepository,
        builder: StringBuilder, positionIds: List<String>
    ) = WatchPositionsDetailTableResource(emitter, repository, builder, positionIds)

    /** The page size is the resource's own (the repository's PAGE_SIZE). */
    fun watchPositionTable(
        emitter: FlowableEmitter<ApiResponseWithJava<List<PositionEntity>>>, repository: PositionRepository,
        refresh: Boolean, @Suppress("UNUSED_PARAMETER") pageSize: Int
    ) = WatchPositionTableResource(emitter, refresh, repository)

    /**
     * The request body goes to the resource as given.
     */
    fun checkPosExist(emitter: FlowableEmitter<ApiResponseWithJava<String>>, repository: PositionRepository, body: CheckPosBody) =
        CheckPosExistResource(emitter, repository, body)

    /**
     * A null subjectId reaches the resource as an empty string, so the resource never sees null.
     */
    fun queryRecommendRooms(
        emitter: FlowableEmitter<ApiResponseWithJava<List<RecommendRoomsEntity>>>, repository: PositionRepository, subjectId: String?
    ) = QueryRecommendRoomsResource(emitter, repository, subjectId ?: "")

    /**
     * The builder is shared with the resource rather than rebuilt.
     */
    fun queryPositionDetail(
        emitter: FlowableEmitter<ApiResponseWithJava<List<PositionDbEntity>>>, repository: PositionRepository, builder: StringBuilder
    ) = QueryPositionDetailResource(emitter, repository, builder)

    /**
     * positionId and count pass through unchanged.
     */
    fun queryRoomCount(
        emitter: FlowableEmitter<ApiResponseWithJava<RoomCountEntity>>, repository: PositionRepository, positionId: String, count: Int
    ) = QueryRoomCountResource(emitter, repository, positionId, count)

    /**
     * Both paging values pass through unchanged; startIndex comes before pageSize in both
     * signatures, and both are Ints, so a swap would still compile.
     */
    fun queryHomeInfo(emitter: FlowableEmitter<ApiResponseWithJava<String>>, repository: PositionRepository, startIndex: Int, pageSize: Int) =
        QueryHomeInfoResource(emitter, repository, startIndex, pageSize)

    /**
     * The filter map passes through unchanged.
     */
    fun queryRoomsInfo(emitter: FlowableEmitter<ApiResponseWithJava<String>>, repository: PositionRepository, map: Map<String, String>) =
        QueryRoomsInfoResource(emitter, repository, map)

    /**
     * Only the position id is needed.
     */
    fun querySoftSensing(emitter: FlowableEmitter<ApiResponseWithJava<String>>, repository: PositionRepository, positionId: String) =
        QuerySoftSensingResource(emitter, repository, positionId)

    /**
     * The position entity and map go to NewHomeResource unchanged.
     */
    fun addNewHome(
        emitter: FlowableEmitter<ApiResponseWithJava<PositionDbEntity>>, repository: PositionRepository,
        position: PositionDbEntity, map: HashMap<String, String>
    ) = NewHomeResource(emitter, repository, position, map)

    /**
     * NewRoomResource takes roomName, isDefault, homeId and background before repository, then
     * roomCount and map. roomName, homeId and background are all Strings, so a misordered call
     * compiles and sends the wrong value.
     */
    fun addNewRoom(
        emitter: FlowableEmitter<ApiResponseWithJava<PositionDbEntity>>, repository: PositionRepository, roomName: String,
        isDefault: Boolean, homeId: String, background: String, roomCount: Int, map: HashMap<String, String>
    ) = NewRoomResource(emitter, roomName, isDefault, homeId, background, repository, roomCount, map)

    /**
     * The whole dids list goes with one positionId.
     */
    fun changeDevicePosition(
        emitter: FlowableEmitter<ApiResponseWithJava<String>>, repository: PositionRepository, positionId: String, dids: List<String>
    ) = ChangeDevicePositionResource(emitter, repository, positionId, dids)

    /**
     * dids is set as the element of a new Ref.ObjectRef. The resource receives that holder, not
     * the string, and may replace its element.
     */
    fun fetchDevicePosInfo(emitter: FlowableEmitter<ApiResponseWithJava<List<Position>>>, repository: PositionRepository, dids: String) =
        FetchDevicePosInfoResource(emitter, repository, Ref.ObjectRef<String>().apply { element = dids })

    /**
     * positionId and map pass through unchanged.
     */
    fun deletePosition(
        emitter: FlowableEmitter<ApiResponseWithJava<String>>, repository: PositionRepository, positionId: String, map: HashMap<String, String>
    ) = DeletePositionResource(emitter, repository, positionId, map)

    /**
     * positionId and positionName are both Strings and keep the same order here and in the
     * constructor.
     */
    fun updatePositionInfo(
        emitter: FlowableEmitter<ApiResponseWithJava<String>>, repository: PositionRepository,
        positionId: String, positionName: String, map: HashMap<String, String>
    ) = UpdatePositionInfoResource(emitter, repository, positionId, positionName, map)

    /**
     * Only the map is sent; no position id is passed separately.
     */
    fun updatePositionTimezone(emitter: FlowableEmitter<ApiResponseWithJava<String>>, repository: PositionRepository, map: HashMap<String, String>) =
        UpdatePositionTimezoneResource(emitter, repository, map)

    /**
     * Homes and rooms share the SortRoomsBody type; only the resource class differs.
     */
    fun sortHomes(emitter: FlowableEmitter<ApiResponseWithJava<String>>, repository: PositionRepository, body: SortRoomsBody) =
        SortHomesResource(emitter, repository, body)

    /**
     * Same body type as sortHomes, built into SortRoomsResource.
     */
    fun sortRooms(emitter: FlowableEmitter<ApiResponseWithJava<String>>, repository: PositionRepository, body: SortRoomsBody) =
        SortRoomsResource(emitter, repository, body)
}
