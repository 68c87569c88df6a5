/*
 * Wraps a native OpenCV panorama stitcher behind Java methods that check state before calling
 * native code. A static block loads the library once and records the outcome in libraryLoaded. The
 * constructor then obtains a native handle. Most public methods check the flag, the handle or
 * both, and return false, 0, a message or an error code instead of calling native code when either
 * is missing. The handle is the shared state: release frees it and zeroes it, and later guarded
 * calls then refuse work.
 */
package com.solvevio.opencv.core;

import android.util.Log;

/**
 * OpenCV全景图像拼接助手类（带安全检查）
 * 提供安全的JNI调用封装
 */
public class PanoramaStitcher3  extends IStitcher{
    public static final String TAG = "PanoramaStitcherHelper";
    
    // 加载状态标志
    public static boolean libraryLoaded = false;
    
    // 原生指针
    public long nativeHandle = 0L;

    static {
        // Runs once when the class is initialized, before any constructor. A missing or unloadable
        // library leaves libraryLoaded false instead of failing class loading, so instances can
        // still be built and report the library as unavailable.
        try {
            System.loadLibrary("opencv_panorama");
            libraryLoaded = true;
            Log.i(TAG, "OpenCV全景拼接库加载成功");
        } catch (UnsatisfiedLinkError e) {
            libraryLoaded = false;
            Log.e(TAG, "OpenCV全景拼接库加载失败: " + e.getMessage());
        }
    }

    /**
     * 创建本地实例
     * @return 实例指针，失败返回0
     */
    private native long createNative();

    /**
     * 销毁本地实例
     * @param nativeHandle 原生指针
     */
    private native void destroyNative(long nativeHandle);

    /**
     * 添加图片（通过路径）
     * @param imagePath 图片路径
     * @return 成功返回true，失败返回false
     */
    private native boolean addImageFromPath(String imagePath);

    /**
     * 清空所有图片
     */
    private native void clearImagesNative();

    /**
     * 执行图片拼接
     * @param nativeHandle 原生指针
     * @param imagePaths 输入图片路径数组
     * @param outputPath 输出图片路径
     * @return 状态码
     */
    private native int stitchImagesNative(long nativeHandle, String[] imagePaths, String outputPath);

    /**
     * 检查是否准备就绪
     * @return 准备就绪返回true，否则返回false
     */
    private native boolean isReadyNative(long nativeHandle);

    /**
     * 获取已添加的图片数量
     * @return 图片数量
     */
    private native int getImageCountNative();
    
    /**
     * 设置拼接参数
     * @param nativeHandle 原生指针
     * @param confidenceThreshold 置信度阈值
     * @param detectorType 检测器类型
     * @param trySparseMatching 是否使用GPU
     * @param warpType 映射方式
     * @return 成功返回true，失败返回false
     */
    private native boolean setParametersNative(long nativeHandle, double confidenceThreshold, 
             int detectorType, boolean trySparseMatching,  int warpType);
    /**
     * 设置图片顺序保持模式
     * @param handle 原生指针
     * @param keepOrder true=保持顺序
     * @return 成功返回true，失败返回false
     */
    private native boolean setOrderPreservationModeNative(long handle, boolean keepOrder);

    /**
     * 获取OpenCV版本
     * @return 版本字符串
     */
    private native String getOpenCVVersionNative();

    /**
     * 创建拼接器实例
     * 
     * @throws RuntimeException 如果初始化失败
     */
    public PanoramaStitcher3() {
        // Without the library the object is still constructed with handle 0, so later guarded
        // calls return their "not loaded" results rather than throwing.
        if (!libraryLoaded) {
            Log.w(TAG, "本地库未加载，全景拼接功能不可用");
            nativeHandle = 0;
            return;
        }
        
        try {
            nativeHandle = createNative();
            // Only UnsatisfiedLinkError is caught below, so this RuntimeException for a zero
            // handle leaves the constructor.
            if (nativeHandle == 0) {
                throw new RuntimeException("初始化全景拼接器失败");
            }
            // The version is fetched with a second native call, only for this log line.
            Log.i(TAG, "全景拼接器创建成功，OpenCV版本: " + getOpenCVVersion());
        } catch (UnsatisfiedLinkError e) {
            // A missing native method is treated like failed creation: the handle stays 0 and
            // construction completes.
            Log.e(TAG, "调用本地方法失败: " + e.getMessage());
            nativeHandle = 0;
        }
    }
    
