/*
 * Adapts AWSManager.downloadAndDecryptSpec to an RxJava Function. The constructor captures every
 * argument except the last, and apply supplies that last one from each stream item. The fields are
 * final and set once, so one instance replays the same spec, bucket, paths, file and listeners for
 * every item it maps.
 */
package com.drabevan.module.camera.utils;

import com.evririo.aqara.application.utils.Callback;

import io.reactivex.functions.Function;

import java.io.File;

public final class AwsSpecUploadMapper implements Function {
    public final AWSManager awsManager;
    public final String bucket;
    public final Callback callback;
    public final String filePath;
    public final String objectKey;
    public final AwsSpec spec;
    public final TransferListener transListener;
    public final int type;
    public final File file;

    public AwsSpecUploadMapper(AWSManager awsManager, int type, AwsSpec awsSpec, String bucket, String filePath, String objectKey, File file, TransferListener transferListener, Callback callback) {
        this.awsManager = awsManager;
        this.type = type;
        this.spec = awsSpec;
        this.bucket = bucket;
        this.filePath = filePath;
        this.objectKey = objectKey;
        this.file = file;
        this.transListener = transferListener;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        // The upstream item must be an Integer, or the cast throws ClassCastException; the result
        // of the call is emitted unchanged.
        return this.awsManager.downloadAndDecryptSpec(this.type, this.spec, this.bucket, this.filePath, this.objectKey, this.file, this.transListener, this.callback, (Integer) value);
    }
}
