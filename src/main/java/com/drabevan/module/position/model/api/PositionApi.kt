/*
 * Retrofit interface for the position service, covering homes, rooms, their ordering,
 * device-to-position assignment, tags and time zones. Every call except the image download returns
 * an RxJava Single, so nothing is sent until it is subscribed. Several calls return the raw
 * payload as ApiResponseWithJava<String> for the caller to parse, while others map straight to
 * entities. Map-typed parameters are passed through as query strings or request bodies without
 * checks here.
 */
package com.drabevan.module.position.model.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.entity.request.ChangeDevicePosBody
import com.drabevan.module.position.model.entity.request.CheckPosBody
import com.drabevan.module.position.model.entity.request.SortRoomsBody
import com.drabevan.module.position.model.entity.result.CreateNewHomeEntity
import com.drabevan.module.position.model.entity.result.RoomCountEntity
import com.drabevan.module.position.model.entity.result.Position
import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Holds only declarations; Retrofit builds the implementation at runtime from the annotations.
 */
interface PositionApi {


    /**
     * Batch check of whether positions exist; the reply is kept as an unparsed String payload.
     */
    @POST("app/v1.0/lumi/position/query/exist/batch")
    fun checkPosExist(@Body body: CheckPosBody) : Single<ApiResponseWithJava<String>>

    /**
     * 获取家庭列表
     */
    @GET("app/v1.0/lumi/app/position/query/home/list")
    fun queryHomeInfo(@QueryMap params: Map<String, String>): Single<ApiResponseWithJava<String>>

    @Streaming
    @GET
    fun getEncryptImageFile(@Url url: String): Call<ResponseBody>


    /**
     * 获取房间列表
     */
    @GET("app/v1.0/lumi/app/position/query/room/list")
    fun queryRoomsInfo(@QueryMap params: Map<String, String>): Single<ApiResponseWithJava<String>>


    /**<p>查询个性化标签</p>
     */
    @GET("app/v1.0/lumi/app/tag/query/{pTagId}")
    fun queryRecommendRooms(@Path("pTagId") pTagId: String, @Query("subjectId") subjectId: String? = null): Single<ApiResponseWithJava<String>>




    /**<p>编辑/新增房间</p>
     */
    @POST("app/v1.0/lumi/app/position/update/info")
    fun updatePosition(@Body params: Map<String, String>): Single<ApiResponseWithJava<String>>


    /**<p>新建家庭</p>
     */
    @POST("app/v1.0/lumi/app/position/create")
    fun addNewHome(@Body param: Map<String, String>): Single<ApiResponseWithJava<CreateNewHomeEntity>>


    /**<p>删除房间或家庭</p>
     */
    @POST("app/v1.0/lumi/app/position/delete")
    fun deletePosition(@Body param: Map<String, String>): Single<ApiResponseWithJava<String>>


    /**<p>房间、家庭排序</p>
     */
    @POST("app/v1.0/lumi/position/update/sort")
    fun sortRooms(@Body param: SortRoomsBody): Single<ApiResponseWithJava<String>>

    /**
     * Both query parameters are non-null, so each request carries positionId and size.
     */
    @GET("app/v1.0/lumi/position/query/list")
    fun queryRoomCount(@Query("positionId") positionId: String, @Query("size") size: Int): Single<ApiResponseWithJava<RoomCountEntity>>


    /**
     * 横向一次性查询多个设备下的位置

     */
    @GET("app/v1.0/lumi/position/device/assign/query")
    fun fetchDevicePosInfo(@Query("dids") devices: String): Single<ApiResponseWithJava<List<Position>>>


    /**
     * 查询多个位置的详细信息--对应的不只是房间的数据，可能是家

     */
    @GET("app/v1.0/lumi/position/detail/list")
    fun queryPositionDetails(@Query("positionIds") posId: String): Single<ApiResponseWithJava<List<PositionDbEntity>>>

    /**
     * 修改设备的位置
     */
    @POST("app/v1.0/lumi/position/device/assign")
    fun changeDevicePosition(@Body param: ChangeDevicePosBody): Single<ApiResponseWithJava<String>>


    /**
     * Returns the sensing data for one positionId as a raw String for the caller to parse.
     */
    @GET("app/v1.0/lumi/position/sensor/query")
    fun querySoftSensing(@Query("positionId") positionId: String) : Single<ApiResponseWithJava<String>>



    /**
     * 更新时区信息
     */
    @POST("app/v1.0/lumi/position/update/info/timezone")
    fun updatePositionTimezone(@Body param: Map<String,String>) : Single<ApiResponseWithJava<String>>
}
