/*
 * Describes a position whose equality and hash rest solely on positionId, so instances sharing an
 * id but differing in name, state or isTop count as one in sets and maps.
 */
package com.drabevan.card.model

data class PositionSubject(
    var positionName: String = "",
    var loadState: Int = 0,
    var perm: Int = 0,
    var positionId: String = "",
    val subjectModel: String = "",
    var isTop: Boolean = false,
    val subjectKey: String = "",
    ) {
    override fun equals(other: Any?): Boolean {
        return if (other is PositionSubject) {
            this.positionId == other.positionId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return positionId.hashCode()
    }

    companion object {
        const val POSITION_V2 = "app.position.v2"
    }

}
