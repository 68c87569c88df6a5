/*
 * Glide data fetcher that loads a UBoxPhoto's bytes as a ByteBuffer through UPlusBoxRepository.
 * loadData subscribes to the repository's result on the io scheduler and forwards a success to
 * onDataReady and an error to onLoadFailed. The subscription is kept in a field so that cancel and
 * cleanup can dispose it. Glide calls loadData first and cleanup afterwards, and cancel may arrive
 * from another thread while the load is running.
 */
package com.drabevan.module.camera.lg.uplusbox.model.glide;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.LogTime;
import com.drabevan.module.camera.lg.uplusbox.model.repository.UPlusBoxRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;

public class UBoxDataFetcher implements DataFetcher<ByteBuffer> {

    public static final String logTag = "UBoxDataFetcher";
    public static final int defaultLimit = 5;
    public static final int noValue = -1;

    @NonNull
    public final UBoxPhoto photo;
    public final int timeout;
    @NonNull
    public final UPlusBoxRepository repository;

    /**
     * Volatile so that a write made by cancel on one thread is visible to other threads.
     */
    public volatile boolean cancelled;
    public Disposable disposable;

    public UBoxDataFetcher(@NonNull UBoxPhoto photo, int timeout) {
        this.photo = photo;
        this.timeout = timeout;
        // Each fetcher builds its own repository, so nothing is shared between concurrent loads.
        repository = new UPlusBoxRepository();
    }

    @Override
    public void cancel() {
        cancelled = true;
        // Reading the field into a local first means a concurrent cleanup that nulls the field
        // cannot change it between the null check and dispose.
        Disposable current = disposable;
        if (current != null) {
            current.dispose();
        }
    }

    @Override
    public void cleanup() {
        Disposable current = disposable;
        if (current != null) {
            current.dispose();
            // Unlike cancel, cleanup also drops the reference.
            disposable = null;
        }
    }

    @Override
    @NonNull
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        // REMOTE tells Glide the bytes came from the network, which feeds its disk-cache
        // decisions.
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super ByteBuffer> callback) {
        long startTime = LogTime.getLogTime();
        try {
            disposable = repository.getFileByteBuffer(
                    photo.getModelUrl(),
                    photo.getFileId(),
                    photo.getAuth(),
                    photo.getKey(),
                    photo.getRequestId(),
                    photo.getDid(),
                    photo.getStorageService()
            )
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            byteBuffer -> callback.onDataReady(byteBuffer),
                            throwable -> callback.onLoadFailed((Exception) throwable)
                    );
        } finally {
            // The subscription is asynchronous, so this measures only the time to set up the
            // request, not the download. It logs only when verbose logging is enabled for the tag.
            if (Log.isLoggable(logTag, Log.VERBOSE)) {
                Log.v(logTag, "Finished http url fetcher fetch in " + LogTime.getElapsedMillis(startTime));
            }
        }
    }

}
