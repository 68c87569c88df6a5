/*
 * Describes one cruise stop whose position is held as a JSON string with x and y, read back on
 * demand by getX and getY.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

@Keep
data class CruiseNode(
    @SerializedName("duration")
    var duration: Int = 0,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("imgUrl")
    var imgUrl: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("position")
    var position: String = "",// {"x":216,"y":341}
    @SerializedName("secretKey")
    var secretKey: String = "",
    @SerializedName("type")
    var type: Int = 0
) {

    /**
     * Compares all seven constructor fields. The data class still generates hashCode over the same
     * fields, so the two agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CruiseNode) return false

        if (this.duration != other.duration) return false
        if (this.id != other.id) return false
        if (this.imgUrl != other.imgUrl) return false
        if (this.name != other.name) return false
        if (this.position != other.position) return false
        if (this.secretKey != other.secretKey) return false
        if (this.type != other.type) return false

        return true
    }

    /**
     * Parses position on every call. For {"x":216,"y":341} this returns 216, while an empty
     * position or a missing key throws JSONException.
     */
    fun getX(): Int {
        return JSONObject(position).getInt("x")
    }

    fun getY(): Int {
        return JSONObject(position).getInt("y")
    }
}
