/*
 * Formats byte counts as readable sizes and passes everything else straight to EncodeUtils,
 * ConvertUtils and EncryptUtils, so callers reach them through one object. Only byte2FitMemorySize
 * holds its own logic; every other function returns the delegate's result unchanged, with the
 * delegate's null handling. Functions marked @JvmStatic are called from Java as UtilsBridge.x,
 * while the rest need UtilsBridge.INSTANCE.
 */
package com.drabevan.external.utils

import android.annotation.SuppressLint
import android.os.Parcelable
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.Serializable
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

/**
 * 和其他模块桥接的函数
 *
 */

object UtilsBridge {
    /**
     * Uses three decimal places.
     */
    @SuppressLint("DefaultLocale")
    fun byte2FitMemorySize(byteSize: Long): String? {
        return byte2FitMemorySize(byteSize, 3)
    }

    /**
     * The thresholds are powers of 1024, so the units are binary. For example, 1536 bytes is
     * divided by 1024 to give "1.500KB" at precision 3, and anything from 1073741824 up stays in
     * GB. String.format uses the default locale, so the decimal separator can vary.
     */
    @SuppressLint("DefaultLocale")
    fun byte2FitMemorySize(byteSize: Long, precision: Int): String? {
        // A negative precision or byteSize throws IllegalArgumentException carrying these
        // messages.
        require(precision >= 0) { "precision shouldn't be less than zero!" }
        require(byteSize >= 0) { "byteSize shouldn't be less than zero!" }
        return if (byteSize < 1024) {
            String.format("%." + precision + "fB", byteSize.toDouble())
        } else if (byteSize < 1048576) {
            String.format("%." + precision + "fKB", byteSize.toDouble() / 1024)
        } else if (byteSize < 1073741824) {
            String.format("%." + precision + "fMB", byteSize.toDouble() / 1048576)
        } else {
            String.format("%." + precision + "fGB", byteSize.toDouble() / 1073741824)
        }
    }

    @JvmStatic
    fun base64Encode(input: ByteArray?): ByteArray? {
        return EncodeUtils.base64Encode(input)
    }

    @JvmStatic
    fun base64Decode(input: ByteArray?): ByteArray? {
        return EncodeUtils.base64Decode(input)
    }

    @JvmStatic
    fun bytes2HexString(bytes: ByteArray?): String? {
        return ConvertUtils.bytes2HexString(bytes)
    }

    @JvmStatic
    fun hexString2Bytes(hexString: String?): ByteArray? {
        return ConvertUtils.hexString2Bytes(hexString)
    }

    fun bytes2String(bytes: ByteArray?): String? {
        return ConvertUtils.bytes2String(bytes)
    }

    fun string2Bytes(string: String?): ByteArray? {
        return ConvertUtils.string2Bytes(string)
    }

    fun bytes2Object(bytes: ByteArray?): Any? {
        return ConvertUtils.bytes2Object(bytes)
    }

    fun <T> bytes2Parcelable(bytes: ByteArray?, creator: Parcelable.Creator<T>?): T {
        return ConvertUtils.bytes2Parcelable(bytes, creator)
    }

    fun jsonObject2Bytes(jsonObject: JSONObject?): ByteArray? {
        return ConvertUtils.jsonObject2Bytes(jsonObject)
    }

    fun bytes2JSONObject(bytes: ByteArray?): JSONObject? {
        return ConvertUtils.bytes2JSONObject(bytes)
    }

    fun jsonArray2Bytes(jsonArray: JSONArray?): ByteArray? {
        return ConvertUtils.jsonArray2Bytes(jsonArray)
    }

    fun bytes2JSONArray(bytes: ByteArray?): JSONArray? {
        return ConvertUtils.bytes2JSONArray(bytes)
    }

    fun parcelable2Bytes(parcelable: Parcelable?): ByteArray? {
        return ConvertUtils.parcelable2Bytes(parcelable)
    }

    fun serializable2Bytes(obj: Serializable?): ByteArray? {
        return ConvertUtils.serializable2Bytes(obj)
    }

    fun inputStream2Bytes(inputStream: InputStream?): ByteArray? {
        return ConvertUtils.inputStream2Bytes(inputStream)
    }

    fun input2OutputStream(inputStream: InputStream?): ByteArrayOutputStream? {
        return ConvertUtils.input2OutputStream(inputStream)
    }

    /**
     * algorithm is handed to EncryptUtils unchanged; its accepted names and failure handling are
     * decided there.
     */
    fun hashTemplate(data: ByteArray?, algorithm: String?): ByteArray? {
        return EncryptUtils.hashTemplate(data, algorithm)
    }
}
