/*
 * Turns a page-side "queryTransfer" message into an HTTP request and reports the outcome to the
 * page by running an H5Invoke(name, payload) script. handle parses the message, resolves the URL
 * and the method, then routes to requestData or straight to sendRequest. requestData builds a GET
 * query string or a POST JSON body. sendRequest runs the call on GlobalScope through the lazily
 * built ApiRequestModel and reports through the JsCallContext. Failures are turned into numeric
 * codes from their messages. The page gets a code/message object back only for codes it listed.
 */
package com.drabevan.module.web.js.handler

import android.text.TextUtils
import androidx.core.util.PatternsCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource
import com.drabevan.external.utils.json.Jsons
import kotlinx.coroutines.GlobalScope
import java.net.URLEncoder
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Handles the single message type queryTransfer; its only state is the request model, shared by
 * every request this instance sends.
 */
class ApiRequestHandler : IJsCallHandler {

    companion object {
        private const val TAG = "ApiRequestHandler"
        private const val TYPE_QUERY_TRANSFER = "queryTransfer"
    }

    override fun getSupportedTypes(): List<String> {
        return listOf(TYPE_QUERY_TRANSFER)
    }

    override fun getPriority(): Int {
        return 100
    }

    /**
     * Created on first use, then reused by all later requests from this handler.
     */
    private val apiRequestModel: ApiRequestModel by lazy {
        ApiRequestModel()
    }


    /**
     * Stops Kotlin from emitting wildcard generic types in these signatures, so Retrofit sees the
     * map parameters as plain Map types.
     */
    @JvmSuppressWildcards
    interface ApiRequest {
        /**
         * The Custom variants return the raw body as a String, while the others wrap it in
         * ApiResponseWithJava; this handler only calls the Custom ones.
         */
        @GET
        suspend fun getCustomRequest(
            @Url url: String,
            @HeaderMap header: Map<String, String>,
            @QueryMap params: Map<String, Any>
        ): String

        @GET
        suspend fun getRequest(
            @Url url: String,
            @HeaderMap header: Map<String, String>,
            @QueryMap params: Map<String, Any>
        ): ApiResponseWithJava<String>

        @POST
        suspend fun postCustomRequest(
            @Url url: String,
            @HeaderMap header: Map<String, String>,
            @Body params: String
        ): String

        @POST
        suspend fun postRequest(
            @Url url: String,
            @HeaderMap header: Map<String, String>,
            @Body params: String
        ): ApiResponseWithJava<String>
    }

    /**
     * Each call obtains the Retrofit service through BaseModel's api(). The Custom methods let
     * exceptions reach the caller, while the wrapped ones go through doRemoteSource and return a
     * nullable result.
     */
    class ApiRequestModel : BaseModel() {
        suspend fun getCustomRequest(
            url: String, header: Map<String, String>, params: Map<String, Any>
        ): String {
            return api(ApiRequest::class.java).getCustomRequest(url, header, params)
        }

        suspend fun getRequest(
            url: String, header: Map<String, String>, params: Map<String, Any>
        ): ApiResponseWithJava<String>? {
            return doRemoteSource {
                api(ApiRequest::class.java).getRequest(
                    url,
                    header,
                    params
                )
            }
        }

        suspend fun postCustomRequest(
            url: String,
            header: Map<String, String>,
            params: String
        ): String {
            return api(ApiRequest::class.java).postCustomRequest(url, header, params)
        }

        suspend fun postRequest(
            url: String,
            header: Map<String, String>,
            params: String
        ): ApiResponseWithJava<String>? {
            return doRemoteSource {
                api(ApiRequest::class.java).postRequest(
                    url,
                    header,
                    params
                )
            }
        }
    }



