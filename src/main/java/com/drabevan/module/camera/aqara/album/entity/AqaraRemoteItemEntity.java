/*
 * Wraps an optional GalleryData as an item built with 0 and reads its path and trigger time, with
 * fallbacks when data is absent.
 */
package com.drabevan.module.camera.aqara.album.entity;

import com.drabevan.module.camera.album.GalleryData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AqaraRemoteItemEntity extends ItemEntity<GalleryData> {

    public AqaraRemoteItemEntity(@Nullable GalleryData entity) {
        super(entity, 0);
    }

    @NotNull
    public final String getImgUrl() {
        GalleryData data = getUserData();
        String result = "";
        if (data != null) {
            result = data.getPath();
        }
        // A null path from the data also becomes "", which keeps the @NotNull contract.
        return result == null ? "" : result;
    }

    public final long getMs() {
        GalleryData data = getUserData();
        // Returns 0 when there is no data.
        return data != null ? data.getTriggerTime() : 0;
    }
}
