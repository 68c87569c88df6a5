/*
 * Callback reporting controller initialization as a result code plus an optional message.
 */
package com.drabevan.module.matter.api

interface IDeviceControllerInitListener {
    fun initComplete(code: Int, msg: String? = null)
}
