/*
 * Declares, for Retrofit to implement, the HTTP calls of the camera module. These cover device
 * info and setting config, the camera list and its sort order, cloud storage and home service
 * status, PTZ cruise routes and preset positions, video deletion, linked events and the security
 * guard, resource and point read/write, uploads and device keys. Most results arrive wrapped in
 * ApiResponseWithJava. Methods come in two styles: an RxJava Single, which sends its request only
 * when subscribed and reports failure through onError, and a suspend function, which throws
 * instead; several endpoints are declared in both styles on one path. Paths that start with a
 * slash are resolved from the host root of the base URL. The interface holds no state, so calls
 * need no particular order.
 */
package com.drabevan.module.camera.model.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.addevent.bean.AddConnectEventEntity
import com.drabevan.module.camera.addevent.bean.ColorEntity
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.DeleteEventEntity
import com.drabevan.module.camera.addevent.bean.EventDetailItemBean
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.bean.UpdateEventEntity
import com.drabevan.module.camera.model.entity.AdClientListResponse
import com.drabevan.module.camera.model.entity.CameraAdClientListRequest
import com.drabevan.module.camera.model.entity.CameraListRequestEntity
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.model.entity.CameraListSortRequestEntity
import com.drabevan.module.camera.model.entity.CameraPwdRequestBody
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.model.entity.DeviceKeyQueryRequest
import com.drabevan.module.camera.model.entity.DeviceKeyQueryResponse
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.model.entity.P2pCameraControlRequestBody
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.model.entity.PresetPositionSortEntity
import com.drabevan.module.camera.model.entity.QuickReplyFileInfoItem
import com.drabevan.module.camera.model.entity.SecurityGuardEntity
import com.drabevan.module.camera.model.entity.SubscribeDeviceAttrEntity
import com.drabevan.module.camera.model.entity.UploadUrlEntity
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus
import com.drabevan.module.camera.model.entity.VideoIntelligentTagsEntity
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfoList
import com.drabevan.module.lock.entity.DeviceInfo
import com.drabevan.module.p2p.model.entity.ReadPointValueRequestEntity
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import com.drabevan.module.p2p.model.entity.ReadResourceDirectRequestEntity
import com.drabevan.module.p2p.model.entity.ReadResourceRequestEntity
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.drabevan.module.p2p.model.entity.WritePointValueRequestEntity
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/** 摄像头模块相关接口 */
interface CameraApi {

    /** 查询设备信息 */
    @GET("/app/v1.0/lumi/app/dev/query/detail")
    @JvmSuppressWildcards
    suspend fun getDeviceInfo(@Query("dids") did: String): ApiResponseWithJava<ArrayList<DeviceInfo>>

    /** 查询设备设置配置 */
    @GET("/app/v1.0/lumi/app/view/config/query")
    fun getDeviceSettingConfig(
        @Query("subjectId") subjectId: String,
        @Query("viewId") viewId: String
    ): Single<CameraSettingResponse>

    /**
     * 查询设备设置配置（指定版本）
     */
    @GET("/app/v1.0/lumi/app/view/config/query")
    fun getDeviceSettingConfig2(
        @Query("subjectId") subjectId: String,
        @Query("viewId") viewId: String,
        @Query("version") version: String
    ): Single<String>


    /**
     * 下载加密图片文件
     */
    @GET
    @Streaming
    fun getEncryptImageFile(
        @Url url: String
    ): Call<ResponseBody>

    /**
     * 获取摄像头列表
     */
    @POST("/app/v1.0/lumi/app/qlink/endpoint/labels")
    fun queryCameraList(@Body body: CameraListRequestEntity): Single<ApiResponseWithJava<List<CameraListRespondEntityItem>>>

    /**
     * Same path and query key as suspendQueryCloudStorageServiceOpenStatus; this Single form
     * delivers an HTTP failure through onError rather than a thrown exception.
     */
    @GET("/app/v1.0/lumi/vas/device/share/open/status")
    fun queryCloudStorageServiceOpenStatus(
        @Query("deviceId") deviceId: String
    ): Single<ApiResponseWithJava<CloudStorageServiceOpenStatus>>

