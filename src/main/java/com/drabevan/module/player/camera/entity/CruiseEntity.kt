package com.drabevan.module.player.camera.entity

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
    /**
     * Gson skips transient fields by default, so this run flag never enters or leaves the JSON. It
     * also stays out of equals and hashCode.
     */
    @Transient
    var isCurrentRun: Boolean = false

    /**
     * Each node is copied with the data-class copy(), so editing nodes here leaves the source
     * entity's nodes untouched.
     */
    fun deepCopy(entity: CruiseEntity) {
        this.name = entity.name
        this.id = entity.id
        this.did = entity.did
        this.type = entity.type
        positionList.clear()
        if (entity.positionList.isNotEmpty()) {
            for (i in entity.positionList.indices) {
                val copyNode = entity.positionList[i].copy()
                positionList.add(copyNode)
            }
        }
    }

    // Positions are compared regardless of order: every own node must occur equally often in the other list.
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (other::class.java != CruiseEntity::class.java) return false

        other as CruiseEntity
        return if (other.did != this.did || other.name != this.name || other.id != this.id || other.type != this.type) {
            false
        } else {
            // The loop below only checks that each own node occurs equally often in the other list.
            // This size check is what stops a larger other list from matching.
            if (this.positionList.size != other.positionList.size) {
                false
            } else {
                for (selfPosition in this.positionList) {
                    if (this.positionList.count { it == selfPosition } != other.positionList.count { it == selfPosition }) {
                        return false
                    }
                }
                true
            }
        }
    }

    /**
     * Only id is hashed. Entities that are equal always share an id, so the hash stays consistent
     * with the order-free position comparison.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

}
