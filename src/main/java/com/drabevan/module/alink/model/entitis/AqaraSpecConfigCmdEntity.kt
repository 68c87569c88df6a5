package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AqaraSpecConfigCmdEntity(

        val cmdId: Int,
        val cmdCode: String? = null,

        var path: String? = null,
        var deviceModel: String? = null,
        var deviceId: String? = null,
        var value: String? = null,
        var modelType: Int = 0,

        val params: List<AqaraSpecConfigTraitParamsEntity>? = null
) : Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode and copy() ignore it.
     */
    var functionId: Int = 0

    // Second segment of the dotted path, falling back to the numeric function id
    fun getFunctionId(): String {
        val pathSplit = path?.split(".")
        // For path "1.2.3" this gives "2"; a null or dot-free path falls back to functionId.
        val result = pathSplit?.getOrNull(1)
        return result ?: functionId.toString()
    }

    // First segment of the dotted path
    fun getEndpointId(): String? {
        val pathSplit = path?.split(".")
        return pathSplit?.getOrNull(0)
    }

    fun isMatterDevice() = modelType == 15
}
