/*
 * Logs a user in over HTTP and keeps the session in process-wide state. userLogin stores the app
 * credentials and endpoints through initWithAccount, then posts the login body through
 * apiPostRequest on a shared thread pool. Each such request gets headers from initHeaders,
 * including a fresh time, nonce and MD5 signature, and its callback receives the response's result
 * re-serialized as JSON. After a successful login, the token and user id are kept and signed into
 * every later request. requestCode and requestToken post to the auth endpoints on the same pool
 * and read the same code/result/message envelope.
 */
package com.drabevan.module.simple_login

import android.content.Context
import android.util.Log
import com.drabevan.external.utils.MD5Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evririo.aqara.application.utils.Callback
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.UUID
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object AqaraAccountHelper {


    /**
     * Core size 3 with an unbounded deque, so execute does not reject for lack of capacity and
     * requests wait in the queue while all core threads are busy. Callbacks run on these pool
     * threads, not on the caller's thread.
     */
    private val threadPoolExecutor =
        object : ThreadPoolExecutor(3, Int.MAX_VALUE, 10L, TimeUnit.MICROSECONDS, LinkedBlockingDeque<Runnable>()) {
        }

    /**
     * Milliseconds, used as both the connect and the read timeout of each POST.
     */
    private const val TIMEOUT_POST = 10000
    private const val TIMEOUT_GET = 10000

    /**
     * Session state written only by initWithAccount and the login callback, and read by
     * initHeaders each time a request builds its headers on a pool thread.
     */
    var appId: String? = null
        private set
    var appKey: String? = null
        private set
    var language: String? = null
        private set
    var area: String? = null
        private set
    var authUrl: String? = null
        private set
    var apiUrl: String? = null
        private set
    var accessToken: String? = null
        private set
    var userToken: String? = null
        private set
    var userId: String? = null
        private set
    /**
     * Applied after the generated headers, so an entry here replaces a generated header of the
     * same name. initWithAccount clears and refills it on every login.
     */
    val outHeaders = HashMap<String, String>()

    private const val AQARA_URL_PREFIX = "/app/v1.0/lumi"

    /**
     * Header precedence is generated, then outHeaders, then params, because a later putAll wins on
     * duplicate keys. The headers argument only feeds the signature, and only for non-POST
     * requests.
     */
    private fun addDefaultParams(connection: URLConnection, isPost: Boolean, requestBody: String = "",
                                 params: HashMap<String, String>,
                                 headers: Map<String, String>) {
        val hs = initHeaders(isPost, requestBody, headers)
        hs.putAll(outHeaders)
        hs.putAll(params)
        for ((key, value) in hs.entries) {
            connection.setRequestProperty(key, value)
        }
    }

    private fun apiPostRequest(url: String, requestBody: String, headers: HashMap<String, String>, httpCallback: Callback<String>) {
        threadPoolExecutor.execute(Runnable {
            var out: PrintWriter? = null
            var reader: BufferedReader? = null
            try {
                val real_url = apiUrl + url
                log("POST REQUEST : " + real_url)
                log("POST REQUEST BODY: " + requestBody.length + " chars")
                val connection = URL(real_url).openConnection() as HttpURLConnection
                // Runs before requestMethod and connect, because request properties must be set
                // before the connection opens. The caller's map goes in as params, so it overrides
                // both the generated headers and outHeaders.
                addDefaultParams(connection, true, requestBody, headers, emptyMap())
                connection.requestMethod = "POST"
                connection.connectTimeout = TIMEOUT_POST
                connection.readTimeout = TIMEOUT_POST
                connection.doInput = true
                connection.doOutput = true
                //在开始读取数据之前，调用 connect() 方法连上所引用的数据.
                connection.connect()
                // 获取流
                out = PrintWriter(connection.outputStream)
                out.write(requestBody)
                out.flush()
                // Lines are joined with no separator, so any newlines in the body are dropped
                // before parsing.
                reader = BufferedReader(InputStreamReader(connection.inputStream))
                //response body
                val body = reader.readLines().fold("") { response, line ->
                    "$response$line"
                }
                log("RESPONSE BODY: " + body.length + " chars")
                // Code 0 or 200 counts as success. A null result is serialized from "", so the
                // callback receives the JSON string "\"\"" rather than an empty value.
                val resp = Gson().fromJson(body, HttpResp::class.java)
                if (resp.code == 0 || resp.code == 200) {
                    val resultJson = Gson().toJson(resp.result ?: "")
                    httpCallback.onSuccess(resultJson)
                } else {
                    httpCallback.onFailed(resp.code, resp.message ?: "")
                }
            } catch (e: Exception) {
                // Any exception, including a malformed URL or a JSON parse failure, is reported as
                // code -1 with the exception message.
                e.printStackTrace()
                httpCallback.onFailed(-1, e.message ?: "")
            } finally {
                try {
                    out?.close()
                    reader?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Signs the app id, nonce, time, the optional token, and either the raw POST body or the
     * apiHeaders pairs, ending with appKey. For example, appId a, nonce n, time t, no token, body
     * {} and appKey k give Appid=a&Nonce=n&Time=t&{}&k, whose MD5 becomes the Sign header.
     */
    private fun initHeaders(isPost: Boolean, requestBody: String = "", apiHeaders: Map<String, String>): HashMap<String, String> {
        val map = HashMap<String, String>()
        val time = System.currentTimeMillis().toString()
        val rnd = UUID.randomUUID().toString()
        // Each call gets a new nonce from a random UUID plus the current millis. The same time and
        // nonce values go into both the signed string and the headers.
        val nonce = MD5Utils.getMD5(rnd + time)
        // The Token segment is signed only once userToken is set. Before that it adds nothing to
        // the signed string.
        val sign_token = if (userToken == null) "" else ("&Token=" + userToken)
        var sign_body = ""
        if (isPost) {
            // An empty POST body adds nothing, so the signed string ends ...&Time=t&k.
            sign_body = if (requestBody.isEmpty()) "" else ("&" + requestBody)
        } else {
            // The pairs follow the passed map's iteration order, so the signed string depends on
            // that order.
            for ((key, value) in apiHeaders.entries) {
                sign_body += "&$key=$value"
            }
        }
        val str = "Appid=${appId}&Nonce=${nonce}&Time=${time}${sign_token}${sign_body}&${appKey}"
        val Sign = MD5Utils.getMD5(str)
        map["accept"] = "*/*"
        //连接特性
        map["connection"] = "Keep-Alive"
        map["Accept-Charset"] = "UTF-8"
        map["content-type"] = "application/json; charset=utf-8"
        // Null fields are sent as empty strings rather than left out.
        map["Appid"] = appId ?: ""
        map["Appkey"] = appKey ?: ""
        map["Userid"] = userId ?: ""
        map["App-Version"] = "2.2.6"
        map["Token"] = userToken ?: ""
        map["Time"] = time
        map["Nonce"] = nonce
        map["Lang"] = language ?: ""
        map["Sign"] = Sign
        map["Accesstoken"] = accessToken ?: ""
        map["Area"] = area ?: ""
        return map
    }

    /**
     * Resets the app settings and endpoints (url becomes apiUrl) and clears outHeaders. It then
     * posts, as JSON, the account, RSA.encrypt applied to the password's MD5, and encryptType "2".
     * Both callback paths run on a pool thread.
     */
    fun userLogin(context: Context, appId: String, appKey: String, authUrl: String,
                  url: String, account: String, password: String, area: String,
                  callback: Callback<String>) {
        // Only the language code of the configuration locale is used, for example "en" from en_US.
        val language = context.getResources().getConfiguration().locale.language
        initWithAccount(appId, appKey, authUrl, url, language, area)
        val loginInfo = HashMap<String, String>()
        loginInfo["account"] = account
        loginInfo["password"] = RSA.encrypt(MD5Utils.getMD5(password))
        loginInfo["encryptType"] = "2"
        val requestJson = Gson().toJson(loginInfo)
        // No extra headers are passed, so only the generated ones apply. The login is signed with
        // a Token segment only if an earlier login left userToken set, since initWithAccount does
        // not clear it.
        apiPostRequest("${AQARA_URL_PREFIX}/user/login", requestJson, HashMap<String, String>(), object : Callback<String> {
            override fun onSuccess(result: String) {
                try {
                    // token and userId must both be present as strings, or the cast throws and the
                    // caller gets onFailed(-1). If only userId fails, userToken has already been
                    // updated.
                    val resp = Gson().fromJson<Map<String, Any>>(result, object : TypeToken<Map<String, Any>>() {}.type)
                    userToken = resp["token"] as String
                    userId = resp["userId"] as String
                    callback.onSuccess(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFailed(-1, e.message ?: "")
                }

            }

            override fun onFailed(errorCode: Int, errorMsg: String) {
                // Transport, parse and server errors reach the caller with their code and message
                // unchanged.
                log("errorCode = $errorCode,errorMessage = $errorMsg")
                callback.onFailed(errorCode, errorMsg)
            }
        })
    }

    /**
     * 初始化api包
     * @param appId 开发者的appId
     * @param appKey 开发者的appKey
     * @param authUrl 授权服务地址
     * @param apiUrl api服务地址
     * @param language 语言
     * @param outHeaders 开发者提供的header 部分字段，如 "Accesstoken"
     */
    private fun initWithAccount(appId: String, appKey: String, authUrl: String, apiUrl: String, language: String, area: String, outHeaders: HashMap<String, String> = HashMap()) {
        // userToken, userId and accessToken are not touched here, so they survive a re-init.
        this.appId = appId
        this.appKey = appKey
        this.authUrl = authUrl
        this.apiUrl = apiUrl
        this.language = language
        this.area = area
        // With the default argument, the shared map is left empty.
        this.outHeaders.clear()
        this.outHeaders.putAll(outHeaders)
    }

    internal fun log(msg: String) {
        Log.d("LOGGER", "[module-http]" + msg)
    }

    /**
     * 第一步：获取授权码(code)
     * @param account 用户登录的账号，手机号或邮箱
     * @param password 用户登录的密码，发送前进行MD5加密
     * @param httpCallback 请求结果回调
     */
    private fun requestCode(account: String, password: String, httpCallback: Callback<String>) {
        threadPoolExecutor.execute(Runnable {
            var out: PrintWriter? = null
            var reader: BufferedReader? = null
            try {
                val real_url = authUrl + "/authorize/code"
                log("AUTH REQUEST: " + real_url)
                val connection = URL(real_url).openConnection()
                connection.apply {
                    setRequestProperty("content-type", "application/json")
                    connectTimeout = TIMEOUT_POST
                    readTimeout = TIMEOUT_POST
                    doInput = true
                    doOutput = true
                    //在开始读取数据之前，调用 connect() 方法连上所引用的数据.
                    connect()
                }
                val requestBodyParams = HashMap<String, String>()
                requestBodyParams["clientId"] = appId ?: ""
                requestBodyParams["responseType"] = "code"
                requestBodyParams["state"] = "inner auth"
                requestBodyParams["redirectUri"] = "https://www.baidu.com"
                requestBodyParams["account"] = account
                requestBodyParams["password"] = MD5Utils.getMD5(password)
                out = PrintWriter(connection.outputStream)
                out.write(Gson().toJson(requestBodyParams))
                out.flush()
                reader = BufferedReader(InputStreamReader(connection.inputStream))
                //response body
                val body = reader.readLines().fold("") { response, line ->
                    "$response$line"
                }
                log("RESPONSE BODY: " + body.length + " chars")
                val resp = Gson().fromJson(body, HttpResp::class.java)
                if (resp.code == 0 || resp.code == 200) {
                    val resultJson = Gson().toJson(resp.result ?: "")
                    httpCallback.onSuccess(resultJson)
                } else {
                    httpCallback.onFailed(resp.code, resp.message ?: "")
                }
            } catch (e: IOException) {
                e.printStackTrace()
                httpCallback.onFailed(-1, e.message ?: "")
            } finally {
                try {
                    out?.close()
                    reader?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }


    /**
     * Form-encoded POST to authUrl/access_token. If accessToken is set, it sends a refresh_token
     * grant with that value and ignores code. Otherwise it exchanges code with grant_type
     * authorization_code. appId and appKey must already be set by initWithAccount.
     */
    private fun requestToken(code: String, httpCallback: Callback<String>) {
        threadPoolExecutor.execute(Runnable {
            var out: PrintWriter? = null
            var reader: BufferedReader? = null
            try {
                val real_url = authUrl + "/access_token"
                log("AUTH REQUEST: " + real_url)
                val connection = URL(real_url).openConnection()
                connection.apply {
                    setRequestProperty("content-type", "application/x-www-form-urlencoded")
                    connectTimeout = TIMEOUT_POST
                    readTimeout = TIMEOUT_POST
                    doInput = true
                    doOutput = true
                    //在开始读取数据之前，调用 connect() 方法连上所引用的数据.
                    connect()
                }
                val bodyParams = HashMap<String, String>()
                bodyParams["client_id"] = appId!!
                bodyParams["client_secret"] = appKey!!
                bodyParams["redirect_uri"] = "http://www.baidu.com"
                if (accessToken != null) {
                    bodyParams["grant_type"] = "refresh_token"
                    bodyParams["refresh_token"] = accessToken!!
                } else {
                    bodyParams["grant_type"] = "authorization_code"
                    bodyParams["code"] = code
                }
                // Joins the pairs as key=value separated by "&", without URL-encoding. For
                // example, {a=1, b=2} gives a=1&b=2, in the HashMap's order.
                var query = ""
                val arrayIterator = bodyParams.entries.iterator()
                while (arrayIterator.hasNext()) {
                    val item = arrayIterator.next()
                    query += "${item.key}=${item.value}"
                    if (arrayIterator.hasNext()) {
                        query += "&"
                    }
                }
                out = PrintWriter(connection.outputStream)
                out.write(query)
                out.flush()
                reader = BufferedReader(InputStreamReader(connection.inputStream))
                //response body
                val body = reader.readLines().fold("") { response, line -> "$response$line" }
                log("RESPONSE BODY: " + body.length + " chars")
                val resp = Gson().fromJson(body, HttpResp::class.java)
                if (resp.code == 0 || resp.code == 200) {
                    // Unlike the other requests, the result is passed through toString rather than
                    // Gson. A JSON object therefore arrives as map text such as {k=v}, and a null
                    // result as "null".
                    httpCallback.onSuccess(resp.result.toString())
                } else {
                    httpCallback.onFailed(resp.code, resp.message ?: "")
                }
            } catch (e: IOException) {
                e.printStackTrace()
                httpCallback.onFailed(-1, e.message ?: "")
            } finally {
                try {
                    out?.close()
                    reader?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }
}
