package com.drabevan.module.smart_connect.utils

import kotlin.math.pow

object BleUtil {
    /** Metres from a signal strength: log-distance path loss, -59 dBm at one metre, exponent 2. */
    fun rssiToDistance(rssi: Int): Float = 10.0.pow((-59 - rssi) / 20.0).toFloat()
}
