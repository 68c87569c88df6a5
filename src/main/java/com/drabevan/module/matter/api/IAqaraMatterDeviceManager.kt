/*
 * Adds two name-based pairing overloads to the Matter device manager and turns the inherited
 * id-based pairDevice into a no-op.
 */
package com.drabevan.module.matter.api

import android.content.Context

import com.drabevan.lib.matter.api.IMatterDeviceManager

interface IAqaraMatterDeviceManager : IMatterDeviceManager {
    fun pairDevice(activity: Context, name: String, length: Long, code: String)

    /**
     * 默认为空实现
     */
    override fun pairDevice(
        context: Context,
        deviceId: Long,
        deviceCode: String,
    ) {
    }

    fun pairDevice(activity: Context, name: String, code: String)
}
