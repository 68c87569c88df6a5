/*
 * Retrofit calls for cards tied to a device: reading traits, fetching related endpoints and saving
 * relations, returned in ApiResponseWithJava as suspend or Single calls.
 */
package com.drabevan.module.camera.model.api

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.DeviceCardEntity
import com.drabevan.module.camera.model.repository.DeviceCardRepository
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** 设备关联卡接口 */
interface DeviceCardApi {

    /**
     * Posts a fastjson JSONObject that the caller builds.
     */
    @POST("/app/v1.0/lumi/app/qlink/trait/read")
    suspend fun readTrait(@Body body: JSONObject): ApiResponseWithJava<List<DeviceCardRepository.TraitResult>>

    /**
     * relateType and filterActive become path segments, and filterActive defaults to false.
     */
    @GET("/app/v1.0/lumi/app/qlink/relate/endpoint/{relateType}/{filterActive}")
    fun queryDeviceCardData(
        @Path("relateType") relateType: Int,
        @Path("filterActive") filterActive: Boolean = false,
        @Query("positionId") positionId: String,
        @Query("subjectId") subjectId: String
    ): Single<ApiResponseWithJava<List<DeviceCardEntity>>>

    /**
     * Both keys and values of the map may be null.
     */
    @POST("/app/v1.0/lumi/app/device/relate/set")
    fun setDeviceCardRelate(@Body body: HashMap<String?, Any?>): Single<ApiResponseWithJava<String>>
}
