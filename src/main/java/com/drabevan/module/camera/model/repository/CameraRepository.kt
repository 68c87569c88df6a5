/*
 * Wraps the backend calls that camera screens use: preset positions, cruises, pan-tilt control,
 * device attributes, cloud storage status, events, ads and quick replies. Calls come in three
 * shapes. Flowable methods pass createRequest an anonymous NetworkResource, or a named resource or
 * emitter class; its getRemoteData builds the request and its processResponse hands the result
 * through unchanged. Single methods call the service directly and subscribe on Schedulers.io(),
 * and suspend methods return the service's answer straight to the calling coroutine. Most
 * attribute getters and setters are one-line calls into readResource, readResourceDirect or
 * writeResource with one of the private attribute names, and every call builds its own request
 * from its own arguments.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.module.camera.CameraProps
import com.drabevan.module.camera.model.entity.AdClientListResponse
import com.drabevan.module.camera.model.entity.CameraAdClientListRequest
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.QuickReplyFileInfoItem
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfoList
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.lock.entity.DeviceInfo
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.p2p.model.entity.ReadResRequestData
import com.drabevan.module.p2p.model.entity.ReadResourceDirectRequestEntity
import com.drabevan.module.p2p.model.entity.ReadResourceRequestEntity
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.model.entity.CameraListSortRequestEntity
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.model.entity.DeviceKeyQueryRequest
import com.drabevan.module.camera.model.entity.DeviceKeyQueryResponse
import com.drabevan.module.camera.model.entity.P2pCameraControlRequestBody
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.model.entity.PresetPositionSortEntity
import com.drabevan.module.camera.model.entity.UploadUrlEntity

import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import com.drabevan.module.camera.aqara.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.p2p.model.entity.WritePointValueRequestEntity
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import com.drabevan.module.p2p.model.entity.ReadPointValueRequestEntity
import com.drabevan.module.camera.model.entity.SecurityGuardEntity
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * The only fields this class adds are the fixed attribute-name strings below, so no call depends
 * on an earlier one and calls may come in any order.
 */
class CameraRepository : BaseModel() {

    /**
     * These strings are sent verbatim, either as options in readResource or as map keys in
     * writeResource, so changing one changes which device attribute a request names.
     */
    private val ATTR_CAMERA_SET_VIDEO = "set_video"
    private val PROP_TLP = "tlp"
    /**
     * This is the second time-lapse key: queryTLPV2 reads it, while queryTLP reads tlp.
     */
    private val PROP_TLP_V2 = "camera_timelapse_switch"
    private val ATTR_WORK_MODE = "work_mode"
    private val ATTR_BATTERY_POWER = "device_battery_power"
    private val ATTR_WAKE_UP_DOORBELL = "wake_up_doorbell"
    private val ATTR_REPORT_STATUS_SEC = "report_status_sec"
    private val ATTR_POWER_CONNECTION_STATUS = "power_connection_status"
    private val ATTR_SIGNAL_LEVEL = "signal_level"

    /**
     * Turns the file at path into an image/jpeg body. OkHttp reads the file only when the body is
     * written, so a missing or unreadable path fails at send time rather than here.
     */
    private fun getRequestBody(path: String): RequestBody {
        val mediaType: MediaType? = "image/jpeg".toMediaTypeOrNull()
        val file = File(path)
        return file.asRequestBody(mediaType)
    }

    /**
     * Uses the same media type as the path overload, but the body comes from the given bytes
     * instead of a file.
     */
    private fun getRequestBody(bs: ByteArray): RequestBody {
        val mediaType: MediaType? = "image/jpeg".toMediaTypeOrNull()
        return bs.toRequestBody(mediaType)
    }

