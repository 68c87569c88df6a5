/*
 * Retrofit suspend endpoints for writing and reading tags under one parent tag id, which fills the
 * {pTagId} path segment of both URLs.
 */
package com.drabevan.module.position.model.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.entity.request.SetLabelBody
import com.drabevan.module.position.model.entity.result.LabelResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LabelApi {


    /**
     * 更新设备的标签
     */
    @POST("app/v1.0/lumi/app/tag/set/{pTagId}")
    suspend fun setLabel(
        @Path("pTagId") pTagId: String,
        @Body body: SetLabelBody
    ): ApiResponseWithJava<String>


    @GET("app/v1.0/lumi/app/tag/query/{pTagId}")
    suspend fun queryTag(
        @Path("pTagId") pTagId: String,
        @Query("subjectId") subjectId: String? = null
    ): ApiResponseWithJava<List<LabelResult>>
}
