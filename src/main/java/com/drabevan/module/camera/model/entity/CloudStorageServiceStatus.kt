/*
 * Holds a Gson-mapped cloud storage service status: expiry time, a seven-day expiry flag, label
 * text, rolling length and service type. FREE names one serviceType value.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CloudStorageServiceStatus(
    @SerializedName("expireTime")
    val expireTime: Long = 0,
    @SerializedName("hasExpireServiceInSevenDays")
    val hasExpireServiceInSevenDays: Boolean = false,
    @SerializedName("labelText")
    val labelText: String? = "",
    @SerializedName("rollingLength")
    val rollingLength: Long?  = 0,
    @SerializedName("serviceType")
    val serviceType: String? = ""
) {
    companion object {
        const val FREE = "FREE"
    }
}