    /**
     * 添加预置点
     */
    fun addPresetPosition(did: String, presetPositionEntity: PresetPositionEntity): Flowable<ApiResponseWithJava<String>> {
        // The JSON is built from the entity's own fields, did included. It goes to the same
        // editPresetPosition endpoint that editPresetPosition uses, here carrying position, imgUrl
        // and secretKey but no id.
        return createRequest {
            object : NetworkResource<String, String>(it) {
                /**
                 * processResponse returns the server result unchanged, so subscribers get the
                 * String exactly as the service returned it. The other anonymous resources below
                 * repeat this pass-through for their own types.
                 */
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // Because the media type names the UTF-8 charset, OkHttp encodes the JSON text
                    // as UTF-8 when turning it into a body.
                    val type =
                        "application/json; charset=utf-8".toMediaTypeOrNull()

                    // org.json's put drops a key whose value is null instead of writing a JSON
                    // null, so any null field is simply absent from the body.
                    val json = JSONObject()
                    json.put("did", presetPositionEntity.did)
                    json.put("name", presetPositionEntity.name)
                    json.put("position", presetPositionEntity.position)
                    json.put("imgUrl", presetPositionEntity.imgUrl)
                    json.put("secretKey", presetPositionEntity.secretKey)

                    val body = json.toString().toRequestBody(type)
                    return api(CameraApi::class.java).editPresetPosition(body)
                }
            }
        }
    }

    /**
     * 切换摄像头当前位置
     */
    fun changeCurrentPosition(did: String, posId: Int): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // posId and did go to the service in that order, which is the reverse of this
                    // method's parameter order.
                    return api(CameraApi::class.java).changeCurrentPosition(posId, did)
                }

                override fun onFetchFailed(message: String?, code: Int?) {
                    super.onFetchFailed(message, code)
                }
            }
        }
    }

    /**
     * 云台控制
     */
    fun controlCamera(did: String, method: String, params: Map<String, Any>, useCoreToast: Boolean = true): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // params is forwarded untouched next to did and method, so the caller alone
                    // decides its keys and value types.
                    val body = P2pCameraControlRequestBody().apply {
                        this.did = did
                        this.method = method
                        this.params = params
                    }
                    return api(CameraApi::class.java).controlCamera(body)
                }

                override fun onFetchFailed(message: String?, code: Int?) {
                    // When useCoreToast is false, super.onFetchFailed is skipped and the base
                    // class's failure handling does not run. With the default true it runs as
                    // usual.
                    if (useCoreToast) {
                        super.onFetchFailed(message, code)
                    }
                }
            }
        }
    }

    /**
     * 创建或更新巡航
     */
    fun createOrUpdateCruise(cruiseEntity: CruiseEntity): Flowable<ApiResponseWithJava<String>> {

        // The request map is built when this method is called, not when the Flowable is
        // subscribed. Later changes to cruiseEntity therefore do not reach the request.
        val cruiseEntityMap = HashMap<String, Any>()
        cruiseEntityMap["did"] = cruiseEntity.did
        // An id of 0 or below leaves the id key out. For example, id 7 is sent as "7", while id 0
        // sends no id at all.
        if (cruiseEntity.id > 0) {
            cruiseEntityMap["id"] = cruiseEntity.id.toString()
        }
        cruiseEntityMap["name"] = cruiseEntity.name

        // The list goes into the map before it is filled. The map holds the same list object, so
        // entries added below are part of the request.
        val positionEntityList = ArrayList<MutableMap<String, Any>>()
        cruiseEntityMap["positionList"] = positionEntityList

        // Each position becomes a map of strings, kept in list order. For example, duration 15 and
        // id 3 give {"duration":"15","posId":"3"}. An empty positionList leaves the list in the
        // map empty.
        cruiseEntity.positionList.forEach {
            val positionEntityMap = HashMap<String, Any>()
            positionEntityMap["duration"] = it.duration.toString()
            positionEntityMap["posId"] = it.id.toString()
            positionEntityList.add(positionEntityMap)
        }

        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(CameraApi::class.java).createOrUpdateCruiseItem(cruiseEntityMap)
                }
            }
        }
    }

    /**
     * 删除巡航
     */
    fun deleteCruiseItem(id: Int): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // The id travels as a one-entry map {"id": id}, built inside getRemoteData.
                    val params = HashMap<String, Int>()
                    params["id"] = id
                    return api(CameraApi::class.java).deleteCruiseItem(params)
                }
            }
        }
    }

    /**
     * 删除巡航（Single 版本）
     */
    fun deleteCruiseItemSingleVersion(id: Int): Single<ApiResponseWithJava<String>> {
        // This skips createRequest and NetworkResource. The caller gets the service's Single,
        // already subscribed on Schedulers.io(), and handles errors and the observing thread
        // itself.
        val params = HashMap<String, Int>()
        params["id"] = id
        return api(CameraApi::class.java)
            .deleteCruiseItem(params)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 删除预置位
     */
    fun deletePresetPosition(did: String, idList: List<Int>): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    val type =
                        "application/json; charset=utf-8".toMediaTypeOrNull()

                    // Example: did "abc" with idList [2, 5] gives {"did":"abc","ids":[2,5]}. An
                    // empty idList still sends "ids":[].
                    val json = JSONObject()
                    json.put("did", did)

                    val jSONArray = JSONArray()
                    idList.forEach {
                        jSONArray.put(it)
                    }

                    json.put("ids", jSONArray)
                    val body = json.toString().toRequestBody(type)

                    return api(CameraApi::class.java).deletePresetPosition(body)
                }
            }
        }
    }

    /**
     * 删除云端视频
     */
    fun deleteVideos(params: HashMap<String, Any>): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // params reaches the service as given, so the caller chooses its keys.
                    return api(CameraApi::class.java).deleteVideos(params)
                }
            }
        }
    }

    /**
     * 编辑预置位
     */
    fun editPresetPosition(did: String, id: Int, name: String): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    val type =
                        "application/json; charset=utf-8".toMediaTypeOrNull()

                    // Only name, did and id make up this body; the other preset fields are not
                    // sent.
                    val json = JSONObject()
                    json.put("name", name)
                    json.put("did", did)
                    json.put("id", id)

                    val body = json.toString().toRequestBody(type)
                    return api(CameraApi::class.java).editPresetPosition(body)
                }
            }
        }
    }

    /**
     * 获取当前的位置
     */
    fun getCurrentPosition(did: String): Flowable<ApiResponseWithJava<String>> {
        // Reads the single attribute ptz_position through readResourceDirect, so the answer is the
        // service's raw String rather than parsed entities.
        val attrList = listOf("ptz_position")
        return readResourceDirect(did, attrList)
    }

    /**
     * 获取上传地址
     */
    fun getUploadUrl(fileName: String, type: String): Flowable<ApiResponseWithJava<UploadUrlEntity>> {
        return createRequest {
            object : NetworkResource<UploadUrlEntity, UploadUrlEntity>(it) {
                override fun processResponse(result: UploadUrlEntity): UploadUrlEntity {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<UploadUrlEntity>> {
                    return api(CameraApi::class.java).getUploadUrl(fileName, type)
                }
            }
        }
    }

    /**
     * 查询电量
     */
    fun queryBattery(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
        // Reads device_battery_power. The value comes back inside the ReadResourceRespondEntity
        // list, and the caller picks it out.
        return readResource(did, listOf(ATTR_BATTERY_POWER))
    }

    /**
     * 查询位置下各设备的密钥属性：Map<deviceId, Map<attr, value>>，直接返回 Single
     */
    fun queryDeviceKeys(positionId: String, attrs: List<String>): Single<ApiResponseWithJava<Map<String, Map<String, DeviceKeyQueryResponse>>>> {
        // positionId and attrs go in one DeviceKeyQueryRequest, and the answer is keyed by device
        // id. There is no NetworkResource wrapper, so errors reach the subscriber of this
        // io-scheduled Single directly.
        return api(CameraApi::class.java)
            .queryDeviceKeys(DeviceKeyQueryRequest(positionId, attrs))
            .subscribeOn(Schedulers.io())
    }

    /**
     * 家庭下的摄像机列表
     */
    fun queryCameraList(positionId: String): Flowable<ApiResponseWithJava<List<CameraListRespondEntityItem>>> =
        createRequest { QueryCameraListResource(it, positionId, this) }

    /**
     * 保存摄像机列表排序
     */
    fun updateCameraListSort(listSort: List<CameraListSortRequestEntity.CameraListSortItem>): Flowable<ApiResponseWithJava<String>> =
        createRequest { UpdateCameraListSortResource(it, listSort, this) }

    /**
     * 巡航列表
     */
    fun queryCruiseList(did: String): Single<ApiResponseWithJava<List<CruiseEntity>>> {
        // Like the other Single methods, this returns the service call subscribed on
        // Schedulers.io(), with no loading state and no base failure handling.
        return api(CameraApi::class.java)
            .queryCruiseList(did)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 断开连接的时间
     */
    fun queryDisconnect(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
        // Reads report_status_sec through the generic readResource.
        return readResource(did, listOf(ATTR_REPORT_STATUS_SEC))
    }

    /**
     * 查询预置位列表
     */
    fun queryPresetPositionList(did: String): Flowable<ApiResponseWithJava<List<PresetPositionEntity>>> {
        return createRequest {
            object : NetworkResource<List<PresetPositionEntity>, List<PresetPositionEntity>>(it) {
                /**
                 * The list is passed through as received; no sorting or filtering happens here.
                 */
                override fun processResponse(result: List<PresetPositionEntity>): List<PresetPositionEntity> {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<List<PresetPositionEntity>>> {
                    return api(CameraApi::class.java).getPresetPosition(did)
                }
            }
        }
    }

    /**
     * 查询 TLP 属性
     */
    fun queryTLP(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
        // Reads the older tlp key; queryTLPV2 reads camera_timelapse_switch.
        return readResource(did, listOf(PROP_TLP))
    }

    fun queryTLPV2(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
        return readResource(did, listOf(PROP_TLP_V2))
    }

    /**
     * 获取休眠状态
     */
    fun querySleepState(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
        // The sleep state is the set_video attribute, the same one updateSleepState writes.
        return readResource(did, listOf(ATTR_CAMERA_SET_VIDEO))
    }

    /**
     * 获取工作模式
     */
    fun queryWorkMode(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
        // Reads work_mode through the generic readResource.
        return readResource(did, listOf(ATTR_WORK_MODE))
    }

    /**
     * Reads attrs of one device. The request holds a list with exactly one entry, whose subjectId
     * is did and whose options are attrs. Several attributes of the same device can therefore be
     * read in one call; for example, attrs [signal_level, work_mode] give one entry listing both.
     */
    fun readResource(did: String, attrs: List<String>): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
        return createRequest {
            object : NetworkResource<ArrayList<ReadResourceRespondEntity>, ArrayList<ReadResourceRespondEntity>>(it) {
                override fun processResponse(result: ArrayList<ReadResourceRespondEntity>): ArrayList<ReadResourceRespondEntity> {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
                    // The body is built inside getRemoteData from the did and attrs captured when
                    // readResource was called.
                    val requestBody = ReadResourceRequestEntity()
                    val requestDataList = mutableListOf<ReadResRequestData>()
                    val requestData = ReadResRequestData().apply {
                        this.subjectId = did
                        this.options = attrs
                    }

                    requestDataList.add(requestData)
                    requestBody.writeResRequestData = requestDataList

                    return api(CameraApi::class.java).readResource(requestBody)
                }
            }
        }
    }

    /** The device's current values of [attrs] (res/query), for coroutine callers. */
    suspend fun queryResourceString(did: String, attrs: List<String>): ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>> {
        // Builds the same one-entry body as readResource but calls queryResourceKotlin directly,
        // with no createRequest, no loading state and no NetworkResource failure handling.
        val requestBody = ReadResourceRequestEntity()
        requestBody.writeResRequestData = mutableListOf(ReadResRequestData().apply {
            this.subjectId = did
            this.options = attrs
        })
        return api(CameraApi::class.java).queryResourceKotlin(requestBody)
    }

    /**
     * did and attrs go flat in a ReadResourceDirectRequestEntity, not in the nested one-entry list
     * that readResource uses, and the answer comes back as an unparsed String.
     */
    fun readResourceDirect(did: String, attrs: List<String>): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    val requestBody = ReadResourceDirectRequestEntity().apply {
                        this.did = did
                        this.attrs = attrs
                    }
                    return api(CameraApi::class.java).readResourceDirect(requestBody)
                }
            }
        }
    }

    /**
     * Sends the same request as readResourceDirect; the only difference is the empty onFetchFailed
     * below.
     */
    fun readResourceDirectWithoutToast(did: String, attrs: List<String>): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    val requestBody = ReadResourceDirectRequestEntity().apply {
                        this.did = did
                        this.attrs = attrs
                    }
                    return api(CameraApi::class.java).readResourceDirect(requestBody)
                }

                /**
                 * Because super.onFetchFailed is never called, the base class's failure handling
                 * is skipped for this request.
                 */
                override fun onFetchFailed(message: String?, code: Int?) {
                    // 失败时不弹出提示
                }
            }
        }
    }

    /**
     * Uses the same one-entry body as readResource, returned as a Single subscribed on
     * Schedulers.io() without the NetworkResource wrapper.
     */
    fun readResourceSingleVersion(did: String, attrs: List<String>): Single<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
        val requestBody = ReadResourceRequestEntity()
        val requestDataList = mutableListOf<ReadResRequestData>()
        val requestData = ReadResRequestData().apply {
            this.subjectId = did
            this.options = attrs
        }

        requestDataList.add(requestData)
        requestBody.writeResRequestData = requestDataList

        return api(CameraApi::class.java)
            .readResource(requestBody)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 立即执行巡航
     */
    fun runCruiseTask(did: String, id: Int): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // The cruise id is converted to a String before it reaches the service.
                    return api(CameraApi::class.java).runCruiseTask(did, id.toString())
                }
            }
        }
    }

    /**
     * 设置门铃唤醒状态
     */
    fun updateDoorBellWakeUpState(did: String, state: Int = 1): Flowable<ApiResponseWithJava<String>> {
        // Writes wake_up_doorbell. The default state of 1 lets callers write the attribute without
        // naming a value.
        return writeResource(did, mapOf(Pair(ATTR_WAKE_UP_DOORBELL, state)))
    }

    /**
     * 更新预置位排序
     */
    fun updatePresetPositionSort(presetPositionSortEntity: PresetPositionSortEntity): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // The sort entity reaches the service as given, so its order is whatever the
                    // caller built.
                    return api(CameraApi::class.java).updatePresetPositionSort(presetPositionSortEntity)
                }
            }
        }
    }

    /**
     * 设置休眠状态
     */
    fun updateSleepState(did: String, state: Int): Flowable<ApiResponseWithJava<String>> {
        // Writes set_video, the attribute that querySleepState reads.
        return writeResource(did, mapOf(Pair(ATTR_CAMERA_SET_VIDEO, state)))
    }

    /**
     * Writes every entry of attrsMap to one device in a single request. For example,
     * mapOf("set_video" to 0) sets that attribute to 0. Values are passed as given.
     */
    fun writeResource(did: String, attrsMap: Map<String, Any>): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // The body is built inside getRemoteData from the did and map captured when
                    // writeResource was called.
                    val requestData = WriteResourceRequestEntity()
                    requestData.subjectId = did
                    requestData.writeResRequestData = attrsMap

                    return api(CameraApi::class.java).writeResource(requestData)
                }
            }
        }
    }

    /**
     * Sends the same request as writeResource; only the failure handling below differs.
     */
    fun writeResourceNoToastServerError(did: String, attrsMap: Map<String, Any>): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    val requestData = WriteResourceRequestEntity()
                    requestData.subjectId = did
                    requestData.writeResRequestData = attrsMap

                    return api(CameraApi::class.java).writeResource(requestData)
                }

                /**
                 * As in readResourceDirectWithoutToast, the base class's failure handling is
                 * skipped.
                 */
                override fun onFetchFailed(message: String?, code: Int?) {
                    // 失败时不弹出提示
                }
            }
        }
    }

    /**
     * Uses the same body as writeResource, returned as a Single subscribed on Schedulers.io(),
     * with no loading state and no base failure handling.
     */
    fun writeResourceSingleVersion(did: String, attrsMap: Map<String, Any>): Single<ApiResponseWithJava<String>> {
        val requestData = WriteResourceRequestEntity()
        requestData.subjectId = did
        requestData.writeResRequestData = attrsMap

        return api(CameraApi::class.java)
            .writeResource(requestData)
            .subscribeOn(Schedulers.io())
    }

    /** Subscribes to pushes of the given attributes of one device (they arrive as res_subscribe pushes). */
    fun subscribeDeviceProp(did: String, attrs: List<String>): Flowable<ApiResponseWithJava<String>> =
        createRequest(CameraRepositorySubscribeDevicePropEmitter(attrs, did, this))

    /** Whether the device's cloud storage service is open. */
    fun queryCloudStorageServiceOpenStatus(did: String): Flowable<ApiResponseWithJava<CloudStorageServiceOpenStatus>> =
        createRequest { QueryCloudStorageServiceOpenStatusResource(it, this, did) }

    /**
     * Suspend twin of queryCloudStorageServiceOpenStatus. It calls the service directly, so there
     * is no loading state and no NetworkResource failure handling.
     */
    suspend fun syncQueryCloudStorageServiceOpenStatus(did: String): ApiResponseWithJava<CloudStorageServiceOpenStatus> =
        api(CameraApi::class.java).suspendQueryCloudStorageServiceOpenStatus(did)

    /** The cloud storage length the device's plan keeps. */
    fun queryCloudStorageStatus(did: String): Flowable<ApiResponseWithJava<CloudLengthResultEntity>> =
        createRequest { QueryCloudStorageStatusResource(it, this, did) }

    /** Details of the devices whose ids are given as a JSON array string (["did1","did2"]). */
    suspend fun getDeviceInfo(dids: String): ApiResponseWithJava<ArrayList<DeviceInfo>> =
        api(CameraApi::class.java).getDeviceInfo(dids)

    /**
     * Counterpart of subscribeDeviceProp, built the same way with the same argument order: attrs,
     * did, this.
     */
    fun unsubscribeDeviceProp(did: String, attrs: List<String>): Flowable<ApiResponseWithJava<String>> =
        createRequest(UnsubscribeDevicePropEmitter(attrs, did, this))

    /**
     * Version 1 of the cloud storage status query; each version has its own resource class and
     * answer type.
     */
    fun queryCloudStorageServiceStatus(did: String): Flowable<ApiResponseWithJava<CloudStorageServiceStatus>> =
        createRequest { QueryCloudStorageServiceStatusResource(it, this, did) }

    /**
     * The V2 answer type is the same one that queryTips returns.
     */
    fun queryCloudStorageServiceStatusV2(did: String): Flowable<ApiResponseWithJava<CloudStorageServiceStatusV2>> =
        createRequest { QueryCloudStorageServiceStatusV2Resource(it, this, did) }

    /** The device's asset tips (cloud-storage reminders). */
    fun queryTips(did: String): Flowable<ApiResponseWithJava<CloudStorageServiceStatusV2>> =
        createRequest { CameraRepositoryQueryTipsResource(it, this, did) }

    /** Whether the device lets the app take snapshots over P2P (attribute P2P_capture_status, 1 or 0). */
    fun queryP2pCaptureStatus(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> =
        readResource(did, listOf(CameraProps.P2P_CAPTURE_STATUS))

    /**
     * Writes P2P_capture_status, the attribute that queryP2pCaptureStatus reads.
     */
    fun updateP2pCaptureStatus(did: String, status: Int): Flowable<ApiResponseWithJava<String>> =
        writeResource(did, mapOf(CameraProps.P2P_CAPTURE_STATUS to status))

    /**
     * Reads power_connection_status through the generic readResource.
     */
    fun queryPowerConnectionStatus(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> =
        readResource(did, listOf(ATTR_POWER_CONNECTION_STATUS))

    /**
     * Reads signal_level through the generic readResource.
     */
    fun querySignalLevel(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> =
        readResource(did, listOf(ATTR_SIGNAL_LEVEL))

    /** The quick-reply voice files of a device, filtered by file type, send state and whether defaults are included. */
    suspend fun queryQuickReplyFileInfo(did: String, fileType: String?, sendState: Int?, needDefault: Boolean?): ApiResponseWithJava<List<QuickReplyFileInfoItem>> =
        api(CameraApi::class.java).queryQuickReplyFileInfo(did, fileType, sendState, needDefault)

    /**
     * Suspend version of writeResource: same body, sent through writeResourceKotlin with no
     * loading state or base failure handling.
     */
    suspend fun writeResourceKotlin(did: String, attrsMap: Map<String, Any>): ApiResponseWithJava<String> {
        val request = WriteResourceRequestEntity()
        request.subjectId = did
        request.writeResRequestData = attrsMap
        return api(CameraApi::class.java).writeResourceKotlin(request)
    }

    /** Turns the camera's security-guard event linkage on or off. */
    fun changeSecurityGuardEnableStateV2(observerSubjectId: String, enable: Boolean): Flowable<ApiResponseWithJava<String>> =
        createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String = result

                /**
                 * enable is sent as 1 or 0 in a plain map next to observerSubjectId. For example,
                 * enable true gives {"observerSubjectId": id, "enable": 1}.
                 */
                override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                    api(CameraApi::class.java).changeSecurityEventEnableState(
                        hashMapOf("observerSubjectId" to observerSubjectId, "enable" to if (enable) 1 else 0)
                    )
            }
        }

    /** The camera's security-guard event linkage. */
    fun querySecurityGuardEvent(observerSubjectId: String): Flowable<ApiResponseWithJava<SecurityGuardEntity>> =
        createRequest {
            object : NetworkResource<SecurityGuardEntity, SecurityGuardEntity>(it) {
                /**
                 * The SecurityGuardEntity is passed through as received.
                 */
                override fun processResponse(result: SecurityGuardEntity): SecurityGuardEntity = result

                override fun getRemoteData(): Single<ApiResponseWithJava<SecurityGuardEntity>> =
                    api(CameraApi::class.java).querySecurityEvent(observerSubjectId)
            }
        }

    /** The device's settings page layout (view/config/query) as raw JSON, in its newest version. */
    fun getDeviceSettingConfig2(did: String, viewId: String): Single<String> =
        api(CameraApi::class.java).getDeviceSettingConfig2(did, viewId, "").subscribeOn(Schedulers.io())

    /** The present values of the device's data points [keys] (view/data/query), loading state first. */
    fun readPointValue(did: String, keys: List<String>): Flowable<ApiResponseWithJava<ReadPointValueRespondEntity>> =
        createRequest { CameraRepositoryReadPointValueResource(it, did, keys, this) }

    /** The present values of the device's data points [keys] (view/data/query/new). */
    suspend fun queryResourcePointKotlin(did: String, keys: List<String>): ApiResponseWithJava<ReadPointValueRespondEntity> =
        api(CameraApi::class.java).queryResourceNewKotlin(
            ReadPointValueRequestEntity(listOf(ReadPointValueRequestEntity.DataInfoBean(keys)), did)
        )

    /** The device's current values of [attrs] (res/query) as the raw JSON answer. */
    suspend fun queryResourceResKotlin(did: String, attrs: List<String>): ApiResponseWithJava<String> {
        // Builds the same one-entry body as readResource but calls queryResourceString, so the
        // answer stays an unparsed String rather than a list of entities.
        val requestBody = ReadResourceRequestEntity()
        requestBody.writeResRequestData = mutableListOf(ReadResRequestData().apply {
            this.subjectId = did
            this.options = attrs
        })
        return api(CameraApi::class.java).queryResourceString(requestBody)
    }

    /** Writes data points of the device (view/write/new). */
    suspend fun writePointValueNew(did: String, values: Map<String, String>): ApiResponseWithJava<String> =
        api(CameraApi::class.java).writePointValueNew(
            WritePointValueRequestEntity(listOf(WritePointValueRequestEntity.DataInfoBean(values.toMutableMap())), did)
        )

    /** The cloud's recognition types for the camera's events of one attribute type. */
    suspend fun getIntelligentRecognitionList(did: String, attrType: String): ApiResponseWithJava<List<CloudAlgorithmVideoTypeEntity>> =
        api(CameraAlbumApi::class.java).getIntelligentRecognitionList(did, attrType)

    /** Saves a preset position (the same request as [addPresetPosition]), for coroutine callers. */
    suspend fun addPresetPositionKotlin(did: String, entity: PresetPositionEntity): ApiResponseWithJava<String> =
        addPresetPosition(did, entity).filter { !it.isLoading }.firstOrError().await()

    /** The ads of one ad slot (adSpace) for a camera of a home's space. */
    suspend fun queryAdClientList(homeId: String, spaceId: String, did: String, adSpace: Int): ApiResponseWithJava<AdClientListResponse> =
        api(CameraApi::class.java).queryAdClientList(CameraAdClientListRequest(homeId, spaceId, did, adSpace))

    /** Reports an ad closed on a camera's page. */
    suspend fun closeAdClient(adId: Long, did: String): ApiResponseWithJava<*> =
        api(CameraApi::class.java).closeAdClient(mapOf("adId" to adId, "did" to did))

    /** One page of the camera's linked events between two times; scrollId (null for the first page) pages on. */
    fun queryCameraEventInfo(observerSubjectId: String, startTime: Long, endTime: Long, scrollId: String?, size: Int): Flowable<ApiResponseWithJava<TimelineEventInfoList>> =
        createRequest { QueryCameraEventInfoResource(it, this, observerSubjectId, startTime, endTime, scrollId, size) }
}
