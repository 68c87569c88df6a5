/*
 * Rewrites an outgoing OkHttp request into a signed form. It stamps device, locale, app, client,
 * user and extra headers, then rebuilds the query string (GET) or the body (any other method, sent
 * on as POST) with keys sorted. It then signs the rebuilt request and, for URLs that RequestUtils
 * marks, AES-encrypts the body. intercept calls the helpers in a fixed order, because the
 * signature is read from the headers and sorted parameters of the already rebuilt request. Many
 * values fall back from the request's own header to LumiConfigWrapper and then to SessionManager,
 * which is fetched once and stays null if getInstance throws.
 */
package com.drabevan.external.http.interceptor.strategy

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.manager.session.SessionManager
import com.drabevan.external.utils.MD5Utils
import com.drabevan.external.utils.RequestUtils
import com.drabevan.external.utils.getDeviceId
import com.drabevan.external.utils.getDeviceType
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.LumiDevSDK
import java.io.IOException
import java.net.URLEncoder
import java.util.UUID
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject

class DefaultInterceptorStrategy : IInterceptorStrategy {
    private companion object {
        const val HEADER_APP_ID = "Appid"
        const val HEADER_APP_KEY = "Appkey"
        const val SKIP_APP_AUTH = "skip-app-auth"
    }

    /**
     * Cached, trimmed app version. It stays null until a lookup finds an x.y.z or x.y.z.w version,
     * so a failed lookup is retried on the next request.
     */
    var version: String? = null
    private var JSON: MediaType = "application/json; charset=utf-8".toMediaType()

    private val mSessionManager by lazy { try {
        SessionManager.getInstance()
    } catch (e: Throwable) {
        null
    } }

    override fun intercept(request: Request): Request {
        var requestBuilder = request.newBuilder()
        // True when the request has no isNeedUserIdAndToken header or an empty one; any non-empty
        // value opts the request out of the UserId and Token headers.
        val isNeedUserInfo = TextUtils.isEmpty(request.header("isNeedUserIdAndToken"))
        val isNeedEncrypted = RequestUtils.needEncrypted(request.url.toString())
        addCommonHeaders(requestBuilder, request, isNeedEncrypted)
        addCurAppIdentifyHeaders(requestBuilder, request)
        addClientIdHeader(request, requestBuilder)
        addUserInfoHeaders(requestBuilder, isNeedUserInfo)
        addExtraCustomHeader(requestBuilder, request)
        // The marker header only steers this interceptor, so it is stripped and never reaches the
        // server.
        if (!isNeedUserInfo) {
            requestBuilder.removeHeader("isNeedUserIdAndToken")
        }
        // Non-GET requests are rebuilt with post(), so they leave as POST carrying the re-sorted
        // body.
        var newReuqet = if (request.method == "GET") {
            requestBuilder.url(resignUrlParams(request)).build()
        } else {
            requestBuilder.post(resignBody(request)).build()
        }
        // Sign is computed before Appkey is removed because assemblyHeaderSign reads the key from
        // the headers. OkHttp matches header names without regard to case, so removing requestid
        // also drops the Requestid header, while Nonce stays.
        requestBuilder = newReuqet.newBuilder().apply {
            header("Sign", assemblyHeaderSign(newReuqet))
            removeHeader(HEADER_APP_KEY)
            removeHeader("requestid")
            removeHeader(SKIP_APP_AUTH)
        }
        newReuqet = requestBuilder.build()
        // Encryption runs last, so the signature covers the plain sorted body, not the ciphertext.
        return if (isNeedEncrypted) {
            encryptedRequest(newReuqet)
        }else {
            newReuqet
        }
    }

    /**
     * 添加客户端标识，请求未指定时使用配置中的ClientId
     */
    private fun addClientIdHeader(request: Request, requestBuilder: Request.Builder) {
        var clientId = request.header("ClientId")
            ?: ""
        // A ClientId header holding only whitespace also falls back to the configured value.
        if (clientId.isBlank()) {
            clientId = LumiConfigWrapper.getClientId()
        }
        requestBuilder.header("ClientId", clientId)
    }

