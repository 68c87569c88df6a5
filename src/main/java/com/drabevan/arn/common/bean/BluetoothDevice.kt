package com.drabevan.arn.common.bean

import androidx.annotation.Keep
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

@Keep
data class BluetoothDevice(var mac: String, var name: String) {
    /**
     * Builds a React Native map with keys "mac" and "name" for JS.
     */
    fun toRnMap(): WritableMap {
        val map: WritableMap = Arguments.createMap()
        map.putString("mac", this.mac)
        map.putString("name", this.name)
        return map
    }
}
