package com.drabevan.module.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * 主要功能：扫码策略，对外提供统一接口
 */
public interface ScannerStrategy {

    /**
     * 获取扫描结果
     */
    @NotNull
    MutableLiveData<ScannerState> getAnalysisState();

    /**
     * 分析二维码文件
     */
    void analysisQRFile(@NotNull Context context, @NotNull Uri uri) throws IOException;

    /**
     * 分析二维码位图
     */
    void analyzeBitmap(@NotNull Bitmap bitmap);

    /**
     * 设置闪光灯开关
     */
    void setFlashMode(boolean isFlashOn);

    /**
     * 开启摄像头
     */
    void startCamera();

    /**
     * 关闭摄像头
     */
    void stopCamera();

    /**
     * 重新启用扫码
     */
    void refreshScanner();

}
