package com.drabevan.module.p2p.util;

public class VideoFluencyUtil {

    /**
     * sampling period in seconds
     */
    public static final int FLUENCY_FACTOR = 3;
    /**
     * video frame rate
     */
    public int frameCount = 0;
    /**
     * frames counted in the current sampling period
     */
    public int sampleCount = 0;
    /**
     * video fluency value
     */
    public int fluency = 100;

    public long sampleStartTime = 0;

    public long lastTimestamp = 0;

    public final void accumulate(long timestamp) {
        if (System.currentTimeMillis() - this.sampleStartTime > 3000) {
            // fluency
            if(frameCount > 0 && this.sampleStartTime > 0){
                this.fluency  = this.sampleCount * 100 / (this.frameCount * FLUENCY_FACTOR);
                this.fluency = this.fluency > 100 ? 100 : this.fluency;
            }
            this.sampleCount = 0;
        }
        if (this.sampleCount == 0) {
            this.sampleStartTime = System.currentTimeMillis();
        }
        this.sampleCount++;
    }

    /**
     * video fluency
     */
    public int getFluency() {
        return this.fluency;
    }

    /**
     * video frame rate
     */
    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Remember must update it in every frame video
     *
     * @param timestamp frame timestamp
     */
    public void update(long timestamp) {
        if (this.lastTimestamp == timestamp) {
            return;
        }
        accumulate(timestamp);
        this.lastTimestamp = timestamp;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }
}
