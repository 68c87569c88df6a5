/*
 * Holds a Gson-mapped cloud storage length result; any field missing from the JSON keeps its
 * default: null, or false for upgradable.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CloudLengthResultEntity(
    @SerializedName("acquireMethod") val acquireMethod: String? = null,
    @SerializedName("rollingLengthMs") val rollingLengthMs: Long? = null,
    @SerializedName("upgradable") val upgradable: Boolean = false
)
