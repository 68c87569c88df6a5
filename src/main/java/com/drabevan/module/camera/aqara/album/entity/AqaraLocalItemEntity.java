/*
 * Wraps an optional LocalGalleryData as an item built with 0 and reads its path and time, with
 * fallbacks when data is absent.
 */
package com.drabevan.module.camera.aqara.album.entity;

import com.drabevan.module.camera.album.LocalGalleryData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AqaraLocalItemEntity extends ItemEntity<LocalGalleryData> {

    public AqaraLocalItemEntity(@Nullable LocalGalleryData entity) {
        super(entity, 0);
    }

    @NotNull
    public final String getImgUrl() {
        LocalGalleryData data = getUserData();
        String result = "";
        if (data != null) {
            result = data.getPath();
        }
        // A null path from the data also becomes "", which keeps the @NotNull contract.
        return result == null ? "" : result;
    }

    public final long getMs() {
        LocalGalleryData data = getUserData();
        // Returns 0 when there is no data.
        return data != null ? data.getTime() : 0;
    }
}
