/*
 * Serves homes and rooms ("positions") from two sources: remote calls wrapped by createRequest
 * into Flowables, and a Room cache named "position.db" reached through PositionDao. The paged
 * loaders fetch JSON strings and parse them into PositionDbEntity and PositionEntity objects. They
 * then rewrite the cache by deleting the rows past the page offset and inserting the new page, all
 * in one transaction. Most cache writes run on the AppUtils.diskIO() executor, and when that
 * executor is null they are skipped. convertToHomeData turns cached entities back into HomeEntity
 * objects and pushes the results into the shared PositionHelper state and the JVM default time
 * zone.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.module.position.R
import java.util.concurrent.Future
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.drabevan.api.position.ISupportPosition
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.db
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.common.service.app.ITimeZone
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.PositionRoomDB
import com.drabevan.module.position.model.dao.PositionDao
import com.drabevan.module.position.model.entity.request.CheckPosBody
import com.drabevan.module.position.model.entity.request.SortBody
import com.drabevan.module.position.model.entity.request.SortRoomsBody
import com.drabevan.module.position.model.entity.request.UpdatePositionBody
import com.drabevan.module.position.model.entity.result.RecommendRoomsEntity
import com.drabevan.module.position.model.entity.result.RoomCountEntity
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.model.entity.result.Position
import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import com.evririo.aqara.position.architecture.vo.PositionEntity
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.RoomsEntity
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

/**
 * 将Entity转换成HomeData
 */
fun PositionDbEntity.convertToHomeData() = HomeEntity().apply {
    // Inside apply, plain this is the new HomeEntity, so the receiver's fields must be reached
    // through the labelled this@convertToHomeData.
    homeName = this@convertToHomeData.positionName
    homeId = this@convertToHomeData.positionId
    roomCount = this@convertToHomeData.roomCount

    val roomsEntity = RoomsEntity()
    // Only the first sub-position becomes a room, and it is always marked default. With an empty
    // sub-position list, no room is added to rooms.
    if (this@convertToHomeData.subPositionList.size > 0) {
        roomsEntity.roomName = this@convertToHomeData.subPositionList[0].positionName
        roomsEntity.roomId = this@convertToHomeData.subPositionList[0].positionId
        roomsEntity.isDefault = true
        rooms.add(roomsEntity)
    }
}

/**
 * The constructor is internal, so callers use the companion's getInstance; loadHomeRoomsInfo goes
 * through that instance too.
 */
class PositionRepository internal constructor() : BaseModel() {

    companion object : SingletonHolder<PositionRepository>(::PositionRepository) {
        /**
         * This is the fixed page size that watchPositionTable sends.
         */
        private const val PAGE_SIZE = 300
        /**
         * This flag lives in the companion, so it is shared by every instance. addDefaultHome
         * flips it with compareAndSet, and only cleanInstance sets it back to false.
         */
        private var hasAddDefaultHome = AtomicBoolean(false)
    }

    /**
     * These are the keys of the JSON object that loadMoreHomes reads: the home array and the total
     * count.
     */
    val HOMES = "homes"
    val HOME_COUNT = "homeCount"
    /**
     * With the notNull delegate, reading the field before it is assigned throws
     * IllegalStateException; init assigns it.
     */
    var positionDao: PositionDao by Delegates.notNull()
    internal var database: PositionRoomDB by Delegates.notNull()
        private set

    init {
        // The database has to be assigned first, because the DAO on the next line is taken from
        // it.
        database = db(PositionRoomDB::class.java, "position.db")
        positionDao = database.positionDao()
    }

    fun watchRoomTable(
        refresh: Boolean,
        homeId: String,
        size: Int,
        startIndex: Int
    ): Flowable<ApiResponseWithJava<List<PositionDbEntity>>> {
        // The query map always asks for needDefaultRoom=false and leaves out homeId when it is
        // empty; see getQueryMap.
        val queryMap = getQueryMap(startIndex, size, homeId)
        return createRequest { PositionApi.watchRoomTable(it, this, refresh, homeId, queryMap) }
    }

