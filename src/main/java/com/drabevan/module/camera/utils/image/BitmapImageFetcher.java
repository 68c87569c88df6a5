/*
 * Glide data fetcher that reads a Bitmap from its BitmapImageUrl on the calling thread and passes
 * it straight to Glide's callback, reporting a local source. Nothing here assigns the disposable,
 * so cleanup and cancel act on it only when it has been set from elsewhere.
 */
package com.drabevan.module.camera.utils.image;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.LogTime;

import io.reactivex.disposables.Disposable;

/**
 * Sync获取图片
 */
public class BitmapImageFetcher implements DataFetcher<Bitmap> {
    public static final String TAG = "BitmapImageFetcher";

    public final BitmapImageUrl url;
    public Disposable disposable;

    public BitmapImageFetcher(BitmapImageUrl bitmapUrl) {
        this.url = bitmapUrl;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Bitmap> callback) {
        long startTime = LogTime.getLogTime();
        try {
            // The lookup runs synchronously, and a null bitmap is still reported through
            // onDataReady rather than onLoadFailed.
            Bitmap bitmap = url.getBitmap();
            if (bitmap != null) {
                callback.onDataReady(url.getBitmap());
            } else {
                callback.onDataReady(null);
            }
        } finally {
            // Runs in finally so the timing is logged even when getBitmap throws; the exception
            // still propagates to Glide.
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
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @NonNull
    @Override
    public Class<Bitmap> getDataClass() {
        return Bitmap.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
