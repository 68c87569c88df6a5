/*
 * Wraps an optional DeviceCardEntity as an item, passing 0 to ItemEntity, the value of
 * ItemType.CONTENT_TYPE.
 */
package com.drabevan.module.camera.aqara.album.entity;

import com.drabevan.module.camera.model.entity.DeviceCardEntity;

import org.jetbrains.annotations.Nullable;

public final class AssociateCardItemEntity extends ItemEntity<DeviceCardEntity> {

    public AssociateCardItemEntity(@Nullable DeviceCardEntity entity) {
        super(entity, 0);
    }
}