    fun watchPositionsDetailTable(positionIds: List<String>): Flowable<ApiResponseWithJava<List<PositionDbEntity>>> {
        // Joins the ids with commas, so ["a","b"] gives "a,b" once the separator below is cut. An
        // empty list gives an empty builder. The builder itself, not a String, is handed on along
        // with the original list.
        val stringBuilder = StringBuilder()
        positionIds.forEach {
            stringBuilder.append(it).append(",")
        }

        // drop the trailing separator
        val length = stringBuilder.length
        if (length > 0) {
            stringBuilder.replace(length - 1, length, "")
        }

        return createRequest { PositionApi.watchPositionsDetailTable(it, this, stringBuilder, positionIds) }
    }

    fun watchPositionTable(refresh: Boolean): Flowable<ApiResponseWithJava<List<PositionEntity>>> {
        // Unlike the room watchers, this one takes no start index and always uses PAGE_SIZE.
        return createRequest { PositionApi.watchPositionTable(it, this, refresh, PAGE_SIZE) }
    }

    fun parseHomeString2POJO(homeEntityList: List<HomeEntity>): List<PositionEntity> {
        val list = ArrayList<PositionEntity>()
        // The helper sees the raw server list before any conversion takes place.
        PositionHelper.getInstance().adjustCurrentPosition(homeEntityList)
        // Each home becomes one PositionEntity: a home-typed PositionDbEntity paired with its
        // rooms as room-typed PositionDbEntity children.
        homeEntityList.forEach {
            val positionEntity = PositionEntity()
            val homeEntity = PositionDbEntity()
            homeEntity.positionName = it.homeName
            homeEntity.timeZone = it.timeZone
            // The server's timeZoneCity is stored as timeZoneRegion, and createTime is stored as
            // savedTime; convertToHomeData maps them back.
            homeEntity.timeZoneRegion = it.timeZoneCity
            homeEntity.positionId = it.homeId
            homeEntity.setOption(it.option)
            homeEntity.roomCount = it.roomCount
            // The "home" and "room" type strings tell the rows apart in the shared table;
            // saveHomeInfo2DB deletes by the "home" type.
            homeEntity.type = "home"
            homeEntity.savedTime = it.createTime
            homeEntity.background = it.background
            homeEntity.permission = it.permission
            // The cache stores ownership as an Int: 1 for an owner, 0 otherwise. convertToHomeData
            // reads it back by comparing with 1.
            homeEntity.setOwner(if (it.isOwner) 1 else 0)
            homeEntity.shareCount = it.shareCount
            homeEntity.locationId = it.locationId
            homeEntity.shareId = it.shareId
            homeEntity.summerTimeZoneAutoSwitch = it.summerTimeZoneAutoSwitch
            homeEntity.projectTransfer = it.projectTransfer
            val roomList = ArrayList<PositionDbEntity>()
            if (it.rooms.isNotEmpty()) {
                it.rooms.forEach { room ->
                    val roomEntity = PositionDbEntity()
                    roomEntity.type = "room"
                    roomEntity.positionName = room.roomName
                    roomEntity.positionId = room.roomId
                    roomEntity.isDefault = room.isDefault
                    // A room gets its parent link from the enclosing home, and the home's option
                    // becomes the room's descriptions.
                    roomEntity.parentPositionId = it.homeId
                    roomEntity.setPositionDescriptions(it.option)
                    roomEntity.savedTime = room.createTime
                    roomEntity.background = room.background
                    roomList.add(roomEntity)
                }
            }

            positionEntity.setPositionDbEntity(homeEntity)
            // A home without rooms still gets an empty list here, never null.
            positionEntity.setPositionDbEntityList(roomList)
            list.add(positionEntity)

        }
        return list
    }

    fun parseHomeString2POJO(jsonString: String): List<PositionEntity> {
        val list = ArrayList<PositionEntity>()
        // Both empty and null input give an empty list, and the PositionHelper adjustment in the
        // other overload is skipped.
        if (TextUtils.isEmpty(jsonString)) {
            Logs.d("response is empty")
            return list
        }
        val homeList = jsonString.toList(HomeEntity::class.java)
        if (homeList.isEmpty()) {
            Logs.d("home list is empty")
            return list
        }
        // Only a non-empty parsed list reaches the conversion, so adjustCurrentPosition never sees
        // an empty list from this path.
        return parseHomeString2POJO(homeList)
    }

