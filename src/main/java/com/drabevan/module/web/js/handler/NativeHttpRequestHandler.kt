/*
 * Lets JavaScript in a web page send HTTP requests through the app's Retrofit stack and get the
 * result back through a named JavaScript callback. handle parses the JSON message and checks the
 * method, url and callback names. It then resolves the URL, appends query parameters, and builds
 * the headers and JSON body before passing everything to sendRequest. sendRequest makes the call
 * in a coroutine through NativeHttpRequestModel. Every outcome is sent to the page as a {code,
 * message, data} JSON string through H5Invoke. HTTP error responses go to the success callback,
 * while connection and other failures go to the failure callback.
 */
package com.drabevan.module.web.js.handler

import android.net.Uri
import androidx.core.util.PatternsCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.utils.log.Logs
import kotlinx.coroutines.GlobalScope
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url
import java.util.Locale

/**
 * 处理 H5 直接通过原生端发起网络请求的能力。
 */
class NativeHttpRequestHandler : IJsCallHandler {

    /**
     * nativeHttpRequest 对应的 retrofit 接口定义。
     */
    interface NativeHttpRequestApi {

        @GET
        suspend fun getRequest(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
        ): String

        @POST
        suspend fun postRequest(
            @Url url: String,
            @HeaderMap headers: Map<String, String>,
            @Body body: RequestBody?
        ): String

        @PUT
        suspend fun putRequest(
            @Url url: String,
            @HeaderMap headers: Map<String, String>,
            @Body body: RequestBody?
        ): String

        @DELETE
        suspend fun deleteRequest(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
        ): String

        @PATCH
        suspend fun patchRequest(
            @Url url: String,
            @HeaderMap headers: Map<String, String>,
            @Body body: RequestBody?
        ): String
    }

    /**
     * Each call fetches the Retrofit interface through BaseModel's api helper and forwards its
     * arguments unchanged.
     */
    class NativeHttpRequestModel : BaseModel() {

        suspend fun getRequest(url: String, headers: Map<String, String>): String =
            api(NativeHttpRequestApi::class.java).getRequest(url, headers)

        suspend fun postRequest(url: String, headers: Map<String, String>, body: RequestBody?): String =
            api(NativeHttpRequestApi::class.java).postRequest(url, headers, body)

        suspend fun putRequest(url: String, headers: Map<String, String>, body: RequestBody?): String =
            api(NativeHttpRequestApi::class.java).putRequest(url, headers, body)

        suspend fun deleteRequest(url: String, headers: Map<String, String>): String =
            api(NativeHttpRequestApi::class.java).deleteRequest(url, headers)

        suspend fun patchRequest(url: String, headers: Map<String, String>, body: RequestBody?): String =
            api(NativeHttpRequestApi::class.java).patchRequest(url, headers, body)
    }

    override fun getPriority(): Int = 100

    override fun getSupportedTypes(): List<String> = listOf(TYPE_NATIVE_HTTP_REQUEST)

    override fun handle(
        type: String,
        msg: String,
        context: JsCallContext
    ): Boolean {
        // Returning false means this handler did not take the message; a payload that is not valid
        // JSON also returns false.
        if (type != TYPE_NATIVE_HTTP_REQUEST) return false

        val payload = runCatching { JSON.parseObject(msg) }
            .getOrElse {
                Logs.eTag(TAG, "Failed to parse nativeHttpRequest payload", it)
                return false
            }

        // A method such as " post " becomes "POST"; a missing method becomes an empty string,
        // which isSupportedMethod rejects.
        val method = payload.getString("method")
            ?.trim()
            ?.uppercase(Locale.ROOT)
            .orEmpty()
        val url = payload.getString("url")?.trim().orEmpty()
        val onSuccess = payload.getString("onSuccess")?.trim().orEmpty()
        val onFailed = payload.getString("onFailed")?.trim().orEmpty()

        // If onFailed itself is blank, dispatchCallback skips the call, so the page gets no reply,
        // but the message still counts as handled.
        if (url.isBlank() || onSuccess.isBlank() || onFailed.isBlank()) {
            Logs.wTag(TAG, "Missing required fields in nativeHttpRequest payload")
            dispatchCallback(
                callbackName = onFailed,
                payload = buildCallbackPayload(
                    code = -1,
                    message = "Missing required fields",
                    data = null
                ),
                context = context
            )
            return true
        }

        if (!isSupportedMethod(method)) {
            Logs.wTag(TAG, "Unsupported nativeHttpRequest method: $method")
            dispatchCallback(
                callbackName = onFailed,
                payload = buildCallbackPayload(
                    code = -1,
                    message = "Unsupported method: $method",
                    data = null
                ),
                context = context
            )
            return true
        }

        // The URL is resolved before the query is appended, so parameters attach to the final
        // absolute address.
        sendRequest(
            method = method,
            url = appendQueryParams(
                url = resolveUrl(url),
                params = payload.getJSONObject("params")
            ),
            headers = buildHeaders(
                headers = payload.getJSONObject("headers"),
                method = method
            ),
            body = buildRequestBody(
                method = method,
                data = payload.get("data")
            ),
            onSuccess = onSuccess,
            onFailed = onFailed,
            context = context
        )
        return true
    }