    /**
     * 检查库是否加载成功
     * @return 是否加载成功
     */
    public static boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    /**
     * 添加图片到拼接器
     * 
     * @param imagePath 图片路径
     * @return 添加是否成功
     */
    public boolean addImage(String imagePath) {
        // Checks run in the order library, handle, path. A blank path such as "  " is rejected
        // before reaching native code, but a non-blank path is passed untrimmed.
        if (!libraryLoaded) {
            Log.e(TAG, "本地库未加载，无法添加图片");
            return false;
        }
        
        if (nativeHandle == 0) {
            Log.e(TAG, "拼接器未初始化");
            return false;
        }
        
        if (imagePath == null || imagePath.trim().isEmpty()) {
            Log.e(TAG, "图片路径不能为空");
            return false;
        }

        Log.i(TAG, "添加图片: " + imagePath);
        
        try {
            // Unlike stitchImagesNative, this native call receives no handle argument.
            boolean result = addImageFromPath(imagePath);
            Log.i(TAG, "图片添加结果: " + (result ? "成功" : "失败"));
            return result;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "调用本地添加图片方法失败: " + e.getMessage());
            return false;
        }
    }

    /**
     * 检查对象是否已初始化
     */
    public final void checkInitialized() {
        // Throws instead of returning a flag, so setParameters and every preset built on it raise
        // IllegalStateException on an unloaded or released stitcher.
        if (nativeHandle == 0) {
            throw new IllegalStateException("拼接器未初始化或已释放");
        }
    }

    /**
     * 清空所有图片
     */
    public void clearImages() {
        // Does nothing, without logging, when the library or handle is missing.
        if (libraryLoaded && nativeHandle != 0) {
            try {
                clearImagesNative();
                Log.i(TAG, "图片已清空");
            } catch (UnsatisfiedLinkError e) {
                Log.e(TAG, "清空图片失败: " + e.getMessage());
            }
        }
    }

    /**
     * 获取拼接器状态
     * 
     * @return 状态描述
     */
    public String getStatus() {
        if (!libraryLoaded) {
            return "本地库未加载";
        }
        
        if (nativeHandle == 0) {
            return "拼接器未初始化";
        }
        
        // The version is read from native code on each call, not cached.
        return "拼接器已初始化，OpenCV版本: " + getOpenCVVersion();
    }

    /**
     * 获取已添加的图片数量
     * 
     * @return 图片数量
     */
    public int getImageCount() {
        // Returns 0 both when no images were added and when the stitcher is unavailable, so the
        // count alone can't tell these apart.
        if (!libraryLoaded || nativeHandle == 0) {
            return 0;
        }
        
        try {
            return getImageCountNative();
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "获取图片数量失败: " + e.getMessage());
            return 0;
        }
    }

    /**
     * 获取OpenCV版本
     * 
     * @return 版本字符串
     */
    public String getOpenCVVersion() {
        // Depends only on the library flag, not on the handle, so it still answers after release.
        if (!libraryLoaded) {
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
     * 析构时释放资源
     */
    @Override
    public void finalize() throws Throwable {
        // Frees the native instance if the owner never called release. After an explicit release
        // the handle is already 0, so this does nothing.
        super.finalize();
        release();
    }

    /**
     * 检查是否准备就绪
     * 
     * @return 是否准备就绪
     */
    public boolean isReady() {
        if (!libraryLoaded || nativeHandle == 0) {
            return false;
        }
        
        try {
            return isReadyNative(nativeHandle);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "调用本地方法失败: " + e.getMessage());
            return false;
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Zeroing after destroy makes repeated release calls harmless and makes later guarded
        // calls refuse work. A non-zero handle can only come from createNative, so the library
        // flag needs no separate check.
        if (nativeHandle != 0) {
            destroyNative(nativeHandle);
            nativeHandle = 0;
            Log.i(TAG, "全景拼接器已释放");
        }
    }

    /**
     * 设置检测器参数
     * @return 成功返回true，失败返回false
     */
    public boolean setDetectorParameters() {
        // All presets pass four positional values to setParameters in the order threshold,
        // detector type, sparse flag, warp type. This one differs from setBasicParameters only in
        // detector value 2.
        return setParameters(0.1, 2, false, 1);
    }

    /**
     * 设置默认参数
     * @return 是否成功设置
     */
    public boolean setDefaultParameters() {
        // Sends the same four values as setBasicParameters, with log lines added around the call.
        Log.i(TAG, "Setting default parameters");
        boolean result = setParameters(
            0.1,
            0,
            false,
            1
        );
        Log.i(TAG, "Default parameters set: " + (result ? "success" : "failed"));
        return result;
    }

    /**
     * 设置快速参数
     * @return 是否成功设置
     */
    public boolean setFastParameters() {
        // This preset has the highest threshold, 1.2, and is the only one with warp type 0.
        return setParameters(
            1.2,
            0,
            false,
            0
        );
    }

    /**
     * 设置高质量参数
     * @return 是否成功设置
     */
    public boolean setHighQualityParameters() {
        // This is the only preset that sets the sparse flag to true.
        return setParameters(
            0.8,
            1,
            true,
            1
        );
    }

    /**
     * 设置基础参数
     * @return 是否成功设置
     */
    public boolean setBasicParameters() {
        return setParameters(
            0.1,
            0,
            false,
            1
        );
    }

    /**
     * 设置低分辨率场景参数
     * @return 是否成功设置
     */
    public boolean setLowResParameters() {
        // This preset has the lowest threshold, 0.05, and uses detector 1.
        return setParameters(
            0.05,
            1,
            false,
            1
        );
    }

    /**
     * 设置自定义参数
     * 
     * @param Thresh 置信度阈值
     * @param detectorType 检测器类型
     * @param trySparse 是否使用GPU
     * @param warpType 映射方式
     * @return 成功返回true，失败返回false
     */
    public boolean setParameters(double Thresh, int detectorType, 
                                boolean trySparse, int warpType) {
        // Throws on handle 0 instead of returning false like setOrderPreservation does.
        checkInitialized();
        
        Log.i(TAG, String.format("Setting parameters: " +
            "confidence=%.2f, detector=%d, gpu=%s, warp=%d",
            Thresh, detectorType, trySparse, warpType));
        
        // No catch wraps this call, so an UnsatisfiedLinkError from it reaches the caller.
        boolean result = setParametersNative(
            nativeHandle,
            Thresh,
            detectorType,
            trySparse,
            warpType
        );
        
        Log.i(TAG, "Parameters set: " + (result ? "success" : "failed"));
        return result;
    }

    /**
     * 设置图片处理顺序模式
     * @param keepOrder true=保持图片添加顺序
     * @return 是否成功设置
     */
    public boolean setOrderPreservation(boolean keepOrder) {
        // Returns false rather than throwing when unavailable, unlike setParameters.
        if (!libraryLoaded || nativeHandle == 0) {
            return false;
        }
        
        try {
            return setOrderPreservationModeNative(nativeHandle, keepOrder);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "设置顺序保持模式失败: " + e.getMessage());
            return false;
        }
    }

    /**
     * 执行图片拼接
     * 
     * @param imagePaths 输入图片路径数组
     * @param outputPath 输出图片路径
     * @return 拼接状态码
     */
    public int stitchImages(String[] imagePaths, String outputPath) {
        // -4 means the library or native method is missing, -2 an uncreated or released stitcher,
        // -3 fewer than 2 paths, -1 invalid input. Other values come from the native side.
        if (!libraryLoaded) {
            Log.e(TAG, "本地库未加载，无法执行拼接");
            return IStitcherConfig.ERROR_LIB_NOT_LOADED;
        }
        
        if (nativeHandle == 0) {
            Log.e(TAG, "拼接器未初始化");
            return IStitcherConfig.ERROR_NOT_READY;
        }
        
        if (imagePaths == null) {
            return IStitcherConfig.ERROR_INVALID_INPUT;
        }
        // A single path is rejected here. A null array was already reported as invalid input
        // above, so this length read never sees null.
        if (imagePaths.length < 2) {
            Log.e(TAG, "至少需要2张图片进行拼接");
            return IStitcherConfig.ERROR_NOT_ENOUGH_IMAGES;
        }
        
        // The output path is checked only after the image count, so two faults together report
        // ERROR_NOT_ENOUGH_IMAGES.
        if (outputPath == null || outputPath.trim().isEmpty()) {
            Log.e(TAG, "输出路径不能为空");
            return IStitcherConfig.ERROR_INVALID_INPUT;
        }

        Log.i(TAG, String.format("开始拼接%d张图片到: %s", imagePaths.length, outputPath));
        
        try {
            // The timing covers only the native stitch call and is used only in the log.
            long startTime = System.currentTimeMillis();
            int status = stitchImagesNative(nativeHandle, imagePaths, outputPath);
            long elapsed = System.currentTimeMillis() - startTime;
            
            // Only the log uses getResultMessage; the raw native status is returned unchanged.
            Log.i(TAG, String.format("拼接完成，耗时: %d毫秒，结果: %s", 
                elapsed, getResultMessage(status)));
            return status;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "调用本地拼接方法失败: " + e.getMessage());
            // A missing native method during stitching gets the same code as an unloaded library.
            return IStitcherConfig.ERROR_LIB_NOT_LOADED;
        }
    }

}
