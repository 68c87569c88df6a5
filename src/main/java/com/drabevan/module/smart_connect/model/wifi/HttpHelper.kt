/*
 * Performs a blocking JSON POST with HttpURLConnection and passes the outcome to an optional
 * CallBack on the calling thread. A 200 response body is read into a string and given to
 * onSuccess, and any other status goes to onFail with its code and message. Exceptions are only
 * logged, so in that case neither callback is called; the connection is disconnected in finally.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.util.Log

import com.drabevan.module.smart_connect.icallback.CallBack
import com.drabevan.module.smart_connect.utils.LumiLog

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object HttpHelper {

    const val TAG = "【HttpHelper】"


    /**
     * Reads the stream in 1 KiB chunks until -1, closes it and decodes the bytes with the platform
     * default charset; returns null if reading fails.
     */
    private fun streamToString(inputStream: InputStream): String? {
        var s: String? = null
        try {
            val bos = ByteArrayOutputStream()
            val data = ByteArray(1024)
            var count: Int
            while (inputStream.read(data).also { count = it } != -1) {
                bos.write(data, 0, count)
            }
            bos.close()
            inputStream.close()
            s = String(bos.toByteArray())
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        return s
    }

    fun requestPost(baseUrl: String, params: String, back: CallBack? = null) {
        var conn: HttpURLConnection? = null
        try {
            LumiLog.info(TAG, baseUrl + params)
            val data = params.toByteArray()
            val url = URL(baseUrl)
            conn = url.openConnection() as HttpURLConnection
            // Both the connection and each read give up after 5000 ms and throw, which ends in the
            // catch below.
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            conn.doOutput = true // 允许输出输出流
            conn.doInput = true // 允许输入输出流
            conn.useCaches = false // 不允许使用缓存

            conn.requestMethod = "POST"
            conn.instanceFollowRedirects = true
            //设置请求属性
            conn.setRequestProperty("Content-Type", "application/json"); //后者添加请求正文的MIME类型
            //连接

            conn.connect()

            val out = DataOutputStream(conn.getOutputStream())
            out.write(data)
            out.flush()
            out.close()
            // Only exactly 200 counts as success, so 201 or 204 goes to onFail.
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                val result = streamToString(conn.inputStream)
                LumiLog.info(TAG, "Post方式请求成功，result--->$result")
                back?.onSuccess(result)
            } else {
                LumiLog.d(TAG, "Post方式请求失败: code: ${conn.responseCode}   message:${conn.responseMessage}")
                back?.onFail(conn.responseCode.toLong(), conn.responseMessage)
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        } finally {
            conn?.disconnect()
        }
    }
}