    /**
     * Uses a different path and query key (did) from the two deviceId-based open-status calls, yet
     * decodes into the same CloudStorageServiceOpenStatus type.
     */
    @GET("/app/v1.0/lumi/vas/device/familyProtectPlan/isOpen")
    suspend fun queryCloudStorageServiceOpenStatusKotlin(@Query("did") did: String)
    :ApiResponseWithJava<CloudStorageServiceOpenStatus>

    /**
     * 更新摄像头列表排序
     */
    @POST("/app/v1.0/lumi/app/qlink/endpoint/labels/all/sort")
    fun updateCameraListSort(@Body body: CameraListSortRequestEntity): Single<ApiResponseWithJava<String>>

    /**
     * Suspend call: it suspends without blocking the caller's thread while the request runs, and
     * throws on a non-2xx status, so callers need a try/catch or runCatching.
     */
    @POST("/app/v1.0/lumi/di/v1.0/op/camera/ad/client/list")
    suspend fun queryAdClientList(@Body body: CameraAdClientListRequest): ApiResponseWithJava<AdClientListResponse>

    /**
     * JvmSuppressWildcards keeps the value type as plain Object in the generated signature, so the
     * converter sees Map<String, Object> rather than a wildcard type; null values are allowed. The
     * star-projected return leaves the data payload untyped.
     */
    @POST("/app/v1.0/lumi/di/v1.0/op/camera/ad/client/close")
    suspend fun closeAdClient(@Body body: @JvmSuppressWildcards Map<String, Any?>): ApiResponseWithJava<*>

    /**
     * Looks up status per home through homeId, unlike the per-device open-status calls.
     */
    @GET("/app/v1.0/lumi/vas/home/share/open/status")
    suspend fun queryVasHomeOpenStatus(@Query("homeId") homeId: String): ApiResponseWithJava<VasHomeOpenStatus>

    /**
     * Suspend twin of queryCloudStorageServiceOpenStatus with the same path and key, so a change
     * to that endpoint has to be made in both declarations.
     */
    @GET("/app/v1.0/lumi/vas/device/share/open/status")
    suspend fun suspendQueryCloudStorageServiceOpenStatus(
        @Query("deviceId") deviceId: String
    ): ApiResponseWithJava<CloudStorageServiceOpenStatus>

    /**
     * Keyed by did; its payload type is shared with queryAssetTips.
     */
    @GET("/app/v1.0/lumi/vas/dev/open/status")
    fun queryCloudStorageServiceStatusV2(@Query("did") did: String): Single<ApiResponseWithJava<CloudStorageServiceStatusV2>>

    /**
     * Decodes into CloudStorageServiceStatusV2 like queryCloudStorageServiceStatusV2, so a change
     * to that entity affects both calls.
     */
    @GET("/app/v1.0/lumi/vas/device/asset/tips")
    fun queryAssetTips(@Query("did") did: String): Single<ApiResponseWithJava<CloudStorageServiceStatusV2>>


    /**
     * Separate from the vas status paths; keyed by deviceId and decoded into
     * CloudStorageServiceStatus.
     */
    @GET("/app/v1.0/lumi/app/cloud-storage/service/status")
    fun queryCloudStorageServiceStatus(
        @Query("deviceId") deviceId: String
    ): Single<ApiResponseWithJava<CloudStorageServiceStatus>>

    /**
     * Returns CloudLengthResultEntity, a different type from the service-status calls despite the
     * same deviceId key.
     */
    @GET("/app/v1.0/lumi/vas/cloud-storage/status")
    fun queryCloudStorageStatus(
        @Query("deviceId") deviceId: String
    ): Single<ApiResponseWithJava<CloudLengthResultEntity>>

