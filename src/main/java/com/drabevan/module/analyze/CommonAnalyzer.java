package com.drabevan.module.analyze;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.FrameMetadata;
import com.king.camera.scan.analyze.Analyzer;
import com.king.camera.scan.util.BitmapUtils;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Converts each camera frame to NV21, builds a bitmap, center-crops it when asked and hands it to
 * analyzeImage. At most one frame is analyzed at a time.
 */
public abstract class CommonAnalyzer<T> implements Analyzer<T> {

    public final Queue<byte[]> buffers = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean allocated = new AtomicBoolean(false);

    public Rect cropRect;


    @Override
    public void analyze(@NonNull ImageProxy image, @NonNull OnAnalyzeListener<T> listener) {

        // NV21 needs S luma bytes plus S/4 V and S/4 U bytes. For 640x480, S = 307200 and the
        // buffer is 460800 bytes.
        if (!allocated.get()) {
            int imageSize = image.getWidth() * image.getHeight();
            byte[] data = new byte[imageSize + 2 * (imageSize / 4)];
            buffers.add(data);
            allocated.set(true);

        }

        // While a frame is being analyzed its buffer is out of the queue, so later frames are
        // dropped.
        if (buffers.isEmpty()) return;

        final byte[] data = buffers.poll();

        try {
            convertToNv21(image, data);
            FrameMetadata metadata = new FrameMetadata(image.getWidth(), image.getHeight(), image.getImageInfo().getRotationDegrees());

            Bitmap bitmap = BitmapUtils.getBitmap(data, metadata);

            // Crop the centre of the frame to the crop rect when it fits
            if (cropRect != null && cropRect.width() < bitmap.getWidth() && cropRect.height() < bitmap.getHeight()) {
                // Offsets center the crop. A 1080-wide bitmap with a 600-wide rect starts at x =
                // 540 - 300 = 240. A rect as large as the bitmap is not cropped.
                bitmap = Bitmap.createBitmap(bitmap,
                        bitmap.getWidth() / 2 - cropRect.width() / 2,
                        bitmap.getHeight() / 2 - cropRect.height() / 2,
                        cropRect.width(), cropRect.height());
            }

            analyzeImage(InputImage.fromBitmap(bitmap, image.getImageInfo().getRotationDegrees()))
                    .addOnSuccessListener(t -> handleSuccess(data, listener, metadata, t))
                    .addOnFailureListener(e -> handleFailure(data, listener, e));

        } catch (Exception ex) {
            // Returns the buffer so the next frame can still be analyzed.
            buffers.add(data);
            listener.onFailure(ex);
        }
    }

    public final void handleSuccess(byte[] data, OnAnalyzeListener listener, FrameMetadata metadata, Object value) {

        // Null or an empty collection counts as no result: the buffer is requeued and the listener
        // gets onFailure(null).
        if (value != null && !(value instanceof Collection<?> && ((Collection<?>) value).isEmpty())) {
            // The buffer now belongs to the result, so clearing the flag makes the next frame
            // allocate a fresh one.
            allocated.set(false);
            listener.onSuccess(new AnalyzeResult<>(data, ImageFormat.NV21, metadata, value));
        } else {
            buffers.add(data);
            listener.onFailure(null);
        }

    }

    public final void handleFailure(byte[] data, OnAnalyzeListener listener, Exception e) {
        // Every failure returns the buffer to the queue.
        buffers.add(data);
        listener.onFailure(e);
    }

    /**
     * Converts YUV_420_888 to NV21 bytebuffer.
     * <p>
     * The NV21 format consists of a single byte array containing the Y, U and V values. For an image of size S, the first S
     * positions of the array contain all the Y values. The remaining positions contain interleaved V and U values. U and V are
     * subsampled by a factor of 2 in both dimensions, so there are S/4 U values and S/4 V values. In summary, the NV21 array will
     * contain S Y values followed by S/4 VU values: YYYYYYYYYYYYYY(...)YVUVUVUVU(...)VU
     * <p>
     * <p>YUV_420_888 is a generic format that can describe any YUV image where U and V are subsampled by a factor of 2 in both
     * dimensions. {@link ImageProxy#getPlanes} returns an array with the Y, U and V planes. The Y plane is guaranteed not to be
     * interleaved, so we can just copy its values into the first part of the NV21 array.
     */
    public final void convertToNv21(@NonNull ImageProxy image, byte[] output) {
        ImageProxy.PlaneProxy yPlane = image.getPlanes()[0];
        ImageProxy.PlaneProxy uPlane = image.getPlanes()[1];
        ImageProxy.PlaneProxy vPlane = image.getPlanes()[2];

        ByteBuffer yBuffer = yPlane.getBuffer();
        ByteBuffer uBuffer = uPlane.getBuffer();
        ByteBuffer vBuffer = vPlane.getBuffer();

        yBuffer.rewind();
        uBuffer.rewind();
        vBuffer.rewind();

        int ySize = yBuffer.remaining();

        int position = 0;

        // Add the full y buffer to the array. If rowStride > 1, some padding may be skipped.
        for (int row = 0; row < image.getHeight(); row++) {
            yBuffer.get(output, position, image.getWidth());
            position += image.getWidth();
            // Skips row padding by moving to the next row start. For width 640 and rowStride 704,
            // 64 bytes are skipped. The clamp keeps the position within the buffer when the last
            // row has no padding.
            yBuffer.position(Math.min(ySize, yBuffer.position() - image.getWidth() + yPlane.getRowStride()));
        }

        // Chroma is half size in each dimension, and odd sizes round down.
        int chromaHeight = image.getHeight() / 2;
        int chromaWidth = image.getWidth() / 2;
        int vRowStride = vPlane.getRowStride();
        int uRowStride = uPlane.getRowStride();
        int vPixelStride = vPlane.getPixelStride();
        int uPixelStride = uPlane.getPixelStride();

        // Interleave the u and v frames, filling up the rest of the buffer. Use two line buffers to perform faster bulk gets from the
        // byte buffers.
        byte[] vLineBuffer = new byte[vRowStride];
        byte[] uLineBuffer = new byte[uRowStride];

        for (int row = 0; row < chromaHeight; row++) {
            // The last row of a plane can be shorter than rowStride, so reads are capped at what
            // remains.
            vBuffer.get(vLineBuffer, 0, Math.min(vRowStride, vBuffer.remaining()));
            uBuffer.get(uLineBuffer, 0, Math.min(uRowStride, uBuffer.remaining()));

            int vLineBufferPosition = 0;
            int uLineBufferPosition = 0;

            for (int col = 0; col < chromaWidth; col++) {
                // V is written before U, as NV21 requires. A pixel stride of 2 steps over
                // interleaved samples, and a stride of 1 reads a plain plane.
                output[position++] = vLineBuffer[vLineBufferPosition];
                output[position++] = uLineBuffer[uLineBufferPosition];

                vLineBufferPosition += vPixelStride;
                uLineBufferPosition += uPixelStride;
            }
        }
    }

    /**
     * Returns the asynchronous detection task. Its value reaches handleSuccess, and its failure
     * reaches handleFailure.
     */
    @NonNull
    public abstract Task<T> analyzeImage(InputImage image);
}
