/*
 * Estimates a frame rate from groups of 6 distinct frame timestamps. update skips a repeated
 * timestamp, and calculate times the gap between the starts of successive groups.
 */
package com.drabevan.module.p2p.util;

public class FrameRateUtil {

    public static final int FRAMES_PER_SAMPLE = 6;

    public int frameRate = 0;
    public int frameCount = 0;
    public long lastSecond = 0;
    public long lastTimestamp = 0;


    public final void calculate(long timestamp) {
        // Dividing by 1000 yields milliseconds only when the timestamps are in microseconds.
        long millis = timestamp / 1000;
        if (this.frameCount >= 6) {
            this.frameCount = 0;
        }
        if (this.frameCount == 0) {
            if (this.lastSecond != 0) {
                // Group starts 250 ms apart give round(6 / 0.25) = 24. The first group only
                // records its start time.
                this.frameRate = Math.round((((float) 6) / ((millis - this.lastSecond) / 1000.0f)) * 1.0f);
            }
            this.lastSecond = millis;
        }
        this.frameCount++;
    }

    public int getFrameRate() {
        return this.frameRate;
    }


    /**
     *  must be updated at very frame
     *
     * @param timestamp 视频帧主动传的时间戳
     */
    public void update(long timestamp) {
        if (this.lastTimestamp == timestamp) {
            return;
        }
        calculate(timestamp);
        this.lastTimestamp = timestamp;
    }

}
