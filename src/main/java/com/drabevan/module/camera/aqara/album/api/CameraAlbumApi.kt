/*
 * Declares the Retrofit endpoints behind the camera album. They list, look up and delete cloud
 * videos for cameras and locks, read and rename recognized faces and cars, fetch per-device limits
 * and event colors, and manage AI feedback. Older calls return RxJava Singles, which emit an error
 * on failure. The suspend calls return the response body directly and throw on failure. Every call
 * wraps its payload in ApiResponseWithJava, so callers unwrap that envelope before using the data.
 */
package com.drabevan.module.camera.aqara.album.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.aqara.album.entity.AlbumFeedbackRespondEntity
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.aqara.album.entity.DeivceTagEntity
import com.drabevan.module.camera.aqara.album.entity.DeviceTagResultEntity
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.FeedbackRequestBody
import com.drabevan.module.camera.aqara.album.entity.FeedbackTypeListRespondEntity
import com.drabevan.module.camera.aqara.album.entity.LimitEntity
import com.drabevan.module.camera.aqara.album.entity.RemoveVideoByDateListRequestBody
import com.drabevan.module.camera.aqara.album.entity.RemoveVideoListRequestBody
import com.drabevan.module.camera.aqara.album.entity.TypeColorEntity
import com.drabevan.module.camera.aqara.album.entity.UpdateCarNameRequestBody
import com.drabevan.module.camera.aqara.album.entity.UpdateFaceNameRequestBody
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CameraAlbumApi {
    /**
     * Paged camera video query over a time window. startIndex and size select the page, and
     * reversed defaults to 0. Retrofit leaves out any query parameter whose value is null, so the
     * nullable filters are sent only when set.
     */
    @GET("/app/v1.0/lumi/devex/camera/video/query")
    fun getAqaraAwsVideoListByType(
        @Query("did") did: String,
        @Query("videoType") videoType: Int?,
        @Query("videoTypeList") videoTypeList: String?,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long,
        @Query("startIndex") startIndex: Int,
        @Query("size") size: Int,
        @Query("filterTypeList") filterVideoType: String? = null,
        @Query("aiTagList") aiTagList: String? = null,
        @Query("idList") idList: String? = null,
        @Query("linkEventIdList") linkEventIdList: String? = null,
        @Query("reversed") reversed: Int = 0
    ): Single<ApiResponseWithJava<GallerySetData>>

    /**
     * Deletes videos by date, as described in the request body.
     */
    @POST("/app/v1.0/lumi/devex/camera/video/all/delete")
    fun deleteAqaraAwsByDate(@Body body: RemoveVideoByDateListRequestBody): Single<ApiResponseWithJava<String>>

    /**
     * The lock counterpart of the camera video query. Every filter here is required and none can
     * be null.
     */
    @GET("/app/v1.0/lumi/devex/lock/video/query")
    fun getAqaraLockAwsVideoList(
        @Query("did") did: String,
        @Query("videoType") videoType: Int,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long,
        @Query("startIndex") startIndex: Int,
        @Query("size") size: Int
    ): Single<ApiResponseWithJava<GallerySetData>>

    /**
     * Shares its path with doDeleteAqaraAwsVideoList, which is the suspend form of this same
     * request.
     */
    @POST("/app/v1.0/lumi/devex/camera/video/delete")
    fun deleteAqaraAwsVideoList(@Body body: RemoveVideoListRequestBody): Single<ApiResponseWithJava<GallerySetData>>

    @POST("/app/v1.0/lumi/devex/lock/video/delete")
    fun deleteAqaraLockAwsVideoList(@Body body: RemoveVideoListRequestBody): Single<ApiResponseWithJava<GallerySetData>>

    /**
     * Looks up one video by device, trigger time and video type, and returns its payload as a raw
     * String.
     */
    @GET("/app/v1.0/lumi/devex/camera/video/query/single")
    fun getVideoItem(
        @Query("did") did: String,
        @Query("triggerTime") triggerTime: Long,
        @Query("videoType") videoType: Int
    ): Single<ApiResponseWithJava<String>>

    /**
     * Retrofit drops a null did or id, so passing null leaves that filter out of the request.
     */
    @GET("/app/v1.0/lumi/devex/face/info")
    fun getFaceInfo(@Query("did") did: String?, @Query("id") id: Long?): Single<ApiResponseWithJava<List<FaceInfo>>>

    /**
     * Queries videos across a position rather than one device. deviceIds is a List, so Retrofit
     * repeats the deviceIds parameter once for each element, and an empty list adds none. Unlike
     * the first query, reversed sits before parameters that have no default. Kotlin callers then
     * have to name the later arguments to skip it.
     */
    @GET("/app/v1.0/lumi/devex/camera/video/intelligent/query")
    fun getAqaraAwsIntelligentVideoListByType(
        @Query("positionId") positionId: String?,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long,
        @Query("startIndex") startIndex: Int,
        @Query("size") size: Int,
        @Query("reversed") reversed: Int = 0,
        @Query("videoTagType") videoTagType: Int?,
        @Query("input") input: String? = null,
        @Query("sortType") sortType: String? = null,
        @Query("videoTypeList") videoTypeList: String?,
        @Query("deviceIds") deviceIds: List<String>
    ): Single<ApiResponseWithJava<GallerySetData>>

    @POST("/app/v1.0/lumi/devex/face/update")
    fun updateFaceName(@Body body: UpdateFaceNameRequestBody): Single<ApiResponseWithJava<String>>

    /**
     * Paths without a leading slash resolve against the base URL's path. Those with one resolve
     * from the host root.
     */
    @GET("app/v1.0/lumi/devex/face/limit")
    fun getFaceLimit(@Query("deviceId") deviceId: String): Single<ApiResponseWithJava<LimitEntity>>

    /**
     * Reads the face limit for a whole position, while getFaceLimit reads it per device.
     */
    @GET("app/v1.0/lumi/app/face/limit")
    fun queryFamilyFaceLimit(@Query("positionId") positionId: String): Single<ApiResponseWithJava<FamilyLimitEntity>>

    /**
     * videoEventTypeList goes out as a single string, so the caller builds that list text before
     * calling.
     */
    @GET("app/v1.0/lumi/app/config/video/type/color")
    fun getEventTypeColor(
        @Query("deviceId") deviceId: String,
        @Query("videoEventTypeList") videoEventTypeList: String
    ): Single<ApiResponseWithJava<List<TypeColorEntity>>>

    @GET("/app/v1.0/lumi/devex/car/info")
    fun getCarInfo(@Query("did") did: String?, @Query("id") id: Long?): Single<ApiResponseWithJava<List<CarInfo>>>

    @POST("/app/v1.0/lumi/devex/car/update")
    fun updateCarName(@Body body: UpdateCarNameRequestBody): Single<ApiResponseWithJava<String>>

    @GET("app/v1.0/lumi/devex/car/limit")
    fun getCarLimit(@Query("deviceId") deviceId: String): Single<ApiResponseWithJava<LimitEntity>>

    @POST("app/v1.0/lumi/app/ai/feedback/delete")
    fun removeFeedback(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<ApiResponseWithJava<String>>

    @POST("app/v1.0/lumi/app/ai/feedback/create")
    fun createNewFeedback(@Body body: FeedbackRequestBody): Single<ApiResponseWithJava<String>>

    @GET("app/v1.0/lumi/app/ai/feedback/enum")
    fun queryFeedbackTypeList(@Query("feedbackCategory") feedbackCategory: String): Single<ApiResponseWithJava<FeedbackTypeListRespondEntity>>

    /**
     * Feedback for a single resource is keyed by resource id, device and timestamp together.
     */
    @GET("app/v1.0/lumi/app/ai/feedback/detail")
    fun queryFeedback(
        @Query("resourceId") resourceId: Int, @Query("deviceId") deviceId: String, @Query("timestamp") timestamp: Long
    ): Single<ApiResponseWithJava<AlbumFeedbackRespondEntity>>

    /**
     * Sends a list of device tags and gets back one result entity per matching tag.
     */
    @POST("app/v1.0/lumi/app/query/language")
    fun getDeviceTermUrl(@Body body: List<DeivceTagEntity>): Single<ApiResponseWithJava<List<DeviceTagResultEntity>>>

    @POST("app/v1.0/lumi/devex/car/del")
    fun removeDeviceCar(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<ApiResponseWithJava<String>>

    @POST("app/v1.0/lumi/devex/face/del")
    fun removeDeviceFace(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<ApiResponseWithJava<String>>

    /**
     * This is a suspend call, so it must run inside a coroutine. It returns the body directly and
     * throws on HTTP failure, where the Single methods would emit an error instead.
     */
    @GET("/app/v1.0/lumi/app/face/info")
    suspend fun getFaceInfoByHomeId(@Query("positionId") positionId: String?): ApiResponseWithJava<List<FaceInfo>>

    //删除视频
    @POST("/app/v1.0/lumi/devex/camera/video/delete")
    suspend fun doDeleteAqaraAwsVideoList(@Body body: RemoveVideoListRequestBody): ApiResponseWithJava<GallerySetData>

    @GET("/app/v1.0/lumi/devex/camera/video/intelligent/query")
    suspend fun getAqaraAwsIntelligentVideoListByType(@QueryMap params: MutableMap<String, Any?>): ApiResponseWithJava<GallerySetData>

    /**
     * Returns the days that have events. nowTime is a default argument, so it reads the clock anew
     * at each call unless the caller passes a value. month is sent only when it is non-null.
     */
    @GET("/app/v1.0/lumi/devex/camera/video/query/event/exist")
    fun getAlbumDayAvailable(
        @Query("did") did: String,
        @Query("videoTypeList") videoTypeList: String?,
        @Query("filterTypeList") filterVideoType: String? = null,
        @Query("idList") idList: String? = null,
        @Query("linkEventIdList") linkEventIdList: String? = null,
        @Query("nowTime") nowTime: Long = System.currentTimeMillis(),
        @Query("month") month: String? = null,
    ): Single<ApiResponseWithJava<List<String>>>


    /**
     * Calls the same path as fetchCloudAlgorithmType, but also sends attrType to narrow the
     * results.
     */
    @GET("/app/v1.0/lumi/devex/camera/video/cloud/type")
    suspend fun getIntelligentRecognitionList(
        @Query("deviceId") deviceId: String,
        @Query("attrType") attrType: String
    ): ApiResponseWithJava<List<CloudAlgorithmVideoTypeEntity>>

    /**
     * Leaves out attrType, so it asks the server for the device's cloud algorithm types with no
     * attribute filter.
     */
    @GET("/app/v1.0/lumi/devex/camera/video/cloud/type")
    suspend fun fetchCloudAlgorithmType(
        @Query("deviceId") deviceId: String,
    ): ApiResponseWithJava<List<CloudAlgorithmVideoTypeEntity>>
}
