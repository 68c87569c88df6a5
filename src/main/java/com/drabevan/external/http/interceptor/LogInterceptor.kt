/*
 * Logs each HTTP call that passes through OkHttp. Before forwarding the call it builds a request
 * summary from the URL, the headers and, for text-like bodies, the reformatted parameters. It then
 * times chain.proceed and logs the status, the body and the response headers. The request body is
 * rendered by parseParams, and the response body by printResult and parseContent. These read only
 * buffered copies, so the response returned to the caller keeps its full body.
 * LumiConfigWrapper.getDebuggable() decides how much gets logged, and a failed call is logged with
 * its stack trace and then rethrown.
 */
package com.drabevan.external.http.interceptor

import android.util.Log

import com.google.gson.JsonObject
import com.drabevan.arms.repository.utils.CharacterUtils
import com.drabevan.arms.repository.utils.UrlEncoderUtils
import com.drabevan.arms.repository.utils.ZipHelper
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.RequestUtils
import com.drabevan.external.utils.json.isJsonArray
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.LumiDevSDK

import java.io.ByteArrayInputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource

class LogInterceptor : Interceptor {

    companion object {
        val TAG: String = LogInterceptor::class.java.simpleName

        private const val LOG_TYPE: String = "NET"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        //打印请求地址
        val requestUrl: String =
            "------------------Request-----------------\nUrl: ${request.url}" /*url*/
        //打印请求头
        val headers: Headers = request.headers
        val stringBuilder = StringBuilder()
        // OkHttp Headers iterates as name/value pairs, so each header becomes one "name: value"
        // line. A header name that repeats appears once per value.
        for (item in headers) {
            stringBuilder.append(item.first)
                .append(": ")
                .append(item.second)
                .append("\n")
        }
        val requestHeader = stringBuilder.toString() /*header*/
        //打印请求参数
        val body: RequestBody? = request.body
        val contentType: MediaType? = body?.contentType()
        // This stays empty when there is no body or when its media type is not text-like, such as
        // a multipart upload.
        var requestParams = ""
        if (body != null && isParseable(contentType)) {
            requestParams = parseParams(body)
            // Re-serialising through JsonObject, or through a list of JsonObject, normalises the
            // layout. A parse failure only prints the stack trace and keeps the text that
            // parseParams produced.
            try {
                val isJsonObj = isJsonObject(requestParams)
                if (isJsonObj) {
                    val jsonObject = toBean(requestParams, JsonObject::class.java) as JsonObject
                    requestParams = toJson(jsonObject)
                } else {
                    val isJsonArr = isJsonArray(requestParams)
                    if (isJsonArr) {
                        val jsonArray = toList(requestParams, JsonObject::class.java)
                        requestParams = toJson(jsonArray)
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        // Outside debug mode only the URL line is kept, so headers and parameters never reach the
        // logs.
        val requestStr = if (LumiConfigWrapper.getDebuggable()) "\n${requestUrl}\n${requestHeader}\n${requestParams}" else "\n${requestUrl}"
        if (LumiConfigWrapper.getDebuggable()) {
            Logs.console(LOG_TYPE, "<<<<<<<< Request >>>>>>>>", requestStr)
        }
        // Logs.e runs whatever the debug setting is, while Logs.console adds a second copy only in
        // debug mode.
        Logs.e(LOG_TYPE, "<<<<<<<< Request >>>>>>>>", requestStr)
        //打印返回参数
        val startNs: Long = System.nanoTime()
        val response: Response
        try {
            // Proceeds with chain.request(), which is the same request summarised above.
            response = chain.proceed(chain.request())
        } catch (e: Exception) {
            // The request summary plus the stack trace is logged and the exception is rethrown.
            // The caller still sees the failure, and no response summary is written.
            val sb = StringBuilder()
            sb.append(requestStr)
                .append("\n")
                .append("------------------Request Exception-------\n")
                .append(Log.getStackTraceString(e))
            if (LumiConfigWrapper.getDebuggable()) {
                Logs.console(LOG_TYPE, TAG, sb.toString())
            }
            Logs.e(TAG, LOG_TYPE, sb.toString())
            throw e
        }
        // Converts elapsed nanoseconds to milliseconds. For example, 12,345,678 ns gives
        // 12.345678, which %.1f prints as 12.3ms using the default locale's decimal separator.
        val tookMs: Double = (System.nanoTime() - startNs) / 1000000.0
        val durationPrint = String.format(Locale.getDefault(), "Received response in %.1fms%n", tookMs)
        val headersPrint = response.headers.toString()

        val sb = StringBuilder()
        sb.append("\n")
            .append(durationPrint)
            .append(requestStr)
            .append("\n")
            .append("------------------Respond Body------------\n")
            .append("code: ")
            .append("${response.code}\n")

        var bodyContent = ""
        val responseBodyTemp = response.body
        // Only bodies whose subtype contains "json" are read. Any other body is logged under "body
        // not json" with bodyContent still empty, so only the label appears.
        if (responseBodyTemp != null && isJson(responseBodyTemp.contentType())) {
            try {
                // RequestUtils.needEncrypted, applied to the URL, decides whether printResult
                // first runs the raw text through aesDecryptedContent.
                val bodyText = printResult(response, RequestUtils.needEncrypted(request.url.toString()))
                // The cast expects the decoded text to be a JSON object. Anything else throws, is
                // caught below, and leaves bodyContent empty.
                val jsonObject: JsonObject = toBean(bodyText, JsonObject::class.java) as JsonObject
                // Outside debug mode the "result" member is removed from the logged copy only; the
                // response returned to the caller is unchanged.
                if (!LumiConfigWrapper.getDebuggable() && jsonObject.has("result")) {
                    jsonObject.remove("result")
                }
                bodyContent = toJson(jsonObject)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            sb.append("bodyContent: ").append(bodyContent)
        } else {
            sb.append("body not json: ").append(bodyContent)
        }
        sb.append("\n\n").append(headersPrint)
            .append("\n")
        val responseStr = sb.toString()
        // Debug mode logs through Logs.dTag; otherwise Logs.e is used, with the tag and type
        // arguments in the other order.
        if (LumiConfigWrapper.getDebuggable()) {
            Logs.dTag(LOG_TYPE, "<<<<<<<< Response >>>>>>>>", responseStr)
        } else {
            Logs.e("<<<<<<<< Response >>>>>>>>", LOG_TYPE, responseStr)
        }
        // Returned just as proceed produced it, because the logging reads above worked on buffered
        // clones and did not consume its body.
        return response
    }

    /*
    * 解析请求服务器的请求参数
    * */
    @Throws(UnsupportedEncodingException::class)
    private fun parseParams(body: RequestBody): String {
        // Copies the body into a fresh Buffer with writeTo and decodes it with the content type's
        // charset, or UTF-8 if there is none. It runs the text through aesDecryptedContent with
        // the app key, URL-decodes it when hasUrlEncoded says so, and formats it with
        // CharacterUtils.jsonFormat.
        try {
            val requestBuffer = Buffer()
            body.writeTo(requestBuffer)
            var charset: Charset = Charset.forName("UTF-8")
            charset = body.contentType()?.charset(charset) ?: charset
            var bodyText = requestBuffer.readString(charset)
            bodyText = LumiDevSDK.aesDecryptedContent(LumiConfigWrapper.getAppKey(), bodyText)
            if (UrlEncoderUtils.hasUrlEncoded(bodyText)) {
                bodyText = URLDecoder.decode(bodyText, convertCharset(charset))
            }
            return CharacterUtils.jsonFormat(bodyText)
        } catch (e: Exception) {
            // Any exception becomes a small error object built from its message, so intercept's
            // JSON check can still reformat it.
            Logs.e("parseParams error: ${e.message}")
            return "{\"error\": \"${e.message}\"}"
        }
    }

    /*
   * 解析服务器响应的内容
   * */
    private fun printResult(response: Response, needEncrypted: Boolean): String {
        try {
            // newBuilder reuses the same body, so the code below reads only clones of the buffered
            // bytes and leaves them for the caller.
            val clone: Response = response.newBuilder().build()
            val body: ResponseBody? = clone.body
            val source: BufferedSource? = body?.source()
            // Asks the source to buffer the whole body, since Long.MAX_VALUE sets no limit. After
            // this, buffer() holds every byte before it is copied.
            source?.request(Long.MAX_VALUE)
            val responseBuffer: Buffer? = if (needEncrypted) {
                // Reads a clone, so the source's own buffer stays untouched. This text is always
                // decoded as UTF-8, whatever the content type says.
                val tempBuffer = source?.buffer()?.clone()
                val encryptedText = tempBuffer?.readString(Charset.forName("UTF-8"))
                Logs.d("response content: $encryptedText  needEncrypted: $needEncrypted")
                val oriBuffer = Buffer()
                // The result is turned back into UTF-8 bytes in a new Buffer, so parseContent
                // handles both branches the same way.
                val decryptedText = LumiDevSDK.aesDecryptedContent(LumiConfigWrapper.getAppKey(), encryptedText)
                val buf = decryptedText.toByteArray(Charsets.UTF_8)
                val stream = ByteArrayInputStream(buf)
                oriBuffer.readFrom(stream)
                oriBuffer

            } else source?.buffer()
            // The Content-Encoding header picks the decompression step in parseContent. When the
            // header is missing, the text is read as it is.
            val encoding = response.headers.get("Content-Encoding")
            // A further clone keeps the source buffer unread. With no source, an empty Buffer
            // yields an empty string.
            return parseContent(body, encoding, responseBuffer?.clone() ?: Buffer())
        } catch (e: Exception) {
            Logs.e("printResult error: ${e.message}")
            return "{\"error\": \"${e.message}\"}"
        }
    }

    /*
    * 解析服务器响应的内容
    * */
    private fun parseContent(responseBody: ResponseBody?, encoding: String?, clone: Buffer): String {
        // The charset comes from the response content type, or UTF-8 when that is absent. For
        // example, Content-Encoding "GZIP" with "application/json; charset=iso-8859-1" goes to
        // gunzipWithCharset with ISO-8859-1, since the match ignores case. A null encoding matches
        // neither branch and is read as plain text.
        val defaultCharset: Charset = Charset.forName("UTF-8")
        val contentType: MediaType? = responseBody?.contentType()
        val charset: Charset? = contentType?.charset(defaultCharset)
        val result: String = when {
            encoding.equals("gzip", ignoreCase = true) -> {
                ZipHelper.gunzipWithCharset(clone.readByteArray(), convertCharset(charset ?: defaultCharset))
            }
            encoding.equals("zlib", ignoreCase = true) -> {
                ZipHelper.inflateWithCharset(clone.readByteArray(), convertCharset(charset ?: defaultCharset)) //zlib
            }
            else -> clone.readString(charset ?: defaultCharset)
        }
        return result
    }

    /**
     * Builds the charset name string passed to URLDecoder.decode and ZipHelper. If toString
     * contains "[", it returns the text between the first "[" and the last character, so
     * "x[UTF-8]" gives "UTF-8". Otherwise it returns the whole string.
     */
    private fun convertCharset(charset: Charset): String {
        val charSet = charset.toString()
        val index = charSet.indexOf("[")
        return if (index == -1)
            charSet
        else
            charSet.substring(index + 1, charSet.length - 1)
    }

    /**
     * Each subtype check lower-cases the subtype and looks for a substring, so "vnd.api+json"
     * counts as JSON. A null media type gives false.
     */
    private fun isPlain(mediaType: MediaType?): Boolean {
        return mediaType?.subtype?.lowercase(Locale.getDefault())?.contains("plain") ?: false
    }

    private fun isJson(mediaType: MediaType?): Boolean {
        return mediaType?.subtype?.lowercase(Locale.getDefault())?.contains("json") ?: false
    }

    private fun isXml(mediaType: MediaType?): Boolean {
        return mediaType?.subtype?.lowercase(Locale.getDefault())?.contains("xml") ?: false
    }

    private fun isHtml(mediaType: MediaType?): Boolean {
        return mediaType?.subtype?.lowercase(Locale.getDefault())?.contains("html") ?: false
    }

    /**
     * Matches only URL-encoded forms, because the "form-data" subtype of multipart bodies does not
     * contain this text.
     */
    private fun isForm(mediaType: MediaType?): Boolean {
        return mediaType?.subtype?.lowercase(Locale.getDefault())
            ?.contains("x-www-form-urlencoded") ?: false
    }

    private fun isText(mediaType: MediaType?): Boolean {
        return mediaType?.type?.equals("text") ?: false
    }

    /**
     * True when the type is text or when any subtype check above matches, for example
     * application/json or application/x-www-form-urlencoded. A null media type gives false.
     */
    private fun isParseable(mediaType: MediaType?): Boolean {
        return if (mediaType?.type == null) false else isText(mediaType) || isPlain(mediaType) || isJson(
            mediaType
        ) || isForm(mediaType) || isHtml(mediaType) || isXml(mediaType)
    }
}
