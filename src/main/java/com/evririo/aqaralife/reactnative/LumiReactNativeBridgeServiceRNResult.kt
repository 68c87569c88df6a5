/*
 * Carries a code, message and data string, each defaulting to -1 or empty, serializable to JSON.
 */
package com.evririo.aqaralife.reactnative

import com.google.errorprone.annotations.Keep
import com.evririo.aqara.application.utils.JsonUtils

@Keep
data class LumiReactNativeBridgeServiceRNResult(
    val code: Int? = -1,
    val message: String? = "",
    val data: String? = "",
) {

    fun toLargeJson(): String {
        return JsonUtils.toJson(this)
    }

    /**
     * Gives a shorter log form than the generated one.
     */
    override fun toString(): String {
        return "RNResult(code=$code, message=$message, data=$data)"
    }

}
