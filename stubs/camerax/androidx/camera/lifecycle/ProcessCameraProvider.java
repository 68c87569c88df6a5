// Stand-in for CameraX's camera-lifecycle provider (androidx.camera:camera-lifecycle): the camera is a device this
// JVM has not got. Bound to a lifecycle, its camera hands each image analysis the picture in front of it
// (camerax.CameraScene) as YUV_420_888 frames, one after the other on the analysis' own executor, until it is
// unbound or the lifecycle ends. It has no torch, zoom or focus controls: bindToLifecycle gives no Camera.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import camerax.CameraScene;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<Frames> bound = new ArrayList<>();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * Only ImageAnalysis use cases get anything here. Other use cases are skipped and the selector
     * is never used, whereas CameraX binds every use case to the camera the selector picks and
     * throws IllegalArgumentException when none matches.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (!(useCase instanceof ImageAnalysis)) continue;
            Frames frames = new Frames((ImageAnalysis) useCase);
            synchronized (bound) {
                bound.add(frames);
            }
            // Frames flow from binding on, whatever state the lifecycle is in, and stop only at
            // ON_DESTROY. CameraX, by contrast, runs the camera only while the owner is at least
            // started.
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) frames.running = false;
            });
            frames.start();
        }
        return null;
    }

    public void unbindAll() {
        synchronized (bound) {
            for (Frames frames : bound) frames.running = false;
            bound.clear();
        }
    }

    /** The frame stream of one bound image analysis, handed to the analyzer the app set on it. */
    private static final class Frames extends Thread {
        private final ImageAnalysis analysis;
        volatile boolean running = true;

        Frames(ImageAnalysis analysis) {
            super("camera frames");
            setDaemon(true);
            this.analysis = analysis;
        }

        @Override
        public void run() {
            try {
                while (running) {
                    Bitmap picture = CameraScene.picture();
                    Executor executor = (Executor) subscribed("mSubscribedAnalyzerExecutor");
                    ImageAnalysis.Analyzer analyzer = (ImageAnalysis.Analyzer) subscribed("mSubscribedAnalyzer");
                    if (picture != null && executor != null && analyzer != null) {
                        YuvFrame frame = new YuvFrame(picture);
                        executor.execute(() -> analyzer.analyze(frame));
                        frame.closed.await(2, TimeUnit.SECONDS);
                    }
                    Thread.sleep(30);
                }
            } catch (InterruptedException | ReflectiveOperationException e) {
                running = false;
            }
        }

        /** The analyzer (and its executor) that ImageAnalysis.setAnalyzer keeps for the camera pipeline. */
        private Object subscribed(String field) throws ReflectiveOperationException {
            Field f = ImageAnalysis.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(analysis);
        }
    }

    /** One camera frame of a picture: YUV_420_888, the chroma planes subsampled by two in both directions. */
    private static final class YuvFrame implements ImageProxy {
        final CountDownLatch closed = new CountDownLatch(1);
        private final int width;
        private final int height;
        private final PlaneProxy[] planes;
        private final ImageInfo info = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, new Matrix(), 0);
        private Rect cropRect;

        YuvFrame(Bitmap picture) {
            width = picture.getWidth();
            height = picture.getHeight();
            cropRect = new Rect(0, 0, width, height);
            int[] argb = new int[width * height];
            picture.getPixels(argb, 0, width, 0, 0, width, height);
            int chromaWidth = width / 2;
            byte[] y = new byte[width * height];
            byte[] u = new byte[chromaWidth * (height / 2)];
            byte[] v = new byte[u.length];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int c = argb[row * width + col];
                    int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                    y[row * width + col] = (byte) clamp((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                    if (row % 2 == 0 && col % 2 == 0 && row / 2 < height / 2 && col / 2 < chromaWidth) {
                        int i = row / 2 * chromaWidth + col / 2;
                        u[i] = (byte) clamp((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                        v[i] = (byte) clamp((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                    }
                }
            }
            planes = new PlaneProxy[]{plane(y, width), plane(u, chromaWidth), plane(v, chromaWidth)};
        }

        private static int clamp(int value) {
            return Math.max(0, Math.min(255, value));
        }

        private static PlaneProxy plane(byte[] bytes, int rowStride) {
            return new PlaneProxy() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(bytes); }
            };
        }

        @Override public void close() { closed.countDown(); }
        @Override public Rect getCropRect() { return cropRect; }
        @Override public void setCropRect(Rect rect) { cropRect = rect; }
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public PlaneProxy[] getPlanes() { return planes; }
        @Override public ImageInfo getImageInfo() { return info; }
        /**
         * Null in this stub, while frames from CameraX return the android.media.Image behind them.
         */
        @Override public Image getImage() { return null; }
    }
}