    /**
     * Cruise routes for one device, decoded as a List<CruiseEntity>.
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/cruise/list")
    fun queryCruiseList(
        @Query("did") did: String
    ): Single<ApiResponseWithJava<List<CruiseEntity>>>

    /**
     * Body is a free-form HashMap whose values must be non-null; key names are not checked at
     * compile time, so callers must match the server's field names.
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/cruise/set")
    fun createOrUpdateCruiseItem(@Body body: HashMap<String, Any>): Single<ApiResponseWithJava<String>>

    /**
     * Map values are typed Int, so only integer fields can be sent in this body.
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/cruise/del")
    fun deleteCruiseItem(@Body body: HashMap<String, Int>): Single<ApiResponseWithJava<String>>

    /**
     * Issued as a GET with both identifiers in the query string; nothing is sent in a body.
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/cruise/run")
    fun runCruiseTask(
        @Query("did") did: String,
        @Query("pathId") pathId: String
    ): Single<ApiResponseWithJava<String>>

    /**
     * Preset positions for one device, decoded as a List<PresetPositionEntity>.
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/position/list")
    fun getPresetPosition(@Query("did") did: String): Single<ApiResponseWithJava<List<PresetPositionEntity>>>

    /**
     * Posts a PresetPositionSortEntity as the body.
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/position/sort")
    fun updatePresetPositionSort(@Body body: PresetPositionSortEntity): Single<ApiResponseWithJava<String>>

    /**
     * The order of the parameters does not affect the URL, since Retrofit names each query key;
     * posId is sent as an Int.
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/position/run")
    fun changeCurrentPosition(@Query("posId")posId: Int,@Query("did") did:String): Single<ApiResponseWithJava<String>>

    /**
     * Takes a prebuilt RequestBody, so no converter runs and the caller sets both the bytes and
     * the media type.
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/position/set")
    fun editPresetPosition(@Body  request: RequestBody): Single<ApiResponseWithJava<String>>

    /**
     * Posts to exist/set, not the set path of editPresetPosition. The return type is nullable, so
     * an empty body reaches the caller as null instead of failing.
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/position/exist/set")
    suspend fun editPresetPositionKotlin(@Body  request: RequestBody): ApiResponseWithJava<String>?

    @POST("/app/v1.0/lumi/devex/camera/ptz/position/del")
    fun deletePresetPosition(@Body  request: RequestBody): Single<ApiResponseWithJava<String>>

    /**
     * Free-form map body whose values must be non-null.
     */
    @POST("/app/v1.0/lumi/devex/camera/video/delete")
    fun deleteVideos(@Body body: HashMap<String, Any>): Single<ApiResponseWithJava<String>>


    /**
     * Adds a linked-event subject from an AddConnectEventEntity; update, delete and rename share
     * the same link/event/subject prefix.
     */
    @POST("/app/v1.0/lumi/app/link/event/subject/add")
    fun addSubject(@Body combination: AddConnectEventEntity): Single<ApiResponseWithJava<String>>

    /**
     * Posts an UpdateEventEntity.
     */
    @POST("/app/v1.0/lumi/app/link/event/subject/update")
    fun updateSubjectEvent(@Body body:UpdateEventEntity): Single<ApiResponseWithJava<String>>

    /**
     * Posts a DeleteEventEntity.
     */
    @POST("/app/v1.0/lumi/app/link/event/subject/delete")
    fun deleteSubjectEvent(@Body body:DeleteEventEntity): Single<ApiResponseWithJava<String>>

    /**
     * Takes a String-to-String map rather than an entity, so every value must be sent as a string.
     */
    @POST("/app/v1.0/lumi/app/link/event/subject/rename")
    fun renameSubjectEvent(@Body body:Map<String,String>): Single<ApiResponseWithJava<String>>



    /**
     * A null scrollId is left out of the query string by Retrofit; startTime and endTime are sent
     * as Long values whose unit is not set here.
     */
    @GET("/app/v1.0/lumi/app/link/event/data/query")
    fun queryCameraEventInfo(
        @Query("observerSubjectId") observerSubjectId: String,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long,
        @Query("scrollId") scrollId: String?,
        @Query("size") size: Int
    ): Single<ApiResponseWithJava<TimelineEventInfoList>>

    /**
     * A null linkSubjectId is dropped from the query; needParam is sent as an Int.
     */
    @GET("/app/v1.0/lumi/app/link/event/allow/definition/query")
    fun queryEvent(
        @Query("observerSubjectId") observerSubjectId: String,
        @Query("linkSubjectId") linkSubjectId: String?,
        @Query("needParam") needParam: Int
    ): Single<ApiResponseWithJava<ArrayList<EventEntity>>>