    /**
     * The room JSON carries no parent id, so the caller supplies the home id, and every room in
     * the result is linked to it.
     */
    internal fun parseRoomString2POJO(
        parentPositionId: String,
        result: String
    ): List<PositionDbEntity> {
        val list = ArrayList<PositionDbEntity>()
        if (TextUtils.isEmpty(result)) {
            return list
        }
        val roomList = result.toList(RoomsEntity::class.java)
        for (index in 0 until roomList.size) {
            val room = roomList[index]
            val roomEntity = PositionDbEntity()
            roomEntity.type = "room"
            roomEntity.positionName = room.roomName
            roomEntity.positionId = room.roomId
            roomEntity.isDefault = room.isDefault
            roomEntity.parentPositionId = parentPositionId
            // Here the descriptions come from each room's own roomDesc. The home parser instead
            // uses the home's option.
            roomEntity.setPositionDescriptions(room.roomDesc)
            roomEntity.savedTime = room.createTime
            roomEntity.background = room.background
            list.add(roomEntity)
        }
        return list
    }

    internal fun addDefaultHome() {
        Logs.d("call add default home")

        // The service is looked up by router path. If it is missing or not an ISupportPosition,
        // nothing happens and the flag stays false.
        val obj = ARouter.getInstance()
            .build("/position/PositionSupportService")
            .navigation()
        if (obj != null && obj is ISupportPosition) {
            // Only the first caller to move the flag from false to true sends the request. Later
            // callers just log until cleanInstance resets the flag.
            val isSet = hasAddDefaultHome.compareAndSet(false, true)
            if (isSet) {
                val iSupportPosition = obj as ISupportPosition
                val homeBean = PositionDbEntity()
                // The offset is derived from getTimeZone, which falls back to the device default
                // zone.
                homeBean.setTimeZone(FormatUtils.getCurrentTimezoneOffset(getTimeZone()))
                homeBean.positionName = app.getString(R.string.position_default_home_name)
                val rxRequest =
                    iSupportPosition.addNewHome(homeBean).subscribeOn(Schedulers.io())
                // The request runs on the IO scheduler and its result is ignored. A failure only
                // prints its stack trace and leaves the flag set, so no new attempt is made.
                rxRequest.subscribe({ }, { it.printStackTrace() })
            } else {
                Logs.d("has add default home,no need add again")
            }
        }
    }

    /**
     * 更新地址的地理位置信息
     */
    fun updateTimeZoneDB(homeId: String, timeZone: String, timeZoneCity: String) {
        AppUtils.diskIO()?.submit {
            // Both columns change in one transaction, so a reader never sees the new zone with the
            // old city.
            database.runInTransaction {
                positionDao.updateTimeZone(homeId, timeZone)
                positionDao.updateTimeZoneCity(homeId, timeZoneCity)
            }
        }
    }

    /**
     * 更新地址的Name
     */
    fun updatePositionDB(positionId: String, positionName: String) {
        AppUtils.diskIO()?.submit {
            database.runInTransaction {
                positionDao.update(positionId, positionName)
            }
        }
    }

    /**
     * 更新时区自动切换
     */
    fun updateTimeZoneAutoSwitch(positionId: String, switch: Int) {
        AppUtils.diskIO()?.submit {
            database.runInTransaction {
                positionDao.updateTimeZoneAutoSwitch(positionId, switch)
            }
        }
    }

    /**
     * 更新locationId以及时区更新
     */
    fun updateLocationIdAndTimeZone(homeId: String, locationId: String, timeZone: String) {
        AppUtils.diskIO()?.submit {
            database.runInTransaction {
                // The location id and the time zone are written together in one transaction.
                positionDao.updateLocationId(homeId, locationId)
                positionDao.updateTimeZone(homeId, timeZone)
            }
        }
    }

    /**
     * 分页加载roomList
     */
    fun loadMoreRooms(
        homeId: String,
        startIndex: Int,
        pageSize: Int
    ): Flowable<ApiResponseWithJava<Pair<Int, List<PositionDbEntity>>>> {
        // Parsing and the cache write are moved onto the computation scheduler, off the thread
        // that delivered the response.
        return queryRoomsInfo(startIndex, pageSize, homeId).observeOn(Schedulers.computation())
            .map {
                val response: ApiResponseWithJava<Pair<Int, List<PositionDbEntity>>> =
                    ApiResponseWithJava.copyStatus(it)
                if (TextUtils.isEmpty(it.data)) {
                    // The first element of the pair is -1 in both branches. Unlike loadMoreHomes,
                    // this method carries no total count.
                    response.data = -1 to ArrayList()
                } else {
                    val result = it.data
                    val roomData = parseRoomString2POJO(homeId, result)
                    // This deletes the cached rooms of this home past startIndex and then inserts
                    // the page. The write is queued on the disk executor and not awaited, so the
                    // response can be emitted before the write lands.
                    saveRoomInfo2DB(roomData, homeId,startIndex)
                    response.data = -1 to roomData
                }
                response
            }
    }

