/*
 * Gson model of a Zigbee device's identity and version data. Each field reads a long JSON name, a
 * numeric string key and, for several fields, a capitalized name, so one class parses both compact
 * and verbose payloads. Every parameter has a default, so keys missing from the JSON leave empty
 * strings or zero.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Numeric keys do not follow declaration order: shortAddr reads "6" and model reads "5". When
 * serializing, Gson writes only each field's value name, never the alternates.
 */
@Keep
data class DeviceZigbeeInfoEntity(
    @SerializedName(value = "Mac", alternate = ["0"])
    val Mac: String = "",//key:0
    @SerializedName(value = "InstallCode", alternate = ["1"])
    val InstallCode: String = "",//1
    @SerializedName(value = "fwVer", alternate = ["2", "FirmwareVersion"])
    val fwVer: Int = 0,//FirmwareVersion
    @SerializedName(value = "hdVer", alternate = ["3", "HardwareVersion"])
    val hdVer: Int = 0,//HardwareVersion
    @SerializedName(value = "manufacturerCode", alternate = ["4", "ManufacturerCode"])
    val manufacturerCode: Int = 0,//ManufacturerCode
    @SerializedName(value = "shortAddr", alternate = ["6", "NodeID"])
    val shortAddr: Int = 0,
    @SerializedName(value = "model", alternate = ["5", "Model"])
    val model: String = "",//Model
    @SerializedName(value = "zbVer", alternate = ["7", "ZigbeeVersion"])
    val zbVer: Int = 0,
    @SerializedName(value = "devType", alternate = ["8", "DeviceType"])
    val devType: Int = 0,
    @SerializedName(value = "xcode", alternate = ["9", "ExtendedXCode"])
    val xcode: Int = 0,
    @SerializedName(value = "init", alternate = ["10", "LastResetType"])
    val init: Int = 0
)
