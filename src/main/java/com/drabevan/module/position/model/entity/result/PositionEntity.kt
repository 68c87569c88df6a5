/*
 * Room query result that joins one parent position row with its child rows.
 */
package com.drabevan.module.position.model.entity.result

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills the list with rows whose parent_position_id equals the embedded row's position_id.
 */
data class PositionEntity(
    @Embedded
    var positionDbEntity: PositionDbEntity? = null,
    @Relation(parentColumn = "position_id", entityColumn = "parent_position_id")
    var positionDbEntityList: List<PositionDbEntity>? = null
)
