/*
 * Event carrying one gallery entry, either a LocalGalleryData or a GalleryData; each constructor
 * fills only its own field, so the other stays null unless a setter fills it later.
 */
package com.drabevan.module.camera.event;

import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.LocalGalleryData;

/**
 * 删除Gallery fragment 中的某一条数据
 */
public class GalleryDeleteEvent {
    /**
     * Null when the event was built from a GalleryData.
     */
    public LocalGalleryData localGalleryData;
    public GalleryData galleryData;

    public GalleryDeleteEvent(LocalGalleryData localData) {
        localGalleryData = localData;
    }

    public GalleryDeleteEvent(GalleryData galData) {
        galleryData = galData;
    }

    public GalleryData getGalleryData() {
        return galleryData;
    }

    public LocalGalleryData getLocalGalleryData() {
        return localGalleryData;
    }

    public void setGalleryData(GalleryData galleryData) {
        this.galleryData = galleryData;
    }

    public void setLocalGalleryData(LocalGalleryData localGalleryData) {
        this.localGalleryData = localGalleryData;
    }
}
