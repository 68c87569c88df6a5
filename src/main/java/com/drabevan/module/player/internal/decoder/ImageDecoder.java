/*
 * Shows still images on a Surface made from the given SurfaceTexture. feedInput reads one encoded
 * sample from the extractor into a heap buffer, saves it to a per-name file in the app cache and
 * stores its time in preferences. When the extractor has no data, feedInput falls back to that
 * cached file instead. dequeueOutput decodes the buffer into a Bitmap and reports size changes,
 * and renderFrame draws the bitmap once if the canvas has the same size. All three do nothing
 * until start has created the surface and set started.
 */
package com.drabevan.module.player.internal.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.player.VideoRendererListener;
import com.drabevan.module.player.internal.extractor.MediaExtractor;
import com.drabevan.module.player.internal.frame.Frame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ImageDecoder implements Decoder {

    public static final String TAG = "ImageDecoder";
    public MediaExtractor extractor;
    public SurfaceTexture surfaceTexture;
    public Surface surface = null;
    public int width = 0;
    public int height = 0;
    /**
     * Heap buffer of 500000 bytes, so array() can go straight to BitmapFactory and file streams.
     * feedInput and loadFromCache leave it at position 0 with the limit at the data length.
     */
    public ByteBuffer buffer = ByteBuffer.allocate(5 * 100000);
    /**
     * Latest decoded image. It is set to null once drawn, so each decode is drawn at most once.
     */
    public Bitmap bitmap;
    public boolean started = false;
    public int trackIndex;
    public boolean inputDone;
    public boolean outputDone;
    public MediaFormat mediaFormat;
    public long lastSampleTimeUs;
    public VideoRendererListener listener;
    public String sourcePath;
    public String name;
    /**
     * True when the last feedInput took its data from the cache file rather than the extractor.
     */
    public boolean fromCache = false;

    public void setName(String name) {
        this.name = name;
    }

    public ImageDecoder(MediaExtractor mediaExtractor, int trackIndex, SurfaceTexture surfaceTexture,
                        VideoRendererListener listener) {
        this.extractor = mediaExtractor;
        this.trackIndex = trackIndex;

        inputDone = false;
        outputDone = false;

        mediaFormat = this.extractor.getCurrentMediaFormat();
        lastSampleTimeUs = 0;
        this.surfaceTexture = surfaceTexture;
        this.listener = listener;
    }

    @Override
    public void setExtractor(MediaExtractor extractor) {
        this.extractor = extractor;
    }


    @Override
    public FrameInfo dequeueOutput() {
        if (!started) {
            return null;
        }

        // Decodes the whole buffer again on every call. An undecodable buffer gives a null bitmap,
        // which renderFrame then skips.
        bitmap = decodeBitmap(buffer);
        if (bitmap != null && (height != bitmap.getHeight() || width != bitmap.getWidth())) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            if (listener != null) {
                listener.onVideoSizeChanged(width, height);
            }
        }
        // Once started, a fresh empty FrameInfo is returned even when decoding failed; the image
        // itself is kept in bitmap.
        return new FrameInfo();
    }

    public boolean isCanvasSized() {
        // Needs both surface and bitmap to be set. The finally block unlocks and posts the canvas
        // in every case.
        Canvas canvas = surface.lockCanvas(null);

        try {
            return canvas.getWidth() == bitmap.getWidth() && canvas.getHeight() == bitmap.getHeight();
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    public Bitmap decodeBitmap(ByteBuffer byteBuffer) {
        // Reads from the start of the backing array for remaining() bytes, so it relies on
        // position being 0.
        return BitmapFactory.decodeByteArray(byteBuffer.array(), byteBuffer.arrayOffset(),
                byteBuffer.remaining());
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void renderFrame(FrameInfo frameInfo, long realTimeUs) {
        if (surface == null || !started || bitmap == null) {
            return;
        }

        Canvas canvas = surface.lockCanvas(null);
        try {
            // A canvas of another size is cleared to transparent instead, and the bitmap is kept
            // for a later call.
            if (canvas.getWidth() == bitmap.getWidth() && canvas.getHeight() == bitmap.getHeight()) {
                canvas.drawColor(Color.TRANSPARENT);
                canvas.drawBitmap(bitmap, 0, 0, null);
                bitmap = null;
            } else {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public boolean feedInput() throws MediaCodec.CryptoException, IllegalStateException {
        if (!started) {
            return false;
        }

        buffer.clear();
        int size = extractor.readSampleData(buffer, 0);
        fromCache = false;
        // With no extractor data, the image saved by an earlier call under the same name is
        // reused, and true reports the cached bytes as fed.
        if (size <= 0) {
            if (loadFromCache()) {
                fromCache = true;
                return true;
            } else {
                return false;
            }
        }
        // Limits the buffer to the bytes read and rewinds it. A 120000-byte sample, for example,
        // leaves position 0 and limit 120000, the range decodeBitmap and saveToCache use.
        buffer.limit(size);
        buffer.rewind();
        // The sample time divided by 1000 is stored under the name plus a fixed suffix in the
        // camera_device_sp store.
        Prefer.INSTANCE.putLong(name + "_last_image_stream_ts", extractor.getSampleTime() / 1000, "camera_device_sp");
        saveToCache();
        // Advances only after caching, so the next call reads the following sample.
        extractor.advance();
        return true;
    }


    @Override
    public String getDescription() {
        StringBuilder builder = new StringBuilder();

        return builder.toString();
    }

    @Override
    public void flush() {
        // Only a started decoder is reset: its size and done flags are cleared, then stop and
        // start run, which keep the existing surface.
        if (!isStarted()) {
            return;
        }

        this.width = 0;
        this.height = 0;
        outputDone = false;
        inputDone = false;

        try {
            stop();
            start();
        } catch (IllegalStateException e) {
            Log.e(TAG, "", e);
        }
    }

    @Override
    public boolean prepare() {
        // Always true, so Decoders.hasActive reports activity whenever an image decoder is in the
        // list.
        return true;
    }

    @Override
    public boolean canHandle(Frame frame) {
        return true;
    }

    @Override
    public void release() {
        // stop runs before the surface is released, so started is false and renderFrame returns
        // early.
        stop();

        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void start() {
        if (!this.started) {
            if (surface == null) {
                // The surface is created once and kept across stop and start; only release frees
                // it.
                surface = new Surface(surfaceTexture);
            }

            this.started = true;
        }
    }

    @Override
    public void stop() {
        if (this.started) {
            this.width = 0;
            this.height = 0;
            this.started = false;
        }
    }

    public String getName() {
        return name;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void releaseOutput(FrameInfo frameInfo) {

    }

    public boolean isFinished() {
        return outputDone && inputDone;
    }

    public boolean isReadyToRender() {
        return surface != null && started && bitmap != null;
    }

    public final boolean loadFromCache() {
        String absolutePath = AppManager.getInstance().getApp().getCacheDir().getAbsolutePath();
        String cacheDir = "imageDecoder";
        File dir = new File(absolutePath, cacheDir);
        // Without the cache directory there is nothing saved to load.
        if (!dir.isDirectory() || !dir.exists()) {
            return false;
        }
        File file = new File(dir, this.name + ".jpg");
        buffer.clear();
        try (FileInputStream inputStream = new FileInputStream(file)) {
            // Reads up to the file length in a single read into the backing array. A missing file
            // throws, which is logged and yields false.
            int receiveLength = inputStream.read(buffer.array(), buffer.arrayOffset(), (int) file.length());
            // Only a positive count sets the window to the bytes read; otherwise the buffer stays
            // cleared.
            if (receiveLength > 0) {
                buffer.rewind();
                buffer.limit(receiveLength);
            }
            return receiveLength > 0;
        } catch (IOException e) {
            Log.e(TAG, "write " + file.getAbsolutePath() + " failed", e);
            return false;
        }
    }

    public final void saveToCache() {
        // Skips when the limit is still the full capacity or nothing remains. With a 500000-byte
        // capacity, a 120000-byte sample is saved, but one filling all 500000 bytes is not.
        if (buffer.limit() == buffer.capacity() || buffer.position() == buffer.limit()) {
            return;
        }
        String absolutePath = AppManager.getInstance().getApp().getCacheDir().getAbsolutePath();
        String cacheDir = "imageDecoder";
        File dir = new File(absolutePath, cacheDir);
        boolean dirReady = dir.exists();
        if (!dirReady) {
            // Creates the cache subfolder on the first save.
            dirReady = dir.mkdirs();
        }
        if (!dirReady) {
            Log.e(TAG, "create " + dir.getAbsolutePath() + " failed");
            return;
        }
        File file = new File(dir, this.name + ".jpg");
        // The stream truncates the existing file, so only the latest image per name is kept.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(buffer.array(), buffer.arrayOffset(), buffer.remaining());
        } catch (IOException e) {
            Log.e(TAG, "write " + file.getAbsolutePath() + " failed", e);
        }
    }
}
