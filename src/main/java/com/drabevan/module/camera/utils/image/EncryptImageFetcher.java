/*
 * Glide data fetcher that loads an image's bytes as a ByteBuffer by subscribing to its
 * EncryptImageUrl's reactive source on an RxJava io thread, then hands the result or the error to
 * Glide's callback. The subscription is kept in disposable so that Glide's cancel and cleanup
 * calls can stop a fetch that is still running.
 */
package com.drabevan.module.camera.utils.image;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.LogTime;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;

public class EncryptImageFetcher implements DataFetcher<ByteBuffer> {

    public static final String TAG = "UBoxDataFetcher";

    public final EncryptImageUrl url;
    public Disposable disposable;

    public EncryptImageFetcher(EncryptImageUrl uboxPhotoUrl) {
        this.url = uboxPhotoUrl;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super ByteBuffer> callback) {

        long startTime = LogTime.getLogTime();
        try {
            // subscribeOn moves the work off the caller's thread, so loadData returns at once and
            // the logged time covers only setting up the subscription; the cast is needed because
            // onLoadFailed takes an Exception.
            disposable = url.getImageByteBuffer().subscribeOn(Schedulers.io())
                    .subscribe(
                            callback::onDataReady,
                            e -> callback.onLoadFailed((Exception) e)
                    );
        } finally {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Finished http url fetcher fetch in " + LogTime.getElapsedMillis(startTime));
            }
        }
    }

    @Override
    public void cleanup() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void cancel() {
        // The reference is kept, so a later cleanup still disposes the subscription and then
        // clears the field.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
