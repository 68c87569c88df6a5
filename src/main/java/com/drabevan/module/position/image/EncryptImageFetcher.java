/*
 * Glide data fetcher that gets an image's bytes from the EncryptImageUrl model's Rx source and
 * passes them to Glide's callback. loadData subscribes on the io scheduler and keeps the
 * Disposable. cancel and cleanup dispose that same subscription, and cleanup also clears the
 * field.
 */
package com.drabevan.module.position.image;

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
    private static final String TAG = "UBoxDataFetcher";
    private final EncryptImageUrl encryptImageUrl;

    private Disposable subscribe;

    public EncryptImageFetcher(EncryptImageUrl uboxPhotoUrl) {
        this.encryptImageUrl = uboxPhotoUrl;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super ByteBuffer> callback) {
        // The subscription is asynchronous, so the time logged below covers only setting up the
        // subscription, not the fetch itself.
        final long startTime = LogTime.getLogTime();
        try {
            // The subscription is kept so cancel and cleanup can dispose it. The work runs on the
            // Schedulers.io() scheduler, not the calling thread.
            subscribe = encryptImageUrl.getImageByteBuffer()
                    .subscribeOn(Schedulers.io())
                    .subscribe(callback::onDataReady, e -> callback.onLoadFailed((Exception) e));
        } finally {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Finished http url fetcher fetch in " + LogTime.getElapsedMillis(startTime));
            }
        }
    }

    @Override
    public void cleanup() {
        // The null check makes cleanup harmless when loadData never ran or cleanup has already
        // run.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    @Override
    public void cancel() {
        if (subscribe != null) {
            // The field stays set here. Only cleanup sets it back to null.
            subscribe.dispose();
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
        // Reports the bytes as remote data, which Glide takes into account when deciding how to
        // cache them.
        return DataSource.REMOTE;
    }
}
