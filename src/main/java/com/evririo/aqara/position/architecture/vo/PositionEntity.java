/*
 * Room result holder that pairs one position row, embedded column by column, with the rows whose
 * parent_position_id equals its position_id. Room loads those child rows by a separate query, and
 * only direct children are included, not deeper levels.
 */
package com.evririo.aqara.position.architecture.vo;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

public class PositionEntity {
    @Embedded
    PositionDbEntity positionDbEntity;
    @Relation(parentColumn = "position_id", entityColumn = "parent_position_id")
    List<PositionDbEntity> positionDbEntityList;

    public PositionDbEntity getPositionDbEntity() {
        return positionDbEntity;
    }

    public List<PositionDbEntity> getPositionDbEntityList() {
        return positionDbEntityList;
    }

    public void setPositionDbEntity(PositionDbEntity positionDbEntity) {
        this.positionDbEntity = positionDbEntity;
    }

    public void setPositionDbEntityList(List<PositionDbEntity> positionDbEntityList) {
        this.positionDbEntityList = positionDbEntityList;
    }
}