    /**
     * 分页加载homeList
     */
    fun loadMoreHomes(
        startIndex: Int,
        pageSize: Int
    ): Flowable<ApiResponseWithJava<Pair<Int, List<PositionEntity>>>> {
        // The data is expected to be a JSON object such as {"homes":[...],"homeCount":5}. That
        // example yields the pair (5, parsed homes).
        return queryHomeInfo(startIndex, pageSize).observeOn(Schedulers.computation())
            .map { response ->
                val apiResponse: ApiResponseWithJava<Pair<Int, List<PositionEntity>>> =
                    ApiResponseWithJava.copyStatus(response)
                if (TextUtils.isEmpty(response.data)) {
                    // Empty data gives a count of 0 and an empty list, and the cache is left
                    // alone.
                    apiResponse.data = 0 to ArrayList()
                    return@map apiResponse
                }
                val jsonObject = response.data.toBean(JsonObject::class.java)
                // The homes element is turned back into text so that it can pass through the
                // string parser.
                val homes = jsonObject.get(HOMES).toString()
                val homeCount = jsonObject.get(HOME_COUNT).asInt
                val list = parseHomeString2POJO(homes)
                // This runs synchronously on the computation thread, so the cache is updated
                // before the response is emitted.
                saveHomeInfo2DB(list, startIndex)
                apiResponse.data = homeCount to list
                apiResponse
            }
    }

    fun loadHomeRoomsInfo(
        startIndex: Int,
        count: Int,
        homeId: String
    ): Flowable<ApiResponseWithJava<String>> {
        // The response is passed through unchanged. Caching rooms is only a side effect, it
        // happens only when data is non-empty, and it runs on whatever thread the upstream emits
        // on.
        return queryRoomsInfo(startIndex, count, homeId)
            .map { response ->
                if (!TextUtils.isEmpty(response.data)) {
                    val repository = getInstance()
                    repository.saveRoomInfo2DB(
                        repository.parseRoomString2POJO(homeId, response.data),
                        homeId,
                        startIndex
                    )
                }
                response
            }
    }

    /**
     * 移除偏移量之后的家庭数据并写入新数据
     */
    fun saveHomeInfo2DB(
        data: List<PositionEntity>, offset: Int
    ) {
        // This runs on the caller's thread, with no disk executor. It first drops the cached homes
        // past offset, so a load from index 0 replaces the whole home list.
        database.runInTransaction {
            positionDao.deleteIndexOverByType(offset, "home")
            for (datum in data) {
                datum.getPositionDbEntity()?.let { positionDao.insert(it) }
                val roomList = datum.getPositionDbEntityList()
                // Only the last room is checked. For rooms [A, B, Default], only A and B are
                // inserted; a default room in any other position is kept.
                if (roomList != null && roomList.isNotEmpty()) {
                    val last = roomList.last()
                    if (last.isDefault) {
                        roomList.removeAt(roomList.size - 1)
                    }
                    positionDao.insert(roomList)
                }
            }
        }
    }

    /**
     * This inserts only, without removing stale rows. When data is empty it still opens a
     * transaction but writes nothing.
     */
    fun saveRoomInfo2DB(data: List<PositionDbEntity>) {
        AppUtils.diskIO()?.submit {
            database.runInTransaction {
                if (data.isNotEmpty()) {
                    positionDao.insert(data)
                }
            }
        }
    }

    /**
     * Returns the executor's Future so that a caller can wait for the write. The result is null
     * when there is no disk executor.
     */
    fun saveRoomInfo2DB(data: List<PositionDbEntity>,homeId: String, offset: Int): Future<*>? =
        AppUtils.diskIO()?.submit {
            database.runInTransaction {
                // The delete runs even when data is empty, before any insert.
                positionDao.deleteIndexOverByParentId(offset,homeId)
                if (data.isNotEmpty()) {
                    positionDao.insert(data)
                }
            }
        }

    /**
     * 检测地址是否存在
     */
    fun checkPosExist(body: CheckPosBody): Flowable<ApiResponseWithJava<String>> {
        return createRequest { PositionApi.checkPosExist(it, this, body) }
    }

