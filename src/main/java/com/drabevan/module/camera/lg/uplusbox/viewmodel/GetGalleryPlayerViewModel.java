/*
 * Supplies a GalleryPlayerViewModel instance to whoever asks for one.
 */
package com.drabevan.module.camera.lg.uplusbox.viewmodel;

public interface GetGalleryPlayerViewModel {
    GalleryPlayerViewModel get();
}
