/*
 * Supplies Glide with the decrypted bytes of one S3 object. loadData fetches the object named by
 * the AwsPhoto's object key and wraps its content in an AES/CBC CipherInputStream keyed from the
 * photo's encryption key. It then wraps that in a ProgressInputStream that reports to any listener
 * registered under the same key. The outer stream is kept in a field so cleanup can close it once
 * Glide is done. cancel only sets a flag, which loadData checks once, right after the object is
 * fetched.
 */
package com.drabevan.module.camera.aqara.album.glide;

import android.util.Log;

import androidx.annotation.NonNull;

import com.amazonaws.internal.SdkFilterInputStream;
import com.amazonaws.services.s3.model.S3Object;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.LogTime;
import com.drabevan.module.camera.utils.AESUtils;
import com.drabevan.module.camera.utils.AWSManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A DataFetcher that retrieves an {@link java.io.InputStream} for a S3Object.
 */
public class AwsDataFetcher implements DataFetcher<InputStream> {
    public static final String TAG = AwsDataFetcher.class.getSimpleName();
    public static final int MAX_RETRIES = 5;
    public static final int UNKNOWN_LENGTH = -1;

    public interface ProgressListener {
        void onProgress(int progress);
    }

    /**
     * Shared by all fetchers and keyed by object key, which is what loadData looks up. The
     * references are weak, so a listener can be collected while still registered. Its entry then
     * yields null and the load proceeds without progress reports.
     */
    public static final Map<String, WeakReference<ProgressListener>> progressListeners = new HashMap<>();

    public final AwsPhoto photo;
    public final int timeout;
    public InputStream stream;
    /**
     * Volatile, so a cancel() from another thread is seen by loadData.
     */
    public volatile boolean cancelled;

    public AwsDataFetcher(AwsPhoto photo, int timeout) {
        this.photo = photo;
        this.timeout = timeout;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }


    /**
     * Replaces any earlier listener for the same key. Pass the object key, because
     * AwsPhoto.getObjectKey returns the url.
     */
    public static void registerListener(String url, ProgressListener listener) {
        progressListeners.put(url, new WeakReference<>(listener));
    }

    public static void unregisterListener(String url) {
        progressListeners.remove(url);
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        final long startTime = LogTime.getLogTime();
        SdkFilterInputStream s3InputStream = null;
        try {
            S3Object s3Object = AWSManager.getInstance().getS3Object(photo.getAwsSpec(), photo.getObjectKey());
            s3InputStream = s3Object.getObjectContent();
            long length = s3Object.getObjectMetadata().getContentLength();

            // This is the only cancellation check, after the fetch and before decryption. The
            // exception takes the catch path, which closes the raw stream and reports failure.
            if (cancelled) {
                throw new CancellationException("");
            }

            final byte[] encryptKey = AESUtils.generateKey(photo.getEncryptionKey().toCharArray());
            final Cipher decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            //noinspection ConstantConditions
            decryptCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(encryptKey, "AES"), new IvParameterSpec(AWSManager.getInstance().iv));
            InputStream decryptInputStream = new CipherInputStream(s3InputStream, decryptCipher);
            // The expected decrypted size, computed from the encrypted content length, becomes the
            // progress total.
            int plainSize = decryptCipher.getOutputSize((int) length);
            ProgressListener progressListener = null;
            Reference<ProgressListener> reference = progressListeners.get(photo.getObjectKey());
            if (reference != null) {
                progressListener = reference.get();
            }
            InputStream progressInputStream = ProgressInputStream.wrap(decryptInputStream, plainSize, progressListener);
            // Kept so cleanup can close it. Closing the outer wrapper also closes the cipher
            // stream and the S3 stream beneath it.
            stream = progressInputStream;
            callback.onDataReady(progressInputStream);

        } catch (Exception e) {
            // On any failure, including the cancellation above and errors in key or cipher setup,
            // the raw S3 stream is closed before the error is reported.
            if (s3InputStream != null) {
                try {
                    s3InputStream.close();
                } catch (IOException ignored) {
                    // Ignored
                }
            }
            callback.onLoadFailed(e);
        } finally {
            // Runs on both success and failure, but logs the elapsed time only when verbose
            // logging is enabled for TAG.
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Finished http url fetcher fetch in " + LogTime.getElapsedMillis(startTime));
            }
        }
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored
            }
        }
        // Clearing the field makes a second cleanup do nothing.
        stream = null;
    }

    @Override
    public void cancel() {
        // Does not stop a fetch or read already in progress. It only affects the check in
        // loadData.
        cancelled = true;
    }
}