    /**
     * The default subjectId is null, and it is passed through as is.
     */
    fun queryRecommendRooms(subjectId: String? = null):Flowable<ApiResponseWithJava<List<RecommendRoomsEntity>>>{
        return createRequest { PositionApi.queryRecommendRooms(it, this, subjectId) }
    }

    /**
     * Builds the same comma-joined id string as watchPositionsDetailTable, but the id list itself
     * is not passed on.
     */
    fun queryPositionDetail(positionIds: List<String>): Flowable<ApiResponseWithJava<List<PositionDbEntity>>> {
        val stringBuilder = StringBuilder()
        positionIds.forEach {
            stringBuilder.append(it).append(",")
        }
        val length = stringBuilder.length
        if (length > 0) {
            stringBuilder.replace(length - 1, length, "")
        }
        return createRequest { PositionApi.queryPositionDetail(it, this, stringBuilder) }
    }

    fun queryRoomCount(
        positionId: String,
        count: Int = 1
    ): Flowable<ApiResponseWithJava<RoomCountEntity>> {
        // The default count is 1.
        return createRequest { PositionApi.queryRoomCount(it, this, positionId, count) }
    }

    fun queryHomeInfo(startIndex: Int, pageSize: Int): Flowable<ApiResponseWithJava<String>> {
        return createRequest { PositionApi.queryHomeInfo(it, this, startIndex, pageSize) }
    }

    fun queryRoomsInfo(
        startIndex: Int,
        size: Int,
        homeId: String,
        filterName: String = ""
    ): Flowable<ApiResponseWithJava<String>> {
        // The default empty filterName is left out of the query map.
        val queryMap = getQueryMap(startIndex, size, homeId, filterName)
        return createRequest { PositionApi.queryRoomsInfo(it, this, queryMap) }
    }

    fun querySoftSensing(positionId: String): Flowable<ApiResponseWithJava<String>> {
        return createRequest { PositionApi.querySoftSensing(it, this, positionId) }
    }

    fun addNewHome(position: PositionDbEntity): Flowable<ApiResponseWithJava<PositionDbEntity>> {
        val map = HashMap<String, String>()
        map["positionName"] = position.positionName
        // New homes always go out as positionType "1".
        map["positionType"] = "1"
        // options is sent as "0" only when auto-switch is 0; for any other value the key is left
        // out.
        if (position.summerTimeZoneAutoSwitch == 0) {
            map["options"] = "0"
        }
        map["timeZone"] = position.timeZone
        // Null background and locationId are sent as empty strings, not dropped.
        map["background"] = position.background ?: ""
        map["locationId"] = position.locationId ?: ""
        return createRequest { PositionApi.addNewHome(it, this, position, map) }
    }

    fun addNewRoom(
        roomName: String,
        homeId: String,
        isDefault: Boolean,
        roomCount: Int,
        background: String = "",
        regionTagId: String = ""
    ): Flowable<ApiResponseWithJava<PositionDbEntity>> {
        val map = HashMap<String, String>()
        map["parentPositionId"] = homeId
        map["positionName"] = roomName
        // The flag is sent as "1" or "0".
        map["isDefault"] = (if (isDefault) 1 else 0).toString()
        // Blank background and blank regionTagId are left out of the map. The background is still
        // passed to the call as a separate argument.
        if (background.isNotBlank()) {
            map["background"] = background
        }
        if (regionTagId.isNotBlank()) {
            map["regionTagId"] = regionTagId
        }
        return createRequest {
            PositionApi.addNewRoom(it, this, roomName, isDefault, homeId, background, roomCount, map)
        }
    }

    fun changeDevicePosition(did: String, positionId: String): Flowable<ApiResponseWithJava<String>> {
        // "a,b" splits into ["a","b"], and an empty did gives [""].
        val dids = did.split(",")
        return createRequest { PositionApi.changeDevicePosition(it, this, positionId, dids) }
    }

    fun fetchDevicePosInfo(did: String): Flowable<ApiResponseWithJava<List<Position>>> {
        var dids = did
        // drop a trailing separator
        if (did.endsWith(",") && dids.length > 1) {
            dids = dids.substring(0, dids.length - 1)
        }
        return createRequest { PositionApi.fetchDevicePosInfo(it, this, dids) }
    }

