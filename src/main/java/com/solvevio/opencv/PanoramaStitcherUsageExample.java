/*
 * Drives a panorama stitcher from a list of image file paths: callers add existing files,
 * optionally set an output path, then call stitchImages, which resets the stitcher, hands it each
 * path, fetches the panorama and saves it as JPEG. The constructor builds the stitcher through
 * initStitcher. The stitcher field is shared state: release and a failed resetStitcher set it to
 * null, and stitchImages then returns false until initStitcher succeeds. testImageProcessing is
 * static and uses its own short-lived stitcher, separate from the fields, while
 * testWithProvidedImages fills the list with eight fixed paths and runs the whole pipeline.
 */
package com.solvevio.opencv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * LMCACameraPanoramaStitcher使用示例
 * 展示如何使用全景拼接器的各种功能
 */
public class PanoramaStitcherUsageExample {
    
    public static final String TAG = "PanoramaStitcherUsage";
    
    /**
     * Replaced by initStitcher; callers check it for null, or rely on a true initStitcher result,
     * before using it.
     */
    public LMCACameraPanoramaStitcher stitcher;
    public Context context;
    /**
     * Holds only paths whose file existed when added; duplicates are accepted and kept in
     * insertion order.
     */
    public List<String> imagePaths;
    /**
     * Null means stitchImages keeps the panorama only in memory and skips saving.
     */
    public String outputPath;
    
    public PanoramaStitcherUsageExample(Context context) {
        this.context = context;
        this.imagePaths = new ArrayList<>();
        // The boolean result is dropped here, so isStitcherReady is how a caller learns whether
        // construction produced a usable stitcher.
        initStitcher();
    }
    