    /**
     * For GET, each entry becomes key=value with only the value URL-encoded as UTF-8 and null
     * written as empty; for example, {a:1,b:"x y"} gives "a=1&b=x+y". For POST the whole object
     * becomes the JSON body.
     */
    private fun requestData(
        onSuccessName: String,
        post: Boolean,
        url: String,
        queryParams: JSONObject,
        errorCode: List<Int>?,
        header: JSONObject?,
        jsCallContext: JsCallContext
    ) {
        val query: String
        val sb = StringBuilder()
        if (!post) {
            for ((key, value) in queryParams) {
                val valueString = value?.toString() ?: ""
                sb.append(key)
                    .append("=").append(URLEncoder.encode(valueString, "UTF-8")).append("&")
            }
            // Removes the trailing '&'; an empty parameter object leaves an empty query.
            if (sb.isNotEmpty()) {
                sb.deleteCharAt(sb.length - 1)
            }
            query = sb.toString()
        } else {
            query = queryParams.toJSONString()
        }
        sendRequest(
            onSuccessName,
            post,
            url,
            errorCode,
            header,
            query,
            jsCallContext
        )
    }

    private fun sendRequest(
        onSuccessName: String,
        post: Boolean,
        url: String,
        errorCodeList: List<Int>?,
        header: JSONObject?,
        query: String,
        jsCallContext: JsCallContext
    ) {
        // The launch is fire-and-forget and not tied to any lifecycle, which is why both result
        // branches re-check the fragment before touching the page.
        GlobalScope.safeLaunch {
            kotlin.runCatching {
                // A missing header object becomes an empty map, and every header value is
                // converted to a string.
                val customHeader = header?.innerMap?.toMutableMap() ?: emptyMap()
                val map = customHeader.mapValues { it.value.toString() }
                if (post) {
                    apiRequestModel.postCustomRequest(url, map, query)
                } else {
                    // The query is already in the URL, so an empty QueryMap is passed; a blank
                    // query leaves the URL untouched.
                    val queryRequest =
                        if (query.isNotBlank()) "$url?$query" else url
                    apiRequestModel.getCustomRequest(queryRequest, map, mutableMapOf())
                }
            }.onSuccess {

                // Drops the result only when a fragment exists but is no longer valid; with no
                // fragment at all, the result is still delivered.
                if (!jsCallContext.isFragmentValid() && jsCallContext.fragment != null) return@safeLaunch
                val functionName = JSON.toJSONString(onSuccessName)
                // Both arguments are encoded as JSON strings, so the page gets the body as a
                // string literal. Onsuccess "cb" with body {"a":1} runs
                // H5Invoke("cb","{\"a\":1}").
                val resultString = JSON.toJSONString(it)
                // A body that isn't a JSON object yields null here instead of throwing.
                val errorCode = kotlin.runCatching { JSON.parseObject(it)?.getString("code") }.getOrNull()
                // A response code of "100" is not passed back to the page while a context is available
                if ("100" == errorCode) {
                    val context = jsCallContext.context
                    if (context != null) {
                        return@safeLaunch
                    }
                }
                val acts = String.format("H5Invoke(%s,%s)", functionName, resultString)
                jsCallContext.execJs(acts)
            }.onFailure { error ->
                val errorCode = parseErrorMessageToErrorCode(error.message)
                val commonErrorMessage = parseErrorCodeToCommonMessage(errorCode, error.message)
                if (!jsCallContext.isFragmentValid() && jsCallContext.fragment != null) return@safeLaunch
                // Only a non-empty callback name with a code the page listed gets an object. A
                // timeout gives code 100, so errorCode [100] yields {"code":100,"message":"..."}.
                if (!TextUtils.isEmpty(onSuccessName) && errorCodeList != null && errorCode in errorCodeList) {
                    val error = JsonObject()
                    error.addProperty("code", errorCode)
                    error.addProperty("message", commonErrorMessage)
                    val acts = String.format(
                        "H5Invoke(%s,%s)",
                        Jsons.toJson(onSuccessName),
                        Jsons.toJson(error)
                    )
                    jsCallContext.execJs(acts)
                } else {
                    // In every other case the page receives just the message as a JSON string,
                    // empty when the exception had none.
                    val acts = String.format(
                        "H5Invoke(%s,%s)",
                        Jsons.toJson(onSuccessName),
                        Jsons.toJson(commonErrorMessage.orEmpty())
                    )
                    jsCallContext.execJs(acts)
                }
            }
        }
    }

