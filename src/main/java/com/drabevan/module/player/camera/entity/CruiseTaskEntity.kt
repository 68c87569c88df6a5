/*
 * Carries a cruise task id, a PointInfo list and a point count, which Gson maps to id, point_info
 * and point_num. Equality and hashing use all three fields, and pointInfo uses list equality, so
 * element order matters. pointNum is stored separately and never checked against the list size.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CruiseTaskEntity(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("point_info")
    var pointInfo: List<PointInfo> = mutableListOf(),
    @SerializedName("point_num")
    var pointNum: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CruiseTaskEntity) return false

        if (id != other.id) return false
        if (pointInfo != other.pointInfo) return false
        if (pointNum != other.pointNum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + pointInfo.hashCode()
        result = 31 * result + pointNum.hashCode()
        return result
    }
}
