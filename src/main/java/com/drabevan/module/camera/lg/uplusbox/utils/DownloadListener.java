/*
 * Callbacks for a download: start, progress as the current length, the finished file path, or an
 * error message.
 */
package com.drabevan.module.camera.lg.uplusbox.utils;

public interface DownloadListener {
    void onStart();
    void onProgress(int currentLength);
    void onFinish(String path);
    void onFailure(String error);
}
