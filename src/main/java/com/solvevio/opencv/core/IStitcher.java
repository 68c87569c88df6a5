package com.solvevio.opencv.core;

import java.util.List;

/**
 * A panorama stitcher over the native OpenCV library: whether it is ready to stitch, the OpenCV version it runs
 * on, stitching the images at the given paths into outputPath, and its release. Results are IStitcherConfig
 * codes; a stitcher that stitches only its own way (added images) answers the path forms with ERROR_NOT_READY.
 */
public abstract class IStitcher implements IStitcherConfig {

    public abstract boolean isReady();

    public abstract String getOpenCVVersion();

    public abstract void release();

    public int stitchImageList(List<String> imagePaths, String outputPath) {
        return imagePaths == null ? ERROR_INVALID_INPUT : stitchImageArray(imagePaths.toArray(new String[0]), outputPath);
    }

    public int stitchImageArray(String[] imagePaths, String outputPath) {
        return ERROR_NOT_READY;
    }

    /** A readable name of a result code, for the log. */
    public String getResultMessage(int result) {
        switch (result) {
            case RESULT_OK:
                return "ok";
            case ERROR_INVALID_INPUT:
                return "invalid input";
            case ERROR_NOT_READY:
                return "stitcher not ready";
            case ERROR_NOT_ENOUGH_IMAGES:
                return "not enough images";
            case ERROR_LIB_NOT_LOADED:
                return "native library not loaded";
            default:
                return "error " + result;
        }
    }
}
