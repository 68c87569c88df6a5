/*
 * Holds process-wide PTS statistics in public static fields and offers logging entry points for
 * frames, entities, decoded samples and rendered video frames. Each log method has an empty body,
 * so callers such as the video renderer pay only for the call. The counters change only through
 * resetStatistics or direct writes from other code. The span getters turn the stored microsecond
 * values into milliseconds.
 */
package com.drabevan.module.player.internal.log;

import android.util.Log;

import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.player.internal.frame.Frame;
import com.drabevan.module.player.internal.frame.p2p.P2PFrame;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * PTS 调试日志工具
 * 调试输出已关闭,各记录方法为空实现
 */
public class PtsDebugLogger {
    public static final boolean DEBUG_ENABLED = false;
    public static final String TAG = "PtsDebugLogger";

    /**
     * Formats wall-clock times as hour:minute:second.millisecond with a fixed US locale, so the
     * output does not depend on the device language.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    // PTS 跨度统计
    public static long spanStartUs = 0;      // 上报跨度的起始 PTS
    public static long spanEndUs = 0;        // 上报跨度的结束 PTS
    public static int eventCount = 0;        // 上报事件计数
    public static int dropCount = 0;         // 丢帧计数
    public static long resetTimeMs = System.currentTimeMillis(); // 重置时间

    // 额外统计
    public static long secondSpanStartUs = 0; // 秒级 PTS 起始
    public static long secondSpanEndUs = 0;   // 秒级 PTS 结束
    public static long lastPtsUs = 0;         // 最后一条消息的 PTS
    public static long firstPtsUs = 0;        // 第一条消息的 PTS
    public static int videoFrameCount = 0;    // 视频帧计数
    public static int audioFrameCount = 0;    // 音频帧计数
    public static long minPtsUs = 0;          // 最小 PTS
    public static long maxPtsUs = 0;          // 最大 PTS
    public static int seekCount = 0;          // Seek 次数
    public static long totalBytes = 0;        // 总字节数

    /**
     * Starts at Long.MAX_VALUE rather than 0, so any real delta compares smaller; resetStatistics
     * restores this sentinel.
     */
    public static long minDeltaUs = Long.MAX_VALUE; // 最小帧时间间隔
    public static long sumDeltaUs = 0;       // 帧时间间隔总和
    public static long maxDeltaUs = 0;       // 最大帧时间间隔
    public static long accumulatedUs = 0;    // 累计时间跨度
    public static long lastDeltaUs = 0;      // 最近一次帧时间间隔
    public static int outOfOrderCount = 0;   // 乱序计数
    public static int repeatCount = 0;       // 重复计数
    public static long lastSampleUs = 0;       // 最新 PTS
    public static long firstSampleUs = 0;       // 第一个 PTS
    /**
     * Uses the same Long.MAX_VALUE start as minDeltaUs, while minPtsUs starts at 0.
     */
    public static long minSampleUs = Long.MAX_VALUE;       //最小PTS

    // 跨度计算
    public static long getSpanMs() {
        // Returns 0 unless both ends are positive, so an unset end never yields a span. Otherwise
        // the microsecond difference is truncated to milliseconds: for example, 1,000,000 to
        // 3,500,999 gives 2500.
        return (spanStartUs > 0 && spanEndUs > 0) ? (spanEndUs - spanStartUs) / 1000 : 0;
    }

    public static long getSecondSpanMs() {
        return (secondSpanStartUs > 0 && secondSpanEndUs > 0) ? (secondSpanEndUs - secondSpanStartUs) / 1000 : 0;
    }

    public static long getAccumulatedMs() {
        // Integer division truncates toward zero, so 1,999 µs reports as 1 ms.
        return accumulatedUs / 1000L;
    }

    /**
     * The methods from here to printAll read and write no statistics field.
     */
    public static void logStart() {
    }

    public static void logEvent(long ptsUs, int frameType, String source) {
    }

    public static void logTrack(long trackPtsUs,int mediaType, String source) {
    }

    public static void logP2PFrame(P2PFrame frame, String source) {
    }

    public static void logVideoFrame(long ptsUs, int frameCount, int width, int height, String source) {
    }

    public static void logEntity(FrameEntity entity, String source) {
    }

    public static void logRenderFrame(Frame frame, String source) {
    }

    public static void logSampleDetail(long sampleUs,int sampleSize, int flags, int trackIndex, String source, int dropCount){
    }

    public static void logPtsSpan(long startUs, long endUs) {
    }

    public static void stopAndPrint(){
    }

    public static void logSummary() {
    }

    public static void printAll() {
    }

    /**
     * 重置所有统计
     */
    public static void resetStatistics() {
        // Returns each counter and bound to its initial value, including both Long.MAX_VALUE
        // minimum sentinels, and restamps resetTimeMs with the current wall-clock time.
        spanStartUs = 0;
        spanEndUs = 0;
        eventCount = 0;
        dropCount = 0;
        secondSpanStartUs = 0;
        secondSpanEndUs = 0;
        lastPtsUs = 0;
        firstPtsUs = 0;
        videoFrameCount = 0;
        audioFrameCount = 0;
        resetTimeMs = System.currentTimeMillis();
        minPtsUs = 0;
        maxPtsUs = 0;
        seekCount = 0;
        totalBytes = 0;
        minDeltaUs = Long.MAX_VALUE;
        sumDeltaUs = 0;
        maxDeltaUs = 0;
        accumulatedUs = 0;
        lastDeltaUs = 0;
        outOfOrderCount = 0;
        repeatCount = 0;
        lastSampleUs = 0;
        firstSampleUs = 0;
        minSampleUs = Long.MAX_VALUE;
        Log.d(TAG, "PTS statistics reset");
    }

    public static void setLoggingEnabled(boolean enabled) {
        // Only writes a debug line and changes no field.
        Log.d(TAG, "PTS debug logging " + (enabled ? "enabled" : "disabled"));
    }

}
