/*
 * Mutable holder that pairs a download's progress value with the path of its file. Both fields are
 * public and are also reachable through the getters and setters.
 */
package com.drabevan.module.camera.lg.uplusbox.utils;

public class DownloadRespond {
    public int progress;
    public String filePath;

    public DownloadRespond(int progress, String filePath) {
        this.progress = progress;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
