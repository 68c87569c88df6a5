package com.evririo.aqaralife.plugin.web.api

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqaralife.plugin.web.bean.SpecModelDetailDto
import com.evririo.aqaralife.plugin.web.bean.SpecWriteRequest
import com.evririo.aqaralife.plugin.web.bean.SpecWriteResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit endpoints that load and write Aqara Spec models.
 */
interface SpecTestApi {

    /**
     * `GET /app/v1.0/lumi/matter/dev/detail?did=&fullValue=` — fetches the Aqara Spec
     * model for a single device.
     */
    @GET("/app/v1.0/lumi/matter/dev/detail")
    suspend fun getAqaraSpecModel(@Query("did") did: String, @Query("fullValue") fullValue: Boolean=true): ApiResponseWithJava<SpecModelDetailDto>

    /**
     * `POST /app/v1.0/lumi/matter/write` — persists one or more attribute/property changes on
     * a device's Aqara Spec model.
     */
    @POST("/app/v1.0/lumi/matter/write")
    suspend fun writeAqaraSpecModel(@Body reqValue: SpecWriteRequest): ApiResponseWithJava<SpecWriteResult>
}
