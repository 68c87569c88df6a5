/*
 * Wraps a native stitcher reached through JNI. A static block tries to load the native library
 * once per class, and each instance keeps its native handle in nativePtr. Operations check the
 * library flag, the handle or both before calling native code. stitchImageList converts its list
 * and delegates to stitchImageArray, which validates the input and returns either the native
 * result code or an IStitcherConfig error code. The configure*Mode presets all go through
 * setParameters. release destroys the handle and zeroes it, after which stitching reports not
 * ready and setParameters throws.
 */
package com.solvevio.opencv.core;

import android.util.Log;

import java.util.List;

/**
 * 基于OpenCV的全景拼接器实现类
 */
public class PanoramaStitcher extends IStitcher {
    public static final String TAG = "PanoramaStitcher";
    
    /**
     * OpenCV库加载状态
     */
    public static boolean nativeLoaded = false;
    
    // 静态初始化块，确保本地库只加载一次
    static {
        // Catching UnsatisfiedLinkError lets the class load without the library, leaving
        // nativeLoaded false.
        try {
            System.loadLibrary("opencv_panorama");
            nativeLoaded = true;
            Log.i(TAG, "OpenCV全景拼接库加载成功");
        } catch (UnsatisfiedLinkError e) {
            nativeLoaded = false;
            Log.e(TAG, "OpenCV全景拼接库加载失败: " + e.getMessage());
        }
    }
    
    /**
     * 本地方法声明 - 与C++中的JNI函数对应
     */
    private native long createNative();
    private native void destroyNative(long ptr);
    private native int stitchImagesNative(long ptr, String[] imagePaths, String outputPath);
    private native boolean isReadyNative(long ptr);
    private native boolean setParametersNative(long ptr, double scale, int lmcaMode, boolean enablePostProcessing, int denoiseMode);
    private native String getOpenCVVersionNative();
    
    /**
     * 0 means no native object, because the library is missing, creation failed or release ran;
     * any other value is passed to each native call.
     */
    public long nativePtr = 0;
    
