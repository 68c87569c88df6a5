/*
 * Adapts AWSManager.downloadAndDecrypt for a GallerySetData to an RxJava Function. It captures
 * every argument except the last at construction and takes that last one from each stream item as
 * an Integer.
 */
package com.drabevan.module.camera.utils;

import com.evririo.aqara.application.utils.Callback;
import com.drabevan.module.camera.album.GallerySetData;

import io.reactivex.functions.Function;

import java.io.File;

public final class GalleryUploadMapper implements Function {
    public final AWSManager awsManager;
    public final String bucket;
    public final Callback callback;
    public final String filePath;
    public final GallerySetData gallerySetData;
    public final String objectKey;
    public final int type;
    public final File file;

    /**
     * Takes objectKey before filePath, yet apply passes filePath before objectKey; each field is
     * assigned by name, so callers must follow this constructor's order.
     */
    public GalleryUploadMapper(AWSManager awsManager, int type, GallerySetData gallerySetData, String bucket, String objectKey, String filePath, File file,
                        Callback callback) {
        this.awsManager = awsManager;
        this.type = type;
        this.gallerySetData = gallerySetData;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.filePath = filePath;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        // An item that is not an Integer throws ClassCastException.
        return this.awsManager.downloadAndDecrypt(this.type, this.gallerySetData, this.bucket, this.filePath, this.objectKey, this.file, this.callback, (Integer) value);
    }
}
