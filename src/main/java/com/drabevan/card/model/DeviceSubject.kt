/*
 * Holds one device endpoint's data as read by Gson, with identity narrowed to the endpoint, device
 * and type fields so that the mutable fields can change without changing how instances compare or
 * hash.
 */
package com.drabevan.card.model

import com.google.gson.annotations.SerializedName
import com.drabevan.module.alink.model.entitis.Trait

data class DeviceSubject(
    var loadState: Int = 0,
    var perm: Int = 0,
    val endpointId: Int = 0,
    var endpointName: String? = null,
    var deviceId: String = "",
    var deviceName: String = "",
    val deviceTypes: String = "",
    val subjectModel: String? = null,
    var positionId: String = "",
    var positionName: String = "",
    var endpointPositionId: String = "",
    val subjectKey: String = "",
    var gatewayId: String = "",//网关didStr
    var endpointPositionName: String? = null,
    @SerializedName(value = "endpointIconId", alternate = ["iconId"])
    var endpointIconId: String? = null,
    var paths: HashSet<String>? = null,
    var state: Int = 1,
    var traitList: MutableList<Trait> = mutableListOf(),
) {
    /**
     * Ignores every field except endpointId, deviceId and deviceTypes, so copies differing only in
     * names, state or traits are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceSubject

        if (endpointId != other.endpointId) return false
        if (deviceId != other.deviceId) return false
        if (deviceTypes != other.deviceTypes) return false


        return true
    }

    /**
     * Uses the same three fields as equals, so hashing stays consistent with it.
     */
    override fun hashCode(): Int {
        var result = endpointId
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + deviceTypes.hashCode()
        return result
    }

    /**
     * Mixes strings with the Int endpointId: endpointId 3 gives [Root, Public, 3].
     */
    fun interestedEndpointIds(): List<Any> {
        return listOf("Root", "Public", endpointId)
    }
}
