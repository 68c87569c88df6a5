/*
 * One child node of a batch panel request: a type, its subject list and an optional UI style, each
 * under a fixed serialized name.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class BatchPanelChild(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("subjects")
    var subjects: MutableList<EndPointEx> = mutableListOf(),
    @SerializedName("uiStyle")
    var uiStyle: UIStyle? = null
): Serializable
