/*
 * Generic Retrofit calls whose URL is passed per call through @Url, so one interface reaches any
 * endpoint; headers default to empty.
 */
package com.drabevan.module.smart_connect.model.ble.api

import com.drabevan.external.http.ApiResponseWithJava
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

@JvmSuppressWildcards
interface CommonApi {

    @GET
    suspend fun getRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String> = emptyMap(),
        @QueryMap queryParams: Map<String, Any?>
    ): ApiResponseWithJava<String>

    /**
     * Sends the same GET as getRequest but returns the body as a plain String instead of an
     * ApiResponseWithJava.
     */
    @GET
    suspend fun getCustomRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String> = emptyMap(),
        @QueryMap queryParams: Map<String, Any?>
    ): String

    @POST
    suspend fun postRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String> = emptyMap(),
        @Body body: Any
    ): ApiResponseWithJava<String>

    /**
     * Unlike postRequest, which accepts any body object, the body here must be a String.
     */
    @POST
    suspend fun postCustomRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String> = emptyMap(),
        @Body body: String
    ): String

}
