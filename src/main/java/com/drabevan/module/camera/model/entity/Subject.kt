/*
 * Describes one device endpoint read by Gson, with ids, names, position details, integer flags and
 * a list of path strings.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Subject(
    val applianceId: String,
    val deviceId: String,
    val deviceName: String,
    val deviceTypes: String,
    val endpointIconId: String,
    val gatewayId: String,
    val endpointId: Int,
    val endpointName: String,
    val endpointPositionId: String,
    val endpointPositionName: String,
    @SerializedName("related")
    val isRelated: Int,
    val loadState: Int,
    val perm: Int,
    val positionId: String,
    val positionName: String,
    val subjectKey: String,
    val subjectModel: String,
    val paths: List<String>
)
