/*
 * Models a device-binding reply that Gson fills from JSON by the listed keys, and that Parcelize
 * lets travel between Android components in a Parcel.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson reads either a state or a code key into state; it is nullable, so an explicit JSON null can
 * replace the -1 default.
 */
@Keep
@Parcelize
data class DeviceBindResponseBody(
    @SerializedName("deviceName")
    var deviceName: String = "",
    @SerializedName("did")
    var did: String = "",
    @SerializedName("model")
    var model: String = "",
    @SerializedName("parentDeviceId")
    var parentDeviceId: String = "",
    @SerializedName("positionId")
    var positionId: String = "",
    @SerializedName("positionName")
    var positionName: String = "",
    @SerializedName(value = "state", alternate = ["code"])
    var state: Int? = -1,
    @SerializedName("timeStamp")
    var timeStamp: Long = 0L,
    @SerializedName("userId")
    var userId: String = "",
    @SerializedName("errorMsg")
    var errorMsg: String = ""
) : Parcelable