    /**
     * 测试图片处理功能
     */
    public static boolean testImageProcessing(String testImagePath) {
        // Returns false for an undecodable file, an uninitialized stitcher or any exception, but
        // true once the steps have run, even if preprocessing or getPanorama returned null or
        // addImage returned false.
        try {
            Log.d(TAG, "开始测试图片处理功能...");
            
            // 加载测试图片
            android.graphics.Bitmap testBitmap = android.graphics.BitmapFactory.decodeFile(testImagePath);
            if (testBitmap == null) {
                Log.e(TAG, "无法加载测试图片: " + testImagePath);
                return false;
            }
            
            Log.d(TAG, "测试图片加载成功，尺寸: " + testBitmap.getWidth() + "x" + testBitmap.getHeight());
            
            // 创建拼接器实例
            LMCACameraPanoramaStitcher testStitcher = null;
            try {
            // Assigned inside the inner try so the finally block releases it even when a later
            // step throws.
            testStitcher = new LMCACameraPanoramaStitcher();
            
            // 检查拼接器状态
            if (!testStitcher.isInitialized()) {
                Log.e(TAG, "拼接器未初始化");
                testBitmap.recycle();
                return false;
            }
            
            // 测试图片预处理
            android.graphics.Bitmap processedBitmap = testStitcher.preprocessImage(testBitmap);
            if (processedBitmap != null) {
                Log.d(TAG, "图片预处理成功，处理后尺寸: " + processedBitmap.getWidth() + "x" + processedBitmap.getHeight());
                processedBitmap.recycle();
            } else {
                Log.w(TAG, "图片预处理返回null");
            }
            
            // 测试图片添加功能
            boolean added = testStitcher.addImage(testBitmap);
            Log.d(TAG, "添加图片结果: " + added);
            
            // 测试获取全景图功能
            android.graphics.Bitmap panorama = testStitcher.getPanorama();
            if (panorama != null) {
                Log.d(TAG, "获取全景图成功，尺寸: " + panorama.getWidth() + "x" + panorama.getHeight());
                panorama.recycle();
            } else {
                Log.w(TAG, "获取全景图返回null");
            }
            
            } finally {
                // Runs on every exit from the inner try, including the early false return, freeing
                // the decoded bitmap and the stitcher.
                testBitmap.recycle();
                if (testStitcher != null) {
                    testStitcher.release();
                }
            }
            
            Log.d(TAG, "图片处理功能测试完成！");
            return true;
            
        } catch (Exception e) {
            Log.e(TAG, "图片处理功能测试失败: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 添加图片到列表
     */
    public void addImagePath(String imagePath) {
        // Null paths and missing files are logged and skipped, so the list can end up shorter than
        // the number of calls.
        if (imagePath != null && new File(imagePath).exists()) {
            imagePaths.add(imagePath);
            Log.d(TAG, "添加图片路径: " + imagePath);
        } else {
            Log.w(TAG, "图片路径无效或文件不存在: " + imagePath);
        }
    }
    
    /**
     * 清空图片列表
     */
    public void clearImagePaths() {
        imagePaths.clear();
        Log.d(TAG, "图片列表已清空");
    }
    
    /**
     * 获取当前图片数量
     */
    public int getImageCount() {
        return imagePaths.size();
    }
    
    /**
     * 初始化拼接器
     */
    public final boolean initStitcher() {
        try {
            if (stitcher != null) {
                // The old instance is released before being replaced, so repeated initialization
                // frees each previous stitcher.
                stitcher.release();
                stitcher = null;
            }
            // Camera parameters are applied only after isInitialized reports true; otherwise the
            // uninitialized instance stays in the field and false is returned.
            stitcher = new LMCACameraPanoramaStitcher(1280.0, 850.0, true, true);
            
            if (stitcher.isInitialized()) {
                Log.d(TAG, "全景拼接器初始化成功");
                stitcher.setCameraParams(310.69922f, 390.73788f);
                return true;
            } else {
                Log.e(TAG, "全景拼接器初始化失败");
                return false;
            }
        } catch (Exception e) {
            // Exceptions are logged and turned into false, so the constructor does not fail
            // because of the stitcher.
            Log.e(TAG, "初始化拼接器时发生异常", e);
            return false;
        }
    }
    
    /**
     * 获取拼接器状态
     */
    public boolean isStitcherReady() {
        return stitcher != null && stitcher.isInitialized();
    }
    
    /**
     * 释放资源
     */
    public void release() {
        // Nulling the field makes a second release a no-op. stitchImages then returns false
        // until initStitcher runs again.
        if (stitcher != null) {
            stitcher.release();
            stitcher = null;
        }
        imagePaths.clear();
        Log.d(TAG, "资源已释放");
    }
    
    /**
     * 将图片以JPEG格式保存到指定路径
     */
    public final boolean saveBitmap(Bitmap bitmap, String filePath) {
        try {
            File file = new File(filePath);
            File parentDir = file.getParentFile();
            // If directory creation fails, the FileOutputStream constructor throws and the catch
            // below returns false.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            // JPEG at quality 95 on the 0–100 scale; the method returns compress's own success
            // flag.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
            outputStream.close();
            return saved;
        } catch (Exception e) {
            Log.e(TAG, "保存文件失败: " + filePath, e);
            return false;
        }
    }
    
    /**
     * 设置全景图输出路径
     */
    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
        Log.d(TAG, "设置输出路径: " + outputPath);
    }
    
    /**
     * 重新初始化拼接器，成功时重置，失败时释放
     */
    public void resetStitcher() {
        if (initStitcher()) {
            // release runs only when initialization failed, so a usable stitcher is kept.
            stitcher.reset();
        } else if (stitcher != null) {
            stitcher.release();
            stitcher = null;
        }
    }
    
    /**
     * 拼接列表中的所有图片，设置了输出路径时保存结果
     */
    public boolean stitchImages() {
        // The empty-list check comes first, so an empty list reports false even when the stitcher
        // is ready.
        if (imagePaths.isEmpty()) {
            Log.e(TAG, "没有图片可以拼接");
            return false;
        }
        // A null or uninitialized stitcher returns false before the try.
        if (stitcher == null || !stitcher.isInitialized()) {
            Log.e(TAG, "拼接器未初始化");
            return false;
        }
        try {
            Log.d(TAG, "开始拼接 " + imagePaths.size() + " 张图片");
            // The stitcher is reset at the start of every call, before any path is added.
            stitcher.reset();
            for (int i = 0; i < imagePaths.size(); i++) {
                String imagePath = imagePaths.get(i);
                Log.d(TAG, "处理图片 " + (i + 1) + "/" + imagePaths.size() + ": " + imagePath);
                // The bitmap is decoded only to confirm the file is readable, since the stitcher
                // receives the path; unreadable files are skipped, and a failed add is logged
                // without stopping the loop.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (bitmap == null) {
                    Log.e(TAG, "无法加载图片: " + imagePath);
                    continue;
                }
                if (!stitcher.addImageFromPath(imagePath)) {
                    Log.e(TAG, "添加图片失败: " + imagePath);
                }
                bitmap.recycle();
            }
            // The return value depends only on getting a panorama back: true even if some images
            // failed to load or add, or if saving failed.
            Bitmap panorama = stitcher.getPanorama();
            if (panorama != null) {
                Log.d(TAG, "拼接成功，全景图尺寸: " + panorama.getWidth() + "x" + panorama.getHeight());
                // Saving happens only when an output path is set, and a save failure is logged
                // without changing the true result.
                String path = this.outputPath;
                if (path != null) {
                    if (saveBitmap(panorama, path)) {
                        Log.d(TAG, "全景图已保存到: " + this.outputPath);
                    } else {
                        Log.e(TAG, "保存全景图失败");
                    }
                }
                panorama.recycle();
                return true;
            }
            Log.e(TAG, "获取全景图失败");
            return false;
        } catch (Exception e) {
            Log.e(TAG, "拼接过程中发生异常", e);
            return false;
        }
    }
    
    /**
     * 使用固定目录下的一组图片进行拼接测试
     */
    public boolean testWithProvidedImages() {
        Log.d(TAG, "开始使用您提供的图片进行测试");
        imagePaths.clear();
        String[] fileNames = {"panorama_0.jpg", "panorama_1.jpg", "panorama_2.jpg", "panorama_3.jpg", "panorama_4.jpg",
                "panorama_5.jpg", "panorama_6.jpg", "panorama_7.jpg"};
        // The bound of 8 matches the array length; files missing on the device are dropped by
        // addImagePath, so fewer images may be stitched.
        for (int i = 0; i < 8; i++) {
            addImagePath("/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device.0123456789abcdef/" + fileNames[i]);
        }
        setOutputPath(new StringBuilder()
                .append("/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device.0123456789abcdef/")
                .append("panorama_finish.jpg").toString());
        // The output path set above stays in place after this call returns.
        return stitchImages();
    }
}
