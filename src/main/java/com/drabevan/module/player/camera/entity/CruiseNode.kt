/*
 * Holds one cruise stop as Gson-mapped fields. Its coordinates are stored as JSON text in
 * position, which getX and getY parse again on every call. equals and hashCode use all seven
 * fields, so two nodes match only when every field matches.
 */
package com.drabevan.module.player.camera.entity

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
    var position: String = "",
    @SerializedName("secretKey")
    var secretKey: String = "",
    @SerializedName("type")
    var type: Int = 0
) {
    /**
     * Builds a new JSONObject from position on each call, so position {"x":3,"y":7} gives 3 here
     * and 7 from getY. A position that is not a JSON object, or lacks the key, throws
     * JSONException.
     */
    fun getX(): Int {
        val point = JSONObject(position)
        return point.getInt("x")
    }

    fun getY(): Int {
        val point = JSONObject(position)
        return point.getInt("y")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CruiseNode) return false

        if (duration != other.duration) return false
        if (id != other.id) return false
        if (imgUrl != other.imgUrl) return false
        if (name != other.name) return false
        if (position != other.position) return false
        if (secretKey != other.secretKey) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds the same seven fields as equals with the multiplier 31, so nodes that are equal get
     * the same hash.
     */
    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + secretKey.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
