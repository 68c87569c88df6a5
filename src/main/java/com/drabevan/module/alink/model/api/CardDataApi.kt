/*
 * Declares the Retrofit endpoints that the ALink module uses for qlink configuration, language
 * data, device categories, spec and icon configuration, and writing or reading device traits and
 * commands. Some calls are suspend functions that return a nullable ApiResponseWithJava for
 * coroutine callers. Others return an RxJava Single that emits the wrapped response. Every write
 * or read that takes a request body sends a fastjson JSONObject built by the caller.
 */
package com.drabevan.module.alink.model.api

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.alink.model.entitis.DeviceCategoryEntity
import com.drabevan.module.alink.model.entitis.HomeQiaoLinkEntity
import com.drabevan.module.alink.model.entitis.QLinkConfigEntity
import com.drabevan.module.alink.model.entitis.QlinkIconConfigEntity
import com.drabevan.module.alink.model.entitis.TraitResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CardDataApi {

    /**
     * Suspend counterpart of the Single-based config lookup below, with the same version and sysNo
     * query. Retrofit drops a query parameter whose value is null.
     */
    @GET("/app/v1.0/lumi/app/qlink/language/config")
    suspend fun qLanguageConfigByZip(
        @Query("version") version: String?,
        @Query("sysNo") sysNo: String?,
    ): ApiResponseWithJava<QLinkConfigEntity>?

    @GET("/app/v1.0/lumi/app/qlink/specf/config/url")
    fun qLinkConfigByZip(
        @Query("version") version: String?,
        @Query("sysNo") sysNo: String?,
    ): Single<ApiResponseWithJava<QLinkConfigEntity>>

    /**
     * Returns a map of language entries keyed by string, wrapped in the usual response envelope.
     */
    @GET("/app/v1.0/lumi/app/qlink/language/type")
    fun qiaolinkConfigLanguages(): Single<ApiResponseWithJava<Map<String, String>>>

    /**
     * The caller supplies paging, and each call fetches one page of the home qiaolink
     * configuration.
     */
    @GET("/app/v1.0/lumi/app/qlink/config")
    fun qiaolinkConfig(
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int,
    ): Single<ApiResponseWithJava<HomeQiaoLinkEntity>>

    /**
     * Batch form of writeCommand. Both post a JSON body and get back a string payload.
     */
    @POST("/app/v1.0/lumi/matter/write/batch")
    fun batchWriteCommand(@Body jsonString: JSONObject): Single<ApiResponseWithJava<String>>

    @POST("/app/v1.0/lumi/matter/write")
    fun writeCommand(@Body jsonString: JSONObject): Single<ApiResponseWithJava<String>>

    @POST("/app/v1.0/lumi/app/qlink/trait/write")
    fun writeTrait(@Body jsonString: JSONObject): Single<ApiResponseWithJava<String>>


    /**
     * Batch form of writeTrait on the qlink trait path, distinct from the matter write endpoints
     * above.
     */
    @POST("/app/v1.0/lumi/app/qlink/batch/trait/write")
    fun batchWriteTrait(@Body jsonString: JSONObject): Single<ApiResponseWithJava<String>>

    /**
     * Trait reads also go by POST, because the query is carried in the JSON body, and they yield a
     * list of TraitResult.
     */
    @POST("/app/v1.0/lumi/app/qlink/trait/read")
    fun readFunctionConfig(@Body jsonString: JSONObject): Single<ApiResponseWithJava<List<TraitResult>>>

    @GET("/app/v1.0/lumi/app/qlink/device/category/types")
    fun getDeviceCategory(): Single<ApiResponseWithJava<List<DeviceCategoryEntity>>>

    /**
     * The spec configuration comes back as a raw string inside the envelope, leaving parsing to
     * the caller.
     */
    @GET("/app/v1.0/lumi/app/aqara/spec/config")
    suspend fun queryAqaraSpecConfig(): ApiResponseWithJava<String>?

    @GET
    suspend fun queryAqaraSpecLabelIconByCDN(@Url url: String = "https://cdn.example/cdn/app/mainland/qlink/icon/icon.json"): ApiResponseWithJava<QlinkIconConfigEntity>?

    @GET("/app/v1.0/lumi/app/aqara/spec/label/icon")
    suspend fun queryAqaraSpecLabelIcon(): ApiResponseWithJava<QlinkIconConfigEntity>?
}
