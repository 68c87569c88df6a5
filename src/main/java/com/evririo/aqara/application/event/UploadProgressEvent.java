package com.evririo.aqara.application.event;

/**
 * Progress of a file transfer that HttpHelper posts on the EventBus: the file (or stream) it is about,
 * the percentage done, whether the transfer has ended and, when it ended in failure, the error code.
 */
public class UploadProgressEvent {
    public final String filePath;
    public final int progress;
    public final boolean finished;
    public final int errorCode;

    public UploadProgressEvent(String filePath, int progress, boolean finished) {
        this.filePath = filePath;
        this.progress = progress;
        this.finished = finished;
        this.errorCode = 0;
    }

    public UploadProgressEvent(String filePath, boolean finished, int errorCode) {
        this.filePath = filePath;
        this.progress = 0;
        this.finished = finished;
        this.errorCode = errorCode;
    }
}
