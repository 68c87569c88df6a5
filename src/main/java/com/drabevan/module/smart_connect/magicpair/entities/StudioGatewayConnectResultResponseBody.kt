/*
 * Connection result read from JSON with Gson, and Parcelable so it can travel between Android
 * components in an Intent or Bundle.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so keys missing from the JSON keep 0, an empty
 * string, false or null; message is the only nullable field.
 */
@Keep
@Parcelize
data class StudioGatewayConnectResultResponseBody(
    /**
     * Bind timestamp
     */
    @SerializedName("bindTime")
    var bindTime: Long = 0,

    /**
     * Result code
     */
    @SerializedName("code")
    var code: Int = 0,

    /**
     * Device identify
     */
    @SerializedName("deviceId")
    var deviceId: String = "",

    /**
     * Device name
     */
    @SerializedName("deviceName")
    var deviceName: String = "",

    /**
     * Detail message
     */
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("supportZigbee")
    var supportZigbee: Boolean = false,

    @SerializedName("supportedMatterRoles")
    var supportedMatterRoles: Int = 0
) : Parcelable