    fun deletePosition(positionId: String): Flowable<ApiResponseWithJava<String>> {
        val map = HashMap<String, String>()
        // The map gets the trimmed id, while the call also receives the untrimmed positionId.
        map["positionId"] = positionId.trim()
        return createRequest { PositionApi.deletePosition(it, this, positionId, map) }
    }

    fun deletePositionFromDB(positionId: String) {
        AppUtils.diskIO()?.submit {
            // Builds an entity carrying only the id to delete by; this delete is not wrapped in a
            // transaction.
            val positionDbEntity = PositionDbEntity()
            positionDbEntity.setPositionId(positionId.trim())
            positionDao.delete(positionDbEntity)
        }
    }

    fun deleteRoomFromDB(positionId: String, parentId: String, roomCount: Int) {
        AppUtils.diskIO()?.submit {
            val positionDbEntity = PositionDbEntity()
            positionDbEntity.positionId = positionId.trim()
            database.runInTransaction {
                // roomCount is the new count supplied by the caller. Updating the parent and
                // deleting the room happen in one transaction.
                positionDao.updateRoomCount(parentId.trim(), roomCount)
                positionDao.delete(positionDbEntity)
            }
        }
    }

    fun cleanInstance() {
        AppUtils.diskIO()?.submit {
            // The table is cleared asynchronously, but the flag below is reset at once. An
            // addDefaultHome call made right after can therefore run before the table is empty.
            positionDao.clearPositionTable()
        }
        hasAddDefaultHome.set(false)
    }

    fun getRoomsByHomeId(homeId: String): LiveData<List<PositionDbEntity>> {
        // The Room LiveData query runs again whenever the table changes.
        return positionDao.getPositionListByParentId(homeId)
    }

    fun updatePositionInfo(positionId: String, positionName: String): Flowable<ApiResponseWithJava<String>> {
        val map = HashMap<String, String>()
        map["positionId"] = positionId
        map["positionName"] = positionName
        return createRequest { PositionApi.updatePositionInfo(it, this, positionId, positionName, map) }
    }

    fun updatePositionTimezone(updatePositionBody: UpdatePositionBody): Flowable<ApiResponseWithJava<String>> {
        val map = HashMap<String, String>()
        map["positionId"] = updatePositionBody.positionId
        // Empty locationId, timeZone and timeZoneCity are left out. A negative defaultSummer such
        // as -1 is not sent either.
        if (!TextUtils.isEmpty(updatePositionBody.locationId)) {
            map["locationId"] = updatePositionBody.locationId
        }
        if (!TextUtils.isEmpty(updatePositionBody.timeZone)) {
            map["timeZone"] = updatePositionBody.timeZone
        }
        if (!TextUtils.isEmpty(updatePositionBody.timeZoneCity)) {
            map["timeZoneCity"] = updatePositionBody.timeZoneCity
        }
        if (updatePositionBody.defaultSummer >= 0) {
            map["defaultSummer"] = updatePositionBody.defaultSummer.toString()
        }
        return createRequest { PositionApi.updatePositionTimezone(it, this, map) }
    }

    fun sortHomes(homes: List<HomeEntity>): Flowable<ApiResponseWithJava<String>> {
        val sortRoomsBody = SortRoomsBody()
        val list = ArrayList<SortBody>()
        homes.forEachIndexed { index, homeEntity ->
            list.add(SortBody(homeEntity.homeId, index))
        }
        sortRoomsBody.list = list
        // Homes are sent with sortType 1. sortRooms leaves sortType at the body's default.
        sortRoomsBody.sortType = 1
        return createRequest { PositionApi.sortHomes(it, this, sortRoomsBody) }
    }

    fun sortRooms(rooms: List<RoomsEntity>): Flowable<ApiResponseWithJava<String>> {
        val sortRoomsBody = SortRoomsBody()
        val list = ArrayList<SortBody>()
        rooms.forEachIndexed { index, roomsEntity ->
            list.add(SortBody(roomsEntity.roomId, index))
        }
        sortRoomsBody.list = list
        return createRequest { PositionApi.sortRooms(it, this, sortRoomsBody) }
    }

