package com.drabevan.lib.matter.api

import android.content.Context

/**
 * A scan for a commissionable Matter device with the given discriminator, over BLE or NSD.
 */
interface IDiscoveryManager {

    fun startScan(context: Context, deviceId: Int, matter: Boolean)

    fun stopScan(function: ((Boolean) -> Unit)? = null)
}