    /**
     * The code is ignored; the message comes back unchanged, or empty when null.
     */
    fun parseErrorCodeToCommonMessage(errorCode: Int, message: String?): String? {
        return message ?: ""
    }

    // Maps a failure message to a code: 20 for connection failures, 100 for timeouts, -1 otherwise
    fun parseErrorMessageToErrorCode(error: String?): Int {
        // The null check is redundant with TextUtils.isEmpty but keeps smart-casting simple for
        // the calls below.
        if (error == null || TextUtils.isEmpty(error)) {
            return -1
        }
        // Connection phrases are tested first, so a message containing both a connect failure and
        // "timeout" maps to 20. The matching is case-sensitive, so "Timeout" alone falls to -1.
        return if (error.contains("Unable to resolve host") || error.contains("No address associated with hostname")
            || error.contains("failed to connect to") || error.contains("Failed to connect to")
        ) {
            20
        } else if (error.contains("timeout")) {
            100
        } else {
            -1
        }
    }

    /**
     * Returns false for any other type or a missing queryUrl, and true once a request has been
     * dispatched; a malformed msg makes parseObject throw.
     */
    override fun handle(type: String, msg: String, context: JsCallContext): Boolean {
        when (type) {
            TYPE_QUERY_TRANSFER -> {
                val jsonObject = JSON.parseObject(msg)
                val path = jsonObject.getString("queryUrl") ?: return false
                // Full web URLs are passed through RetrofitUrlManager.setUrlNotChange; anything
                // else is treated as a path under the configured base URL.
                val url = if (PatternsCompat.WEB_URL.matcher(path).matches()) {
                    RetrofitUrlManager.getInstance().setUrlNotChange(path)
                } else {
                    val httpHead = if (LumiConfigWrapper.getBaseUrl()
                            .endsWith("/")
                    ) LumiConfigWrapper.getBaseUrl() else "${LumiConfigWrapper.getBaseUrl()}/"
                    httpHead + "app/v1.0/lumi" + path
                }
                val jsonObjectQuery = JSONObject()
                val get = "GET"
                // Anything other than exactly "GET", including a missing queryType, selects POST.
                val post = get != jsonObject.getString("queryType")
                val onSuccessName = jsonObject.getString("onSuccess")
                val errorCodeArray = jsonObject.getJSONArray("errorCode")
                val errorCode: List<Int>? = if (errorCodeArray != null) {
                    // The array is re-serialized and parsed back as Int values, giving the list
                    // checked on failure.
                    JSON.parseArray(errorCodeArray.toJSONString(), Int::class.java)
                } else null
                val header = jsonObject.getJSONObject("header")
                val queryParams = jsonObject.get("queryParams")
                // Object parameters are copied into a fresh JSONObject before being handed to
                // requestData.
                if (queryParams is JSONObject) {
                    for ((key, value) in queryParams) {
                        jsonObjectQuery[key] = value
                    }
                    requestData(
                        onSuccessName.orEmpty(),
                        post,
                        url,
                        jsonObjectQuery,
                        errorCode,
                        header,
                        context
                    )
                } else if (queryParams is JSONArray) {
                    // Array parameters skip requestData and are sent as raw JSON text: as the body
                    // for POST, or appended unencoded after '?' for GET.
                    val query = jsonObject.getString("queryParams")
                    sendRequest(
                        onSuccessName.orEmpty(),
                        post,
                        url,
                        errorCode,
                        header,
                        query,
                        context
                    )
                } else {
                    // Null or scalar parameters fall back to the empty object, so the request goes
                    // out with no parameters.
                    requestData(
                        onSuccessName.orEmpty(),
                        post,
                        url,
                        jsonObjectQuery,
                        errorCode,
                        header,
                        context
                    )
                }
                return true
            }
        }
        return false
    }
}