    /**
     * 将数据库中的位置数据转换为家庭数据，并同步当前家庭与默认时区
     */
    fun convertToHomeData(response: ApiResponseWithJava<List<PositionEntity>>): ApiResponseWithJava<List<HomeEntity>> {
        // When data is null, the result is an empty list and the PositionHelper state is not
        // touched.
        val data = response.data
        val apiResponse: ApiResponseWithJava<List<HomeEntity>> = ApiResponseWithJava.copyStatus(response)
        if (data != null) {
            val homeList = ArrayList<HomeEntity>()
            for (positionEntity in data) {
                // A PositionEntity with no home row maps from a blank entity instead of failing.
                val positionDbEntity = positionEntity.getPositionDbEntity() ?: PositionDbEntity()
                val homeEntity = HomeEntity()
                homeEntity.homeId = positionDbEntity.positionId
                homeEntity.homeName = positionDbEntity.positionName
                homeEntity.roomCount = positionDbEntity.roomCount
                homeEntity.createTime = positionDbEntity.savedTime
                homeEntity.timeZone = positionDbEntity.timeZone ?: ""
                homeEntity.timeZoneCity = positionDbEntity.timeZoneRegion ?: ""
                homeEntity.background = positionDbEntity.background ?: ""
                // A missing permission becomes -1 and a missing share count becomes 0; nullable
                // strings become empty.
                homeEntity.permission = positionDbEntity.permission ?: -1
                homeEntity.shareCount = positionDbEntity.shareCount ?: 0
                homeEntity.shareId = positionDbEntity.shareId ?: ""
                homeEntity.isOwner = positionDbEntity.isOwner == 1
                homeEntity.locationId = positionDbEntity.locationId ?: ""
                homeEntity.summerTimeZoneAutoSwitch = positionDbEntity.summerTimeZoneAutoSwitch.toInt()
                homeEntity.projectTransfer = positionDbEntity.projectTransfer.toInt()
                val rooms = ArrayList<RoomsEntity>()
                val positionDbEntityList = positionEntity.getPositionDbEntityList()
                if (positionDbEntityList != null) {
                    for (room in positionDbEntityList) {
                        val roomsEntity = RoomsEntity()
                        roomsEntity.roomId = room.positionId
                        roomsEntity.roomName = room.positionName
                        roomsEntity.setDefault(room.isDefault)
                        roomsEntity.createTime = room.savedTime
                        roomsEntity.background = room.background ?: ""
                        rooms.add(roomsEntity)
                    }
                }
                // The home whose id equals the current position becomes mCurrentHome, and its zone
                // becomes the JVM default. Rooms are assigned to the same object afterwards, so
                // mCurrentHome ends up with its rooms too.
                if (homeEntity.homeId == PositionHelper.getInstance().mCurrentPosition.value) {
                    PositionHelper.getInstance().mCurrentHome = homeEntity
                    TimeZone.setDefault(FormatUtils.getCurrentTZ(homeEntity.timeZone))
                }
                homeEntity.rooms = rooms
                homeList.add(homeEntity)
            }
            apiResponse.data = homeList
            // The helper's home list is replaced only after every home has been converted.
            PositionHelper.getInstance().homeEntityList.clear()
            PositionHelper.getInstance().homeEntityList.addAll(homeList)
        } else {
            apiResponse.data = ArrayList()
        }
        return apiResponse
    }

    private fun getTimeZone(): TimeZone {
        // Every failure path keeps the device default: a missing service, a non-ITimeZone object,
        // a null zone, or an exception.
        var timeZone = TimeZone.getDefault()
        runCatching {
            ARouter.getInstance().build("/timeZone/TimeZoneService").navigation()?.let {
                if (it is ITimeZone) {
                    timeZone = it.systemTimeZone ?: TimeZone.getDefault()
                }
            }
        }.exceptionOrNull()?.printStackTrace()
        return timeZone
    }

    /**
     * needDefaultRoom is always "false". For example, (0, 20, "h1") gives {startIndex=0,
     * needDefaultRoom=false, size=20, homeId=h1}, and a size of 0 or less leaves size out.
     */
    internal fun getQueryMap(startIndex: Int, size: Int, homeId: String = "", filterName: String = ""): MutableMap<String, String> {
        val map = HashMap<String, String>().apply {
            put("startIndex", startIndex.toString())
            put("needDefaultRoom", "false")
            if (size > 0) {
                put("size", size.toString())
            }
            if (!TextUtils.isEmpty(homeId)) {
                put("homeId", homeId)
            }
            if (!TextUtils.isEmpty(filterName)) {
                put("filterName", filterName)
            }
        }
        return map
    }
}
