/*
 * Wraps an optional AlbumFeedbackTypeEntity as an item built with 0, the value of
 * FeedbackItemType.TYPE_TYPE, and stores the item's selected state in the wrapped entity's checked
 * flag.
 */
package com.drabevan.module.camera.aqara.album.entity;

import org.jetbrains.annotations.Nullable;

public final class AqaraFeedbackTypeItemEntity extends ItemEntity<AlbumFeedbackTypeEntity> {


    public AqaraFeedbackTypeItemEntity(@Nullable AlbumFeedbackTypeEntity entity) {
        super(entity, 0);
    }

    @Override
    public boolean isSelected() {
        AlbumFeedbackTypeEntity type = getUserData();
        return type != null && type.isChecked();
    }

    /**
     * With no wrapped entity the new state is dropped, so isSelected keeps returning false.
     */
    @Override
    public void setSelected(boolean selected) {
        AlbumFeedbackTypeEntity type = getUserData();
        if (type != null) {
            type.setChecked(selected);
        }
    }
}