    /**
     * 构造函数
     */
    public PanoramaStitcher() {
        // 检查本地库是否加载成功
        if (!nativeLoaded) {
            Log.w(TAG, "本地库未加载，全景拼接功能不可用");
            this.nativePtr = 0;
            return;
        }
        
        try {
            // 调用本地方法创建拼接器
            nativePtr = createNative();
            // The RuntimeException is not caught below, where only UnsatisfiedLinkError is, so the
            // constructor fails instead of returning an object with a zero handle.
            if (nativePtr == 0) {
                throw new RuntimeException("初始化全景拼接器失败");
            }
            Log.i(TAG, "全景拼接器创建成功，OpenCV版本: " + getOpenCVVersion());
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "调用本地方法失败: " + e.getMessage());
            nativePtr = 0;
        }
    }
    
    /**
     * 获取OpenCV版本信息
     * @return OpenCV版本字符串
     */
    public String getOpenCVVersion() {
        // Falls back to fixed text instead of throwing, both when the library is absent and when
        // the native call fails to link.
        if (!nativeLoaded) {
            return "OpenCV不可用";
        }
        
        try {
            return getOpenCVVersionNative();
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "获取OpenCV版本失败: " + e.getMessage());
            return "OpenCV版本获取失败";
        }
    }
    
    /**
     * 检查本地库是否加载成功
     * @return 是否加载成功
     */
    public static boolean isLibraryLoaded() {
        return nativeLoaded;
    }
    
    @Override
    public int stitchImageList(List<String> imagePaths, String outputPath) {
        // A null list gives ERROR_INVALID_INPUT; an empty list becomes a zero-length array and, on
        // a ready stitcher, gets ERROR_NOT_ENOUGH_IMAGES.
        if (imagePaths == null) {
            return IStitcherConfig.ERROR_INVALID_INPUT;
        }
        
        // 将列表转换为数组并调用数组拼接方法
        String[] paths = imagePaths.toArray(new String[0]);
        return stitchImageArray(paths, outputPath);
    }
    
    @Override
    public int stitchImageArray(String[] imagePaths, String outputPath) {
        // Checks run in order of library, handle, paths, count and output path, so null paths on a
        // released stitcher give ERROR_NOT_READY rather than ERROR_INVALID_INPUT.
        if (!nativeLoaded) {
            Log.e(TAG, "本地库未加载，无法执行拼接");
            return IStitcherConfig.ERROR_LIB_NOT_LOADED;
        }
        
        if (nativePtr == 0) {
            Log.e(TAG, "拼接器未初始化");
            // An uncreated or released stitcher reports ERROR_NOT_READY.
            return IStitcherConfig.ERROR_NOT_READY;
        }
        
        // Null paths give ERROR_INVALID_INPUT; fewer than 2 paths give ERROR_NOT_ENOUGH_IMAGES.
        if (imagePaths == null) {
            return IStitcherConfig.ERROR_INVALID_INPUT;
        }
        if (imagePaths.length < 2) {
            Log.e(TAG, "至少需要2张图片进行拼接");
            return IStitcherConfig.ERROR_NOT_ENOUGH_IMAGES;
        }
        
        // A blank path such as "  " trims to empty and is rejected.
        if (outputPath == null || outputPath.trim().isEmpty()) {
            Log.e(TAG, "输出路径不能为空");
            return IStitcherConfig.ERROR_INVALID_INPUT;
        }
        
        try {
            Log.i(TAG, String.format("开始拼接%d张图片到: %s", imagePaths.length, outputPath));
            long startTime = System.currentTimeMillis();
            
            // The native code is returned unchanged; only UnsatisfiedLinkError becomes
            // ERROR_LIB_NOT_LOADED, and the timing exists only for the log line.
            int result = stitchImagesNative(nativePtr, imagePaths, outputPath);
            
            long endTime = System.currentTimeMillis();
            Log.i(TAG, String.format("拼接完成，耗时: %d毫秒，结果: %s", 
                endTime - startTime, getResultMessage(result)));
            
            return result;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "调用本地拼接方法失败: " + e.getMessage());
            return IStitcherConfig.ERROR_LIB_NOT_LOADED;
        }
    }
    
    @Override
    public boolean isReady() {
        // Short-circuits so the native call is never made with a zero handle or without the
        // library.
        if (!nativeLoaded || nativePtr == 0) {
            return false;
        }
        
        try {
            return isReadyNative(nativePtr);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "调用本地方法失败: " + e.getMessage());
            return false;
        }
    }
    
    @Override
    public void release() {
        // Zeroing after destroyNative means repeated release calls, including the one from
        // finalize, destroy the handle only once.
        if (nativePtr != 0) {
            destroyNative(nativePtr);
            nativePtr = 0;
            Log.i(TAG, "全景拼接器已释放");
        }
    }
    
    /**
     * 拼接器未创建或已释放时抛出异常
     */
    private void ensureInitialized() {
        if (nativePtr == 0) {
            throw new IllegalStateException("拼接器未初始化或已释放");
        }
    }
    
    /**
     * 设置拼接参数
     * @param scale 尺度因子
     * @param lmcaMode LMCA模式
     * @param enablePostProcessing 是否启用后处理
     * @param denoiseMode 去噪模式
     * @return 参数设置是否成功
     */
    public boolean setParameters(double scale, int lmcaMode, boolean enablePostProcessing, int denoiseMode) {
        // Unlike the stitching methods, this throws IllegalStateException on a zero handle, which
        // includes the no-library case, instead of returning a code.
        ensureInitialized();
        return setParametersNative(nativePtr, scale, lmcaMode, enablePostProcessing, denoiseMode);
    }
    
    /**
     * 设置为快速模式参数
     */
    public boolean configureFastMode() {
        // Each preset passes fixed values for scale, lmcaMode, enablePostProcessing and
        // denoiseMode, here 0.1, 0, false and 1, and returns the native success flag.
        return setParameters(0.1, 0, false, 1);
    }
    
    /**
     * 设置为标准模式参数
     */
    public boolean configureStandardMode() {
        return setParameters(0.1, 0, false, 1);
    }
    
    /**
     * 设置为宽视野模式参数
     */
    public boolean configureWideMode() {
        return setParameters(1.2, 0, false, 0);
    }
    
    /**
     * 设置为精细模式参数
     */
    public boolean configureFineMode() {
        return setParameters(0.05, 1, false, 1);
    }
    
    /**
     * 设置为混合模式参数
     */
    public boolean configureBlendMode() {
        // The only preset that enables post-processing.
        return setParameters(0.8, 1, true, 1);
    }
    
    /**
     * 设置为球面全景模式参数
     */
    public boolean configureSphericalMode() {
        // The only preset that passes lmcaMode 2.
        return setParameters(0.1, 2, false, 1);
    }
    
    /**
     * 对象销毁时的清理方法
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Because release zeroes the handle, an earlier explicit release turns this call into a
        // no-op.
        release();
    }
}
