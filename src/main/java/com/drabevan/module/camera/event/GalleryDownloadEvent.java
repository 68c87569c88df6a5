/*
 * Event naming a gallery file by name and path plus an integer status; the two-argument
 * constructor leaves status at 0, the three-argument one sets it explicitly.
 */
package com.drabevan.module.camera.event;

public class GalleryDownloadEvent {
    public String fileName;
    public String filePath;
    /**
     * Status used when the two-argument constructor builds the event; nothing here gives the
     * number a meaning.
     */
    public int status = 0;

    public GalleryDownloadEvent(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public GalleryDownloadEvent(String fileName, String filePath, int status) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.status = status;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getStatus() {
        return status;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
