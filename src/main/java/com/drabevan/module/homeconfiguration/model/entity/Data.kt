/*
 * Pairs a command id with its Param list for Gson; both are nullable and default to empty.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class Data(
    @SerializedName("commandId") var commandId: String? = "",
    @SerializedName("params") var params: List<Param>? = emptyList()
): Serializable