    private fun isSupportedMethod(method: String): Boolean {
        return method == "GET" ||
            method == "POST" ||
            method == "PUT" ||
            method == "DELETE" ||
            method == "PATCH"
    }

    private fun buildHeaders(
        headers: JSONObject?,
        method: String
    ): Map<String, String> {
        // A linked map keeps the page's header order; a null value becomes an empty string and
        // other values are sent through toString.
        val result = linkedMapOf<String, String>()
        headers?.forEach { (key, value) ->
            result[key] = value?.toString().orEmpty()
        }

        // The case-insensitive check keeps a page-supplied "content-type" from being duplicated,
        // and the header is only added for POST, PUT and PATCH.
        if (method in BODY_METHODS && result.keys.none { it.equals(HEADER_CONTENT_TYPE, ignoreCase = true) }) {
            result[HEADER_CONTENT_TYPE] = "application/json"
        }

        return result
    }

    private fun buildRequestBody(
        method: String,
        data: Any?
    ): RequestBody? {
        // Data is always serialized as JSON, so a string "abc" is sent as the JSON literal
        // "\"abc\"", and GET or DELETE data is dropped.
        if (method !in BODY_METHODS || data == null) return null

        val jsonPayload = JSON.toJSONString(data)
        return jsonPayload.toRequestBody(JSON_MEDIA_TYPE)
    }

    private fun appendQueryParams(
        url: String,
        params: JSONObject?
    ): String {
        if (params.isNullOrEmpty()) return url

        val builder = Uri.parse(url).buildUpon()
        // appendQueryParameter percent-encodes each value, so {"ids":[1,2]} becomes
        // ids=%5B1%2C2%5D from the JSON text "[1,2]".
        params.forEach { (key, value) ->
            builder.appendQueryParameter(key, stringifyQueryValue(value))
        }
        return builder.build().toString()
    }

    /**
     * A null value still adds the key with an empty value, as in "key=".
     */
    private fun stringifyQueryValue(value: Any?): String {
        return when (value) {
            null -> ""
            is String -> value
            else -> JSON.toJSONString(value)
        }
    }

    private fun resolveUrl(rawUrl: String): String {
        // Addresses that match WEB_URL are used as given. Other paths are placed under the
        // configured base URL plus "app/v1.0/lumi/", with a slash added to the base if it is
        // missing and leading slashes stripped from the path. Both forms go through
        // setUrlNotChange of RetrofitUrlManager.
        if (PatternsCompat.WEB_URL.matcher(rawUrl).matches()) {
            return RetrofitUrlManager.getInstance().setUrlNotChange(rawUrl)
        }

        val baseUrl = if (LumiConfigWrapper.baseUrl.endsWith("/")) {
            LumiConfigWrapper.baseUrl
        } else {
            "${LumiConfigWrapper.baseUrl}/"
        }
        return RetrofitUrlManager.getInstance().setUrlNotChange(baseUrl) +
            "app/v1.0/lumi/" + rawUrl.trimStart('/')
    }

    private fun sendRequest(
        method: String,
        url: String,
        headers: Map<String, String>,
        body: RequestBody?,
        onSuccess: String,
        onFailed: String,
        context: JsCallContext
    ) {
        // GlobalScope does not end with the page, so the result checks below are the only guard
        // against answering a closed fragment.
        GlobalScope.safeLaunch {
            val responseResult = runCatching {
                // The else branch cannot be reached after handle's check, but it would surface as
                // an ordinary failure.
                when (method) {
                    "GET" -> apiRequestModel.getRequest(url, headers)
                    "POST" -> apiRequestModel.postRequest(url, headers, body)
                    "PUT" -> apiRequestModel.putRequest(url, headers, body)
                    "DELETE" -> apiRequestModel.deleteRequest(url, headers)
                    "PATCH" -> apiRequestModel.patchRequest(url, headers, body)
                    else -> error("Unsupported method: $method")
                }
            }

            responseResult.onSuccess { raw ->
                if (!context.isFragmentValid() && context.fragment != null) return@safeLaunch
                dispatchCallback(onSuccess, normalizeSuccessPayload(raw), context)
            }.onFailure { throwable ->
                if (!context.isFragmentValid() && context.fragment != null) return@safeLaunch
                handleRequestFailure(
                    throwable = throwable,
                    onSuccess = onSuccess,
                    onFailed = onFailed,
                    context = context
                )
            }
        }
    }

