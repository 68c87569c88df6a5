/*
 * Keeps a scaled microsecond clock: getCurrentTime converts System.nanoTime to microseconds times
 * rate, and getElapsed subtracts baseTime from it. resetTo(5000) makes getElapsed return about
 * 5000 at once.
 */
package com.drabevan.module.player.internal;

/**
 * 时间基准管理器
 * 用于管理播放器的时间基准，支持播放速度
 */
public class TimeBase {
    public static final String TAG = "TimeBase";

    public long baseTime;
    public double rate = 1.0; // 播放速度

    public TimeBase() {
        reset();
    }

    public long getElapsed() {
        return getCurrentTime() - baseTime;
    }

    public long toRelativeTime(long presentationTimeUs) {
        return presentationTimeUs - getElapsed();
    }

    public double getRate() {
        return rate;
    }

    public final long getCurrentTime() {
        return (long) (System.nanoTime() / 1000 * rate);
    }

    /**
     * 设置播放速度
     */
    public void setRate(double rate) {
        // Elapsed time is read under the old rate and the clock is re-based under the new one. So
        // 2,000,000 µs elapsed stays 2,000,000 right after a change from 1.0 to 2.0.
        long elapsed = getElapsed();
        this.rate = rate;
        resetTo(elapsed);
    }

    /**
     * 重置时间基准
     */
    public void reset() {
        resetTo(0);
    }

    /**
     * 重置时间基准到指定位置
     */
    public void resetTo(long timestampUs) {
        baseTime = getCurrentTime() - timestampUs;
    }
}