    private fun addCommonHeaders(requestBuilder: Request.Builder, request: Request, isNeedEncrypted: Boolean = false) {
        // A failing screen view lookup is printed and skipped so it never stops the request; a
        // null value just leaves Screen-View out.
        val screenViewResult = kotlin.runCatching {
            mSessionManager?.screenViewConfig?.screenView
        }
        screenViewResult.onSuccess { screenView ->
            if (null != screenView) {
                requestBuilder.header("Screen-View", screenView)
            }
        }
        screenViewResult.onFailure {
            it.printStackTrace()
        }

        // A fresh UUID for each request; Nonce is its MD5, which assemblyHeaderSign recomputes
        // from the Requestid header so that both agree.
        val requestId = UUID.randomUUID().toString()
        requestBuilder.header("Lang", LumiConfigWrapper.getLanguage())
                .header("Cuty", LumiConfigWrapper.getCountry())
                .header("App-Version", getVersionName() ?: "")
                .header("Phone-Model", Build.MODEL + "##" + getDeviceType(app))
                .header("Time", System.currentTimeMillis().toString())
                .header("Sys-Type", "1")
                .header("Sys-Version", Build.VERSION.RELEASE)
                .header("Requestid", requestId)
                .header("Nonce", MD5Utils.getMD5(requestId))
        if (isNeedEncrypted) {
            requestBuilder.header("Content-Encoding", "x-aes128gcm")
            requestBuilder.header("Accept-Encoding", "x-aes128gcm")
        }

        val deviceId = getDeviceId()
        if (!TextUtils.isEmpty(deviceId)) {
            requestBuilder.header("PhoneId", deviceId)
        }

        // Area falls back from the request header to the config and then to the session's app
        // config, and the header is sent even when all three are blank.
        var area = request.header("Area")?: ""
        if(area.isBlank()) {
            area = LumiConfigWrapper.getArea()
        }
        if(area.isBlank()) {
            area = mSessionManager?.appConfig?.area ?: ""
        }
        requestBuilder.header("Area", area)
    }

    private fun addCurAppIdentifyHeaders(requestBuilder: Request.Builder, request: Request) {
        // The app id comes from the config when it is non-blank, otherwise from the session's app
        // config, otherwise it is an empty string.
        var tAppid: String? = LumiConfigWrapper.getAppId().takeIf { it?.isNotBlank() == true }
                ?: mSessionManager?.appConfig?.appId
        tAppid = tAppid ?: ""
        var tAppKey = LumiConfigWrapper.getAppKey()
        // skip-app-auth equal to true, in any letter case, makes the configured id and key win
        // over the request's own headers: with Appid A on the request and B in the config, B is
        // sent.
        val isForceUseLocal = request.header(SKIP_APP_AUTH)?.equals("true", true) ?: false

        val header_appid = request.header(HEADER_APP_ID)?.takeIf {
            it.isNotBlank()
        } ?: tAppid

        val header_appkey = request.header(HEADER_APP_KEY)?.takeIf {
            it.isNotBlank()
        } ?: tAppKey

        requestBuilder.header(HEADER_APP_ID, header_appid.takeIf { !isForceUseLocal }
                ?: tAppid)
        requestBuilder.header(HEADER_APP_KEY, header_appkey.takeIf { !isForceUseLocal }
                ?: tAppKey)
    }

    /**
     * Extra headers never override a header the caller put on the request; the check is made
     * against the original request, not the builder.
     */
    private fun addExtraCustomHeader(requestBuilder: Request.Builder, request: Request) {
        LumiCoreManager.getInstance().httpExtraConfigManager.httpExtraHeaders.entries.forEach { entry ->
            if (request.header(entry.key) == null) {
                requestBuilder.addHeader(entry.key, entry.value.toString())
            }
        }
    }

    private fun addUserInfoHeaders(requestBuilder: Request.Builder, isNeedUserInfo: Boolean) {
        if (!isNeedUserInfo) {
            return
        }
        // Token and UserId each prefer a non-blank config value and fall back to the session; a
        // null or blank result omits that header.
        val userToken = LumiConfigWrapper.getUserToken().takeIf {
            it?.isNotBlank() == true
        }?: mSessionManager?.userToken?.userToken

        val userId = LumiConfigWrapper.getUserId().takeIf {
            it?.isNotBlank() == true
        }?: mSessionManager?.user?.userId
        if(null != userId && userId.isNotBlank()) requestBuilder.header("UserId", userId)
        if(null != userToken && userToken.isNotBlank()) requestBuilder.header("Token", userToken)
    }

