/*
 * Stand-in for the native panorama library "opencv_panorama" behind com.solvevio.opencv.core.PanoramaStitcher
 * (an OpenCV build of the camera maker's): a Robolectric shadow listed in src/test/resources/robolectric.properties
 * that hands the stitch of the image paths on to the app's own Java stitcher (LMCACameraPanoramaStitcher) and
 * writes the panorama as a JPEG to the output path. Result codes are IStitcherConfig's.
 */
package opencv.shadows;

import android.graphics.Bitmap;

import com.solvevio.opencv.LMCACameraPanoramaStitcher;
import com.solvevio.opencv.core.IStitcherConfig;
import com.solvevio.opencv.core.PanoramaStitcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(PanoramaStitcher.class)
public class ShadowPanoramaStitcher {
    private static final Map<Long, LMCACameraPanoramaStitcher> STITCHERS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    protected long createNative() {
        long ptr = NEXT.getAndIncrement();
        STITCHERS.put(ptr, new LMCACameraPanoramaStitcher());
        return ptr;
    }

    @Implementation
    protected void destroyNative(long ptr) {
        LMCACameraPanoramaStitcher stitcher = STITCHERS.remove(ptr);
        if (stitcher != null) {
            stitcher.release();
        }
    }

    @Implementation
    protected boolean isReadyNative(long ptr) {
        return STITCHERS.containsKey(ptr);
    }

    @Implementation
    protected boolean setParametersNative(long ptr, double scale, int lmcaMode, boolean enablePostProcessing, int denoiseMode) {
        return STITCHERS.containsKey(ptr);
    }

    @Implementation
    protected String getOpenCVVersionNative() {
        return "none (Java stitcher)";
    }

    @Implementation
    protected int stitchImagesNative(long ptr, String[] imagePaths, String outputPath) {
        LMCACameraPanoramaStitcher stitcher = STITCHERS.get(ptr);
        if (stitcher == null) {
            return IStitcherConfig.ERROR_NOT_READY;
        }
        stitcher.reset();
        for (String path : imagePaths) {
            if (!stitcher.addImageFromPath(path)) {
                return IStitcherConfig.ERROR_INVALID_INPUT;
            }
        }
        Bitmap panorama = stitcher.getPanorama();
        stitcher.reset();
        if (panorama == null) {
            return IStitcherConfig.ERROR_UNKNOWN;
        }
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            return panorama.compress(Bitmap.CompressFormat.JPEG, 95, out) ? IStitcherConfig.RESULT_OK : IStitcherConfig.ERROR_UNKNOWN;
        } catch (IOException e) {
            return IStitcherConfig.ERROR_INVALID_INPUT;
        } finally {
            panorama.recycle();
        }
    }
}
