/*
 * One device-endpoint command, named by function and command codes, with arguments;
 * StudioCommandExecuteRequestBody holds a list of these.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * args defaults to empty, giving an empty JSON array.
 */
@Keep
data class StudioCommandExecuteEntity(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("endpointId")
    val endpointId: Int,
    @SerializedName("functionCode")
    val functionCode: String,
    @SerializedName("commandCode")
    val commandCode: String,
    @SerializedName("args")
    val args: List<StudioCommandExecuteArg> = emptyList()
)
