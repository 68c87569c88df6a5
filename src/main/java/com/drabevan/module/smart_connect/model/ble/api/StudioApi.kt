/*
 * Retrofit endpoints of the Studio open API under /open/api/v1. Command execute, trait execute and
 * trait read all post a StudioRequestBody; the gateway connect-result query is a GET with caller
 * headers and query parameters, while sub-device join posts a plain map.
 */
package com.drabevan.module.smart_connect.model.ble.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.magicpair.entities.StudioGatewayConnectAddressResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioGatewayConnectResultResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioRequestBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioSubDeviceBindResultRequestBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioSubDeviceConnectResultResponseBody
import com.drabevan.module.smart_connect.magicpair.entities.StudioTraitReadResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Keeps Kotlin generic types such as Map<String, Any?> free of wildcards in the generated
 * signatures, which Retrofit's reflection needs.
 */
@JvmSuppressWildcards
internal interface StudioApi {
    @POST("/open/api/v1/devices/command/execute")
    suspend fun commandExecute(
        @Body body: StudioRequestBody
    ): ApiResponseWithJava<String>

    @GET("/open/api/v1/gateways/connect/address")
    suspend fun queryGatewayConnectAddress(
    ): ApiResponseWithJava<StudioGatewayConnectAddressResponseBody>

    /**
     * Retrofit rejects a query map holding a null value, so optional parameters such as a null
     * dids list must be left out of params rather than put in as null.
     */
    @GET("/open/api/v1/gateways/connect/result")
    suspend fun queryGatewayConnectResult(
        @HeaderMap headers: Map<String, String> = emptyMap(),
        @QueryMap params: Map<String, Any?>
    ): ApiResponseWithJava<List<StudioGatewayConnectResultResponseBody?>>

    /**
     * Although it reads results, this is a POST carrying the sub-device ids in the body.
     */
    @POST("/open/api/v1/gateways/subdevices/bindResult")
    suspend fun querySubDeviceConnectResult(
        @Body body: StudioSubDeviceBindResultRequestBody
    ): ApiResponseWithJava<List<StudioSubDeviceConnectResultResponseBody>>

    @POST("/open/api/v1/devices/trait/execute")
    suspend fun traitExecute(
        @Body body: StudioRequestBody
    ): ApiResponseWithJava<String>

    @POST("/open/api/v1/devices/trait/read")
    suspend fun traitRead(
        @Body body: StudioRequestBody
    ): ApiResponseWithJava<List<StudioTraitReadResponseBody>>

    @POST("/open/api/v1/gateways/subdevices/join")
    suspend fun zigbeeDeviceBindGateway(
        @Body body: Map<String, Any?>
    ): ApiResponseWithJava<String>

}