    /**
     * Color options for one observer subject.
     */
    @GET("/app/v1.0/lumi/app/link/event/color/option")
    fun queryEventColor(
        @Query("observerSubjectId") observerSubjectId: String
    ): Single<ApiResponseWithJava<ArrayList<ColorEntity>>>


    /**
     * startIndex and size go out as integer query values.
     */
    @GET("/app/v1.0/lumi/app/link/event/allow/subject/query")
    fun querySubject(
        @Query("observerSubjectId") observerSubjectId: String,
        @Query("startIndex") startIndex: Int,
        @Query("size") size: Int
    ): Single<ApiResponseWithJava<ArrayList<SubjectEntity>>>

    /**
     * Linked events configured for one observer subject.
     */
    @GET("/app/v1.0/lumi/app/link/event/subject/query")
    fun querySubjectEvent(
        @Query("observerSubjectId") observerSubjectId: String
    ): Single<ApiResponseWithJava<ArrayList<ConnectEventEntity>>>


    /**
     * The Kotlin parameter is named deviceId but is sent under the observerSubjectId key, like the
     * other link/event queries.
     */
    @GET("/app/v1.0/lumi/app/link/event/subject/security/query")
    fun querySecurityEvent(
        @Query("observerSubjectId") deviceId: String
    ): Single<ApiResponseWithJava<SecurityGuardEntity>>

    /**
     * Free-form map body whose values must be non-null.
     */
    @POST("/app/v1.0/lumi/app/link/event/subject/security/enable")
    fun changeSecurityEventEnableState(
        @Body body: HashMap<String,Any>
    ): Single<ApiResponseWithJava<String>>



    /**
     * Posts a P2pCameraControlRequestBody.
     */
    @POST("/app/v1.0/lumi/devex/camera/operate")
    fun controlCamera(@Body body: P2pCameraControlRequestBody): Single<ApiResponseWithJava<String>>

    /**
     * Subscribe and unsubscribe take the same body type, so the entity used to subscribe can also
     * be passed to undo it.
     */
    @POST("/app/v1.0/lumi/res/subscribe")
    fun subscribeDeviceProp(@Body body: SubscribeDeviceAttrEntity): Single<ApiResponseWithJava<String>>

    @POST("/app/v1.0/lumi/res/unsubscribe")
    fun unsubscribeDeviceProp(@Body body: SubscribeDeviceAttrEntity): Single<ApiResponseWithJava<String>>

    /**
     * Four methods post to res/query: this one and queryResourceKotlin decode a list of
     * ReadResourceRespondEntity, while readResourceJsonString and queryResourceString take the
     * data as a String.
     */
    @POST("/app/v1.0/lumi/res/query")
    fun readResource(
        @Body body: ReadResourceRequestEntity
    ): Single<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>

    /**
     * String-data variant of readResource on the same path.
     */
    @POST("/app/v1.0/lumi/res/query")
    fun readResourceJsonString(
        @Body body: ReadResourceRequestEntity
    ): Single<ApiResponseWithJava<String>>

    /**
     * Suspend form of readResource.
     */
    @POST("/app/v1.0/lumi/res/query")
    suspend fun queryResourceKotlin(
        @Body body: ReadResourceRequestEntity
    ): ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>

    /**
     * Suspend form of readResourceJsonString.
     */
    @POST("/app/v1.0/lumi/res/query")
    suspend fun queryResourceString(
        @Body body: ReadResourceRequestEntity
    ): ApiResponseWithJava<String>

    /**
     * Same String return as readResourceJsonString, but a separate direct/query path and a
     * ReadResourceDirectRequestEntity body.
     */
    @POST("/app/v1.0/lumi/res/direct/query")
    fun readResourceDirect(
        @Body body: ReadResourceDirectRequestEntity
    ): Single<ApiResponseWithJava<String>>

    /**
     * Suspend twin of readPointValue, with the same path and body.
     */
    @POST("/app/v1.0/lumi/app/view/data/query/new")
    suspend fun queryResourceNewKotlin(@Body body: ReadPointValueRequestEntity): ApiResponseWithJava<ReadPointValueRespondEntity>