    private fun getVersionName(): String? {
        // Returns the cached value without touching the package manager once a version has been
        // found.
        version?.let {
            return it
        }
        try {
            version = AppManager.getInstance().applicationContext.packageManager
                    .getPackageInfo(AppManager.getInstance().packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (version == null) {
            return null
        }

        // 只保留 x.y.z 或 x.y.z.w 形式的版本号
        val r = Regex("\\d+(\\.\\d+){2,3}")
        // Keeps the first three- or four-part numeric run, so 2.3.1-beta gives 2.3.1. A version
        // such as 1.2 has too few parts and yields null, so App-Version is sent empty.
        version = r.find(version!!)?.value
        return version
    }

    private fun resignBody(request: Request): RequestBody {
        // Rebuilds the body with its top-level keys in ascending order so that the signed string
        // is canonical.
        return when (request.body) {
            is FormBody -> {
                val formBody = request.body as FormBody? ?: throw NullPointerException("null cannot be cast to non-null type okhttp3.FormBody")
                // Form fields with blank values are dropped. Names and values stay in their
                // encoded form and are re-added with addEncoded, so nothing is encoded twice.
                // sortBy is stable, so repeated names keep their order.
                val list = ArrayList<Pair<String, String>>().apply {
                    for (i in 0 until formBody!!.size) {
                        if (formBody!!.encodedValue(i)!= null && !formBody!!.encodedValue(i)!!.isBlank()) {
                            add(Pair(formBody!!.encodedName(i), formBody!!.encodedValue(i)!!))
                        }
                    }
                }
                if(list.size > 1) {
                    list.sortBy {
                        it.first
                    }
                }
                val builder =  FormBody.Builder()
                list.forEach {
                    builder.addEncoded(it.first, it.second)
                }
                builder.build()
            }
            is MultipartBody -> request.body!!
            else -> {
                var bodyStr = bodyToString(request)
                //先判断是否是json，
                //如果是就把参数解析成JSONObject, 按照k-v的形式提取参数,并按照key的ASCII值从小到大排列
                if(!isJsonObject(bodyStr)) {
                    // A body that is not a JSON object is sent on as it is, but under the JSON
                    // media type whatever type it had before.
                    RequestBody.create(JSON ,bodyStr)
                }else {
                    // Text that passes isJsonObject but fails to parse yields an empty JSON body.
                    try {
                        JSONObject(bodyStr)
                    }catch (e: Throwable) {
                        null
                    }?.let { jsonObj ->
                        val list = ArrayList<Pair<String, Any?>>().apply {
                            jsonObj.keys().forEach { key ->
                                if(key != null || (jsonObj.get(key) is String && (jsonObj.get(key) as String).length > 0)) {
                                    add(Pair(key, jsonObj.get(key)))
                                }
                            }
                        }
                        // Only top-level keys are sorted; nested objects and arrays keep their
                        // order. The keys are put into a new JSONObject in sorted order, and
                        // Android's JSONObject writes keys in insertion order.
                        if(list.size > 1) {
                            list.sortBy { pair -> pair.first }
                        }
                        bodyStr = JSONObject().apply {
                            list.forEach { item ->
                               put(item.first, item.second)
                            }
                        }.toString()

                        RequestBody.create(JSON ,bodyStr)
                    }?:RequestBody.create(JSON ,"")
                }
            }
        }
    }

    /**
     * Rewrites the query string in name order; for example, ?b=2&a=1&a=3 becomes ?a=1&a=3&b=2,
     * because sortBy is stable.
     */
    private fun resignUrlParams(request: Request): HttpUrl {
        val paramaternames = request.url.queryParameterNames
        if (paramaternames.isEmpty()) {
            return request.url.newBuilder().build()
        }
        val builder = request.url.newBuilder()
        val list = ArrayList<Pair<String, String>>()
        paramaternames.forEach { name ->
            // Every value of a repeated name is kept (e.g. one deviceIds key per id).
            request.url.queryParameterValues(name).forEach { value ->
                if (value == null || value.isEmpty()) {
                } else {
                    // queryParameterValues returns decoded values, so each is re-encoded with URLEncoder
                    // (a space becomes "+").
                    list.add(Pair(name, URLEncoder.encode(value)))
                }
            }
        }
        if(list.size > 1) {
            list.sortBy {
                it.first
            }
        }
        // All values of each kept name are removed before being re-added, so none are duplicated.
        // A name whose values are all empty is never removed and stays ahead of the sorted ones,
        // so ?b=2&x=&a=1 becomes ?x=&a=1&b=2.
        list.forEach {
            builder.removeAllQueryParameters(it.first)
        }
        list.forEach {
            builder.addEncodedQueryParameter(it.first, it.second)
        }
        return builder.build()
    }

    /**
     * Passes the rebuilt request's app id, a Nonce recomputed from Requestid, Time, Token, the
     * bodyToString result and the app key to LumiDevSDK.getSignHead; any exception leaves the Sign
     * header empty.
     */
    private fun assemblyHeaderSign(request: Request): String {
        var sign = ""
        try {
            var appid = request.header(HEADER_APP_ID)
            val appkey = request.header(HEADER_APP_KEY)
            var requestid = request.header("Requestid")
            val userId = request.header("Userid")
            var token = request.header("Token")
            var time = request.header("Time")
            val body = bodyToString(request)
            if (TextUtils.isEmpty(appid)) appid = ""
            if (TextUtils.isEmpty(requestid)) requestid = ""
            if (TextUtils.isEmpty(userId)) ""
            if (TextUtils.isEmpty(token)) token = ""
            if (TextUtils.isEmpty(time)) time = ""
            val nonce = MD5Utils.getMD5(requestid ?: "")
            // The debug log masks the token and app key but prints the body.
            if(LumiConfigWrapper.getDebuggable()) {
                Logs.eTag("NET", "http", "appid:$appid nonce:$nonce time:$time token:*** body:$body appkey:***   sign:${LumiDevSDK.getSignHead(appid, nonce, time, token, body, appkey)}")
            }
            sign = LumiDevSDK.getSignHead(appid, nonce, time, token, body, appkey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sign
    }

    @SuppressLint("CheckResult")
    private fun encryptedRequest(request: Request): Request {
        // GET requests carry no body to encrypt, and multipart bodies are left as they are.
        if (TextUtils.equals(request.method, "GET")) {
            return request
        }
        if (request.body is MultipartBody) {
            return request
        }
        val buffer = Buffer()
        val copy = request.newBuilder().build()
        if (copy.body != null) {
            try {
                copy.body?.writeTo(buffer)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // The body is encrypted with the configured app key, not the request's Appkey header,
        // which has already been removed by this point.
        val appKey = LumiConfigWrapper.getAppKey()
        val content: String = buffer.readUtf8()
        val requestBodyLazy = lazy {
            try {
                val encryptedContent = LumiDevSDK.aesEncryptedContent(appKey, content)
                RequestBody.create(JSON, encryptedContent)
            } catch (e: IOException) {
                val tampRequestBody: RequestBody = RequestBody.create(JSON, content)
                Logs.e("encrypted failed:${e.message}")
                return@lazy tampRequestBody
            }
        }
        // value is read right away, so the lazy wrapper does not defer encryption. On IOException
        // the plain content is sent instead and the error is logged.
        val aesRequest = request.newBuilder()
                .post(requestBodyLazy.value)
                .build()
        return aesRequest
    }

    private fun bodyToString(request: Request): String {
        // For GET, the signed string is name=value pairs joined by &, taken from the already
        // sorted URL. It uses the decoded first value of each name and skips empty ones, so
        // ?a=1&b=2 gives a=1&b=2.
        if (request.method == "GET") {
            val params = request.url.queryParameterNames
            if (params.isEmpty()) return ""
            val sb = StringBuilder()
            params.forEach {
                val value = request.url.queryParameter(it)
                if (value == null || value.isEmpty()) {
                } else {
                    sb.append("$it=${request.url.queryParameter(it)}")
                    sb.append("&")
                }
            }
            // Drops the trailing &.
            if(sb.length > 0)
                sb.deleteCharAt(sb.length - 1)

            if(LumiConfigWrapper.getDebuggable()) {
                Logs.eTag("NET","http","bodycontent $sb")
            }
            return sb.toString()
        } else {
            // Multipart bodies are signed as an empty string. Other bodies are read fully as
            // UTF-8, and a read failure also yields an empty string.
            if (request.body is MultipartBody) {
                return ""
            } else {
                var buffer = Buffer()
                var content = ""
                try {
                    val copy = request.newBuilder().build()
                    copy.body?.writeTo(buffer)
                    content = buffer.readUtf8()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                return content
            }
        }
    }

}
