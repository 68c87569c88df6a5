/*
 * Declares the Retrofit endpoints for U+ Box cloud storage: storage usage and service queries,
 * video deletion by file or by date, a paged video list, token acquisition, and two image calls.
 * Most methods return Single<ApiResponseWithJava<...>>, which wraps the payload in a status
 * envelope. The two image calls take an absolute @Url instead of a fixed path. They return a bare
 * nonce entity and a raw streamed Call. Both image calls need an Authorization header and add
 * sign_type, TID and Connection headers through Kotlin default arguments, which callers can
 * override.
 */
package com.drabevan.module.camera.lg.uplusbox.model.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoBody
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoByDateBody
import com.drabevan.module.camera.lg.uplusbox.model.entity.StorageService
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxNonceUrlEntity
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxStorageEntity
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxVideoListEntity
import com.drabevan.module.camera.lg.uplusbox.model.entity.UboxTokenRespond
import io.reactivex.Single
import java.util.UUID
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * U+ Box video cloud storage related APIs
 */
interface UPlusBoxApi {
    /**
     * 클라우드 스토리지 정보 조회
     */
    @GET("/app/v1.0/lumi/devex/camera/lgu/ubox/storage/usage")
    fun getStorage(): Single<ApiResponseWithJava<UPlusBoxStorageEntity>>

    /**
     * This is the same usage query as getStorage, but under the cctv path and limited to a single
     * deviceId.
     */
    @GET("/app/v1.0/lumi/devex/camera/lgu/cctv/storage/usage")
    fun getHCStorage(@Query("deviceId") deviceId: String): Single<ApiResponseWithJava<UPlusBoxStorageEntity>>

    /**
     * When deviceId is left null, Retrofit leaves the deviceId query parameter out, so the request
     * carries no device filter.
     */
    @GET("/app/v1.0/lumi/devex/camera/lgu/cloud/storage/query")
    fun getStorageService(@Query("deviceId") deviceId: String? = null): Single<ApiResponseWithJava<StorageService>>

    /**
     * 클라우드영상 동영상 삭제
     */
    @POST("/app/v1.0/lumi/devex/camera/lgu/video/delete")
    fun deleteVideoByFileId(@Body body: DeleteVideoBody): Single<ApiResponseWithJava<String>>

    /**
     * 클라우드영상 선택일자영상 삭제
     */
    @POST("/app/v1.0/lumi/devex/camera/lgu/video/all/delete")
    fun deleteVideoByDate(@Body body: DeleteVideoByDateBody): Single<ApiResponseWithJava<String>>

    /**
     * Requests a nonce for the given image url; TID defaults to a fresh random UUID.
     */
    @GET
    fun getUPlusImageOnceUrl(@Url url: String,
                             @Header("Authorization") token: String,
                             @Header("sign_type") signType: String = "sign_ignore",
                             @Header("TID") uuid: String = UUID.randomUUID().toString(),
                             @Header("Connection") connection: String = "close"
    ): Single<UPlusBoxNonceUrlEntity>

    @GET
    @Streaming
    fun getUPlusImageEncryptFile(@Url url: String,
                                 @Query("nonce") nonce: String?,
                                 @Query("fileId") fileId: String,
                                 @Header("Authorization") token: String,
                                 @Header("sign_type") signType: String = "sign_ignore",
                                 @Header("TID") uuid: String = UUID.randomUUID().toString(),
                                 @Header("Connection") connection: String = "close"
    ): Call<ResponseBody>

    /**
     * 클라우드영상 관련정보 query
     */
    @GET("/app/v1.0/lumi/devex/camera/lgu/video/query")
    fun getVideoListEntity(
            @Query("did") did: String,
            @Query("videoType") videoType: Int,
            @Query("startIndex") startIndex: Int = 0,
            @Query("size") size: Int = 10,
            @Query("startTime") startTime: Long? = null,
            @Query("endTime") endTime: Long? = null,
            @Query("order") order: String = "DESC"
    ): Single<ApiResponseWithJava<UPlusBoxVideoListEntity>>

    /**
     * As in getStorageService, a null deviceId leaves the query parameter out of the token
     * request.
     */
    @GET("/app/v1.0/lumi/uplusmanager/token/acquire")
    fun getUboxToken(@Query("deviceId") deviceId: String? = null): Single<ApiResponseWithJava<UboxTokenRespond>>

}
