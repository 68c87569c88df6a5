package com.drabevan.module.smart_connect.magicpair.entities.spec

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 联通了matterfabric设备
 * @param VendorID 供应商ID
 */

@Keep
data class ConnectedMatterFabrics(
    @SerializedName(value = "VendorID", alternate = arrayOf("0"))
    val VendorID: Int = 0,
    @SerializedName(value = "FabricID", alternate = arrayOf("1"))
    val FabricID: Int = 0,
    @SerializedName(value = "ManufacturerLabel", alternate = arrayOf("2"))
    val ManufacturerLabel: String = "",
    @SerializedName(value = "NodeID", alternate = arrayOf("3"))
    val NodeID: Int = 0
)
