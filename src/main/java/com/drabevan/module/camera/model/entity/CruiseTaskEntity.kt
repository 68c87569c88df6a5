/*
 * Pairs a task id with its point list and a separate pointNum count, mapped by Gson names.
 */
package com.drabevan.module.camera.model.entity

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

        if (this.id != other.id) return false
        // List equality depends on order, unlike the order-free stop comparison in CruiseEntity.
        if (this.pointInfo != other.pointInfo) return false
        if (this.pointNum != other.pointNum) return false

        return true
    }
}
