package com.drabevan.arn.common.net;

import org.jetbrains.annotations.Nullable;

/**
 * 下载回调
 *
 */
public interface OnDownloadListener {

    /**
     * 下载进度回调
     *
     * @param progress 进度
     */
    void onDownloading(int progress);

    /**
     * 下载成功回调
     *
     * @param filePath 文件存储路径
     */
    void onDownloadSuccess(@Nullable String filePath);

    /**
     * 下载失败回调
     *
     * @param error     错误码
     * @param exception 错误信息
     */
    void onDownloadFailed(int error, @Nullable String exception);
}