    /**
     * The Single and suspend forms of res/write share one path and body type.
     */
    @POST("/app/v1.0/lumi/res/write")
    fun writeResource(
        @Body body: WriteResourceRequestEntity
    ): Single<ApiResponseWithJava<String>>

    /**
     * Suspend form of writeResource.
     */
    @POST("/app/v1.0/lumi/res/write")
    suspend fun writeResourceKotlin(
        @Body body: WriteResourceRequestEntity
    ): ApiResponseWithJava<String>

    /**
     * Posts to view/write, not the view/write/new path used by writePointValue; the body is a
     * String-to-String map.
     */
    @POST("/app/v1.0/lumi/app/view/write")
    fun viewWrite(
        @Body body: Map<String,String>
    ): Single<ApiResponseWithJava<String>>
    /**
     * Shares view/write/new with writePointValueNew.
     */
    @POST("/app/v1.0/lumi/app/view/write/new")
    fun writePointValue(@Body body: WritePointValueRequestEntity): Single<ApiResponseWithJava<String>>

    /**
     * Suspend form of writePointValue.
     */
    @POST("/app/v1.0/lumi/app/view/write/new")
    suspend fun writePointValueNew(@Body body: WritePointValueRequestEntity): ApiResponseWithJava<String>

    /**
     * Single form of queryResourceNewKotlin.
     */
    @POST("/app/v1.0/lumi/app/view/data/query/new")
    fun readPointValue(@Body body: ReadPointValueRequestEntity): Single<ApiResponseWithJava<ReadPointValueRespondEntity>>



    /**
     * file and type go out as query values; the result is an UploadUrlEntity.
     */
    @GET("/app/v1.0/lumi/app/additional/file/upload/pre")
    fun getUploadUrl(
        @Query("file") file: String,
        @Query("type") type: String
    ): Single<ApiResponseWithJava<UploadUrlEntity>>

    @PUT
    fun uploadImage(
        @Url url: String,
        @Body body: RequestBody,
        @Header("sign_type") signature: String = "sign_ignore"
    ): Single<Response<ResponseBody>>

    /**
     * Every parameter is nullable, and Retrofit omits each null one, so any subset of the four can
     * be sent.
     */
    @GET("/app/v1.0/lumi/ifttt/param/data")
    fun queryParamDataList(
        @Query("subjectId") subjectId: String?,
        @Query("paramId") paramId: String?,
        @Query("model") model: String?,
        @Query("definitionId") definitionId: String?
    ): Single<ApiResponseWithJava<List<EventDetailItemBean>>>

    /**
     * Both keys and values of the map may be null.
     */
    @POST("/app/v1.0/lumi/app/search/event/condition")
    fun queryEventCondition(@Body body: HashMap<String?, Any?>): Single<ApiResponseWithJava<List<EventConditionEntity>>>

    /**
     * 更改设备密码
     */
        @POST("/app/v1.0/lumi/devex/camera/pwd")
    fun setCameraPwd(@Body body: CameraPwdRequestBody):Single<ApiResponseWithJava<String>>

    /**
     * The optional filters default to null and are then left out of the query, so a call with only
     * did sends just that key.
     */
    @GET("/app/v1.0/lumi/devex/file/info")
    suspend fun queryQuickReplyFileInfo(
        @Query("did") did: String,
        @Query("fileType") fileType: String? = null,
        @Query("sendState") sendState: Int? = null,
        @Query("needDefault") needDefault: Boolean? = null,
    ): ApiResponseWithJava<List<QuickReplyFileInfoItem>>

    /**
     * 获取设备KEY信息
     */
    @POST("/app/v1.0/lumi/dev/camera/query/batch")
    fun queryDeviceKeys(@Body body: DeviceKeyQueryRequest): Single<ApiResponseWithJava<Map<String, Map<String, DeviceKeyQueryResponse>>>>

    /**
     * No leading slash, so Retrofit resolves this path against the base URL's own path rather than
     * the host root used by the other endpoints; it takes no parameters.
     */
    @GET("app/v1.0/lumi/devex/camera/video/intelligent/tags")
    suspend fun queryVideoIntelligentTags(): ApiResponseWithJava<VideoIntelligentTagsEntity>
}