    private fun handleRequestFailure(
        throwable: Throwable,
        onSuccess: String,
        onFailed: String,
        context: JsCallContext
    ) {
        // Retrofit throws HttpException for non-2xx responses, so the page receives those on
        // onSuccess with the server's own code or the HTTP status.
        if (throwable is HttpException) {
            dispatchCallback(
                callbackName = onSuccess,
                payload = normalizeHttpErrorPayload(throwable),
                context = context
            )
            return
        }

        // Only failures without an HTTP response reach here, and they are reported on onFailed
        // with code 20, 100 or -1.
        val code = parseErrorMessageToErrorCode(throwable.message)
        dispatchCallback(
            callbackName = onFailed,
            payload = buildCallbackPayload(
                code = code,
                message = parseErrorCodeToCommonMessage(code, throwable.message),
                data = null
            ),
            context = context
        )
    }

    private fun normalizeHttpErrorPayload(exception: HttpException): String {
        // Errors while reading or parsing the error body are swallowed. A JSON object body that
        // has a "code" key is passed through as is. Otherwise, a 404 with body text "Not Found" is
        // wrapped as {"code":404, "message":<reason phrase>, "data":"Not Found"}.
        val raw = runCatching { exception.response()?.errorBody()?.string() }.getOrNull()
        val parsed = raw?.let { runCatching { JSON.parse(it) }.getOrNull() }
        if (parsed is JSONObject && parsed.containsKey("code")) {
            return parsed.toJSONString()
        }

        return buildCallbackPayload(
            code = exception.code(),
            message = exception.message(),
            data = parsed ?: raw
        )
    }

    /**
     * A body already shaped like {"code":...} is forwarded as is. A body "[1,2]" becomes
     * {"code":0, "message":"ok", "data":[1,2]}, and text that fails to parse is sent as a raw
     * string.
     */
    private fun normalizeSuccessPayload(raw: String): String {
        val parsed = runCatching { JSON.parse(raw) }.getOrNull()
        if (parsed is JSONObject && parsed.containsKey("code")) {
            return parsed.toJSONString()
        }

        return buildCallbackPayload(
            code = 0,
            message = "ok",
            data = parsed ?: raw
        )
    }

    private fun buildCallbackPayload(
        code: Int,
        message: String?,
        data: Any?
    ): String {
        // A null message becomes an empty string so that the key always carries text.
        return JSONObject().apply {
            put("code", code)
            put("message", message.orEmpty())
            put("data", data)
        }.toJSONString()
    }

    private fun parseErrorCodeToCommonMessage(errorCode: Int, throwableMessage: String?): String {
        return when (errorCode) {
            // Only the two recognised codes get fixed text; code -1 keeps the exception message or
            // falls back to "Request failed".
            20 -> "Network unavailable"
            100 -> "Request timeout"
            else -> throwableMessage ?: "Request failed"
        }
    }

    private fun parseErrorMessageToErrorCode(throwableMessage: String?) : Int {
        if (throwableMessage.isNullOrEmpty()) return -1
        // Connection checks run before the timeout check, so a message containing both "Failed to
        // connect to" and "timeout" maps to 20.
        if (throwableMessage.contains("Unable to resolve host") ||
            throwableMessage.contains("No address associated with hostname") ||
            throwableMessage.contains("failed to connect to") ||
            throwableMessage.contains("Failed to connect to")) return 20
        if (throwableMessage.contains("timeout", ignoreCase = true)) return 100
        return -1
    }

    private fun dispatchCallback(
        callbackName: String,
        payload: String,
        context: JsCallContext
    ) {
        if (callbackName.isBlank()) {
            Logs.wTag(TAG, "Skip JS callback because callback name is blank")
            return
        }

        // Both arguments are JSON-encoded into quoted JavaScript string literals, so the payload
        // reaches the page as a string, as in H5Invoke("cb","{\"code\":0,...}"), and the page must
        // parse it.
        val js = String.format(
            "H5Invoke(%s,%s)",
            JSON.toJSONString(callbackName),
            JSON.toJSONString(payload)
        )
        context.execJs(js)
    }


    companion object {
        private const val TAG = "NativeHttpRequestHandler"
        private const val TYPE_NATIVE_HTTP_REQUEST = "nativeHttpRequest"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
        /**
         * This set controls both the default Content-Type header and whether a body is built at
         * all.
         */
        private val BODY_METHODS = setOf("POST", "PUT", "PATCH")
    }

    /**
     * The model is created on the first request and then reused by every later call on this
     * handler.
     */
    private val apiRequestModel by lazy { NativeHttpRequestModel() }
}
