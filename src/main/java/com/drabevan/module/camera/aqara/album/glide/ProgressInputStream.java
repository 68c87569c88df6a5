package com.drabevan.module.camera.aqara.album.glide;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ProgressInputStream extends FilterInputStream {

    public static final String TAG = "ProgressInputStream";

    public static final int UNKNOWN = -1;

    public final long contentLength;
    public int bytesRead;

    public Looper mainLooper = Looper.getMainLooper();
    public Handler handler = new Handler(mainLooper);
    public long lastUpdateTime = 0;

    public AwsDataFetcher.ProgressListener listener;

    /**
     * @param other         The actual unbuffered InputStream containing the image data.
     * @param contentLength The determined image size, or -1 if the size is unknown.
     * @param listener      See {@link AwsDataFetcher.ProgressListener}.
     */
    public ProgressInputStream(@NonNull InputStream other, long contentLength,
                                AwsDataFetcher.ProgressListener listener) {
        super(other);
        this.listener = listener;
        this.contentLength = contentLength;
    }

    /**
     * Returns a {@link ProgressInputStream} that will read the data from the given InputStream.
     *
     * @param other         The InputStream to read data from.
     * @param contentLength The determined content length of the data available from other or -1 if the length is not yet known.
     */
    @NonNull
    public static InputStream wrap(@NonNull InputStream other, long contentLength, AwsDataFetcher.ProgressListener listener) {
        return new ProgressInputStream(other, contentLength, listener);
    }

    public static int parseContentLength(@Nullable String contentLengthHeader) {
        int result = UNKNOWN;
        if (!TextUtils.isEmpty(contentLengthHeader)) {
            try {
                result = Integer.parseInt(contentLengthHeader);
            } catch (NumberFormatException e) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "failed to parse content length header: " + contentLengthHeader, e);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized int available() throws IOException {
        return (int) Math.max(contentLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        // A single byte counts as one, end of stream as -1
        onRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        return onRead(super.read(buffer, offset, length));
    }

    public final int onRead(int read) {
        if (read >= 0) {
            bytesRead += read;
            long time = System.currentTimeMillis();
            if (contentLength > 0 && time - lastUpdateTime > 5) {
                lastUpdateTime = time;
                int progress = (int) (1.0f * bytesRead / contentLength * 100.f);
                postProgress(progress);
            }
        } else if (read == -1) {
            postProgress(100);
        }
        return read;
    }

    public final void postProgress(int progress) {
        handler.post(() -> dispatchProgress(progress));
    }

    public final void dispatchProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
}
