/*
 * Glide data fetcher that delivers the ByteBuffer emitted by an EncryptImageUrl's
 * getImageByteBuffer stream and reports it as a remote source. loadData subscribes on the RxJava
 * io scheduler and keeps the subscription, so cancel can dispose it and cleanup can dispose it and
 * drop the reference.
 */
package com.drabevan.module.facemanager.image;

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
    public final EncryptImageUrl imageUrl;
    public Disposable disposable;

    public EncryptImageFetcher(EncryptImageUrl imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void cleanup() {
        if (disposable != null) {
            disposable.dispose();
            // Clearing the field lets a later cancel or cleanup skip a subscription that is
            // already disposed.
            disposable = null;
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

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super ByteBuffer> callback) {
        long startTime = LogTime.getLogTime();
        try {
            // subscribe returns at once while the work runs on an io thread, so the time logged
            // below covers only setting up the subscription, not the download.
            disposable = imageUrl.getImageByteBuffer()
                    .subscribeOn(Schedulers.io())
                    .subscribe(callback::onDataReady, e -> callback.onLoadFailed((Exception) e));
        } finally {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Finished http url fetcher fetch in " + LogTime.getElapsedMillis(startTime));
            }
        }
    }
}
