/*
 * Retrofit Singles for one category of whole-home service. queryHomeService lists the category's
 * devices for a home, and the group-control state travels both ways as a
 * HomeServiceAiControlEntity.
 */
package com.drabevan.module.homeconfiguration.model.api

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceAiControlEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Whole-home services (air conditioners, lights): the home's devices of a category and their group control. */
interface HomeServiceApi {

    @POST("/app/v1.0/lumi/app/home/service/ai/read")
    fun aiRead(@Body params: JSONObject): Single<ApiResponseWithJava<HomeServiceAiControlEntity>>

    /**
     * The body has the same type as aiRead's data, so an entity that was read can be changed and
     * written back as it is.
     */
    @POST("/app/v1.0/lumi/app/home/service/ai/write")
    fun aiWrite(@Body params: HomeServiceAiControlEntity): Single<ApiResponseWithJava<String>>

    @GET("/app/v1.0/lumi/app/home/service/query")
    fun queryHomeService(
        @Query("positionId") positionId: String,
        @Query("category") category: String
    ): Single<ApiResponseWithJava<HomeServiceEntity>>
}
