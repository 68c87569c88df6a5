package com.drabevan.arn.common.bean

import androidx.annotation.Keep
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

@Keep
class DiscoverFailedError constructor(
    var errorCode: DiscoverFailedCode,
    var message: String
) {
    /**
     * Builds a JS map whose "code" is the numeric errorCode.code, plus "message".
     */
    fun toMap(): WritableMap {
        val map: WritableMap = Arguments.createMap()
        map.putInt("code", this.errorCode.code)
        map.putString("message", this.message)
        return map
    }
}
