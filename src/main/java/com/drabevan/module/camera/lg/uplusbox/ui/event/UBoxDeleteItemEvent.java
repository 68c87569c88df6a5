/*
 * Carries the outcome of a delete request: the affected Video and whether it succeeded, both set
 * at construction, with a setter only for the video.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.event;

import com.drabevan.module.camera.lg.uplusbox.model.entity.Video;

public class UBoxDeleteItemEvent {

    public Video video;
    public boolean success;

    public UBoxDeleteItemEvent(Video video, boolean success) {
        this.video = video;
        this.success = success;
    }

    public Video getVideo() {
        return video;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
