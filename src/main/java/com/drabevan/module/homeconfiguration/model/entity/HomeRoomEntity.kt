/*
 * Describes one room. Equality and hashing use roomId alone, so rooms with the same id match in
 * sets and lookups even when their names differ.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

@Keep
data class HomeRoomEntity(
    val roomId: String? = null,
    val roomName: String? = null,
    val background: String? = null
){
    override fun equals(other: Any?): Boolean {
        return if (other is HomeRoomEntity) {
            other.roomId == roomId
        } else {
            // For any other type this falls back to identity, which gives false.
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // A null roomId hashes to 0, so rooms without an id hash alike and also compare equal.
        return roomId.hashCode()
    }
}
