/*
 * Wraps a Long as an item built with 1, the value of ItemType.GROUP_TITLE_TYPE. getMs unboxes it
 * and returns 0 when it is null.
 */
package com.drabevan.module.camera.aqara.album.entity;

import org.jetbrains.annotations.Nullable;

public final class AqaraTitleItemEntity extends ItemEntity<Long> {

    public AqaraTitleItemEntity(@Nullable Long entity) {
        super(entity, 1);
    }

    public final long getMs() {
        Long ms = getUserData();
        return ms == null ? 0 : ms;
    }
}
