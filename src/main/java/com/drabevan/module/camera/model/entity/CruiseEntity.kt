/*
 * Holds one device's named cruise route as a list of CruiseNode stops, mapped to and from JSON by
 * Gson through the serialized names. deepCopy copies another entity into this one. Equality
 * ignores the order of the stops, and hashing uses only id.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CruiseEntity(
    @SerializedName("did")
    var did: String = "",
    @SerializedName("id")
    var id: Int = -1,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("positionList")
    val positionList: MutableList<CruiseNode> = mutableListOf(),
    @SerializedName("type")
    var type: Int = 0
) {
    @Transient
    var isCurrentRun: Boolean = false

    /**
     * Overwrites this entity in place. positionList is a val, so it is cleared and refilled with
     * copy() of each node, and later edits to one entity's node objects leave the other's alone.
     */
    fun deepCopy(entity: CruiseEntity) {
        this.name = entity.name
        this.id = entity.id
        this.did = entity.did
        this.type = entity.type
        this.positionList.clear()
        if (entity.positionList.isNotEmpty()){
            entity.positionList.size.let {
                (0 until it).forEach {
                    this.positionList.add(entity.positionList[it].copy())
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (other::class.java != CruiseEntity::class.java) return false
        other as CruiseEntity

        if (other.did == this.did
            && other.name == this.name
            && other.id == this.id
            && other.type == this.type) {

            // Order is not compared: each node here must occur equally often in the other list
            // of the same size.
            if (this.positionList.size != other.positionList.size) return false
            for (node in this.positionList) {
                // Compares the stops as a multiset. For [A,A,B] against [A,B,B], A counts 2
                // against 1, so the result is false. Checking only this list's nodes is enough
                // because the sizes match.
                if (this.positionList.count { it == node } != other.positionList.count { it == node }) return false
            }
            return true
        }
        return false
    }

    /**
     * Consistent with equals, since equal entities always share id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

}
