/*
 * Implements CommonApi by forwarding each call to the service from api(CommonApi::class.java). The
 * url gets baseUrl prefixed, and the instance's headerMap is merged with the per-call headers,
 * where a per-call value wins for a duplicate key. The custom variants return the raw body and the
 * others run inside doRemoteSource. The typed variants parse the returned data string again as
 * ApiResponseWithJava<T>.
 */
package com.drabevan.module.smart_connect.model.ble.api

import com.google.gson.reflect.TypeToken
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource
import com.drabevan.external.utils.json.toBean

/**
 * URLs are joined by plain concatenation, so exactly one of baseUrl and url should carry the
 * separating slash; with the default empty baseUrl each url is used as given.
 */
class ApiRequestModel(
    val baseUrl: String = "",
    val headerMap: Map<String, String> = emptyMap(),
) :
    BaseModel(), CommonApi {


    override suspend fun getCustomRequest(
        url: String,
        headers: Map<String, String>,
        queryParams: Map<String, Any?>
    ): String =
        api(CommonApi::class.java).getCustomRequest(baseUrl + url, headerMap + headers, queryParams)

    override suspend fun getRequest(
        url: String,
        headers: Map<String, String>,
        queryParams: Map<String, Any?>
    ): ApiResponseWithJava<String> =
        doRemoteSource { api(CommonApi::class.java).getRequest(baseUrl + url, headerMap + headers, queryParams) }

    /**
     * Inline and reified so T is still known when parseApiResponse builds the Gson type.
     */
    suspend inline fun <reified T : Any> getRequestTyped(
        url: String,
        headers: Map<String, String>,
        queryParams: Map<String, Any?>
    ): ApiResponseWithJava<T> = doRemoteSource {
        api(CommonApi::class.java).getRequest(baseUrl + url, headerMap + headers, queryParams).run {
            parseApiResponse<T>(data)
        }
    }

    inline fun <reified T> parseApiResponse(json: String): ApiResponseWithJava<T> {
        val responseType = object : TypeToken<T>() {}.type
        // Wraps T in the response envelope, so T = List<String> gives
        // ApiResponseWithJava<List<String>>; the json passed in must hold that whole envelope, not
        // just the payload.
        val type = TypeToken.getParameterized(ApiResponseWithJava::class.java, responseType).type!!
        return json.toBean(type)
    }

    override suspend fun postCustomRequest(
        url: String,
        headers: Map<String, String>,
        body: String
    ): String =
        api(CommonApi::class.java).postCustomRequest(baseUrl + url, headerMap + headers, body)

    override suspend fun postRequest(
        url: String,
        headers: Map<String, String>,
        body: Any
    ): ApiResponseWithJava<String> =
        doRemoteSource { api(CommonApi::class.java).postRequest(baseUrl + url, headerMap + headers, body) }

    /**
     * Same path as getRequestTyped but through postRequest, with params handed to the service as
     * the body.
     */
    suspend inline fun <reified T : Any> postRequestTyped(
        url: String,
        headers: Map<String, String>,
        params: Any
    ): ApiResponseWithJava<T> = doRemoteSource {
        api(CommonApi::class.java).postRequest(baseUrl + url, headerMap + headers, params).run {
            parseApiResponse<T>(data)
        }
    }


}
