/*
 * Wraps an optional AlbumFeedbackDesEntity as an item, passing 1, the value of
 * FeedbackItemType.DESC_TYPE.
 */
package com.drabevan.module.camera.aqara.album.entity;

import org.jetbrains.annotations.Nullable;

public final class AqaraFeedbackDescItemEntity extends ItemEntity<AlbumFeedbackDesEntity>{

    public AqaraFeedbackDescItemEntity(@Nullable AlbumFeedbackDesEntity entity) {
        super(entity, 1);
    }
}
