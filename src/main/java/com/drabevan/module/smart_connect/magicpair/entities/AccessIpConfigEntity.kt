/*
 * Holds a device's IP address, subnet mask, gateway and DNS servers as nullable strings, parsed by
 * Gson and passable between Android components as a Parcelable.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson reads each field by its named key or by its index "0" to "4", but writes only the named
 * key.
 */
@Parcelize
@Keep
data class AccessIpConfigEntity(
    /** 设备ip */
    @SerializedName(value = "IPAddres", alternate = ["0"])
    val IPAddress: String? = null,

    /** 子网掩码 */
    @SerializedName(value = "SubnetMask", alternate = ["1"])
    val SubnetMask: String? = null,

    /** 默认网关 */
    @SerializedName(value = "DefaultGateway", alternate = ["2"])
    val DefaultGateway: String? = null,

    /** 首选dns */
    @SerializedName(value = "PrimaryDNS", alternate = ["3"])
    val PrimaryDNS: String? = null,

    /** 备用dns */
    @SerializedName(value = "SecondaryDNS", alternate = ["4"])
    val SecondaryDNS: String? = null,
) : Parcelable
