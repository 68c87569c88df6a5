/*
 * Provides two small helpers: reversing a byte array in place, and checking whether the app holds
 * the Wi-Fi state permission.
 */
package com.drabevan.arn.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object RnNetInfoUtils {

    /**
     * 翻转数组
     * @param array 目标数组
     */
    fun reverseByteArray(array: ByteArray): Unit {
        val size: Int = array.size
        var index = 0
        // Swaps mirrored pairs up to size/2, so [1,2,3] becomes [3,2,1] with the middle untouched.
        // Empty and single-byte arrays stay unchanged.
        while (index < size / 2) {
            val temp = array[index]
            array[index] = array[size - index - 1]
            array[size - index - 1] = temp
            index += 1
        }
    }

    /**
     * 是否已获取wifi状态权限
     * @param context 上下文
     * @return true:有权限 false:无权限
     */
    fun isAccessWifiStatePermissionGranted(context: Context?): Boolean {
        // A null context throws NullPointerException at the !! rather than returning false.
        return ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.ACCESS_WIFI_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }

}
