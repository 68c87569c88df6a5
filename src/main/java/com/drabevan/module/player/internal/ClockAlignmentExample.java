/*
 * Shows how a caller configures audio/video clock alignment on InternalMediaCodecPlayerV3: each
 * apply method logs, picks a ClockAlignmentStrategy and, except for the no-sync case, passes a
 * tolerance number to the player. applyNetworkCondition and applyPlayMode map a nested enum value
 * to one of those setups, the latter by delegating to the single-strategy methods. logStatus reads
 * the player's current strategy back and logs that strategy's fixed limits next to the player's
 * statistics string. The class holds no state, so the methods can be called in any order, and each
 * call overwrites the strategy set by the previous one.
 */
package com.drabevan.module.player.internal;

import android.util.Log;

/**
 * 时钟对齐策略使用示例
 *
 * 这个类展示了如何使用不同的时钟对齐策略。
 */
public class ClockAlignmentExample {

    public static final String TAG = "ClockAlignmentExample";

    /**
     * 示例1：使用音频主时钟策略（默认）
     */
    public static void applyAudioMaster(InternalMediaCodecPlayerV3 player) {
        Log.i(TAG, "设置音频主时钟对齐策略");
        player.setClockStrategy(ClockAlignmentStrategy.AUDIO_MASTER);
        // 120 equals the 120 ms that AUDIO_MASTER reports as its default tolerance.
        player.setTolerance(120);
    }

    /**
     * 示例2：使用视频主时钟策略
     */
    public static void applyVideoMaster(InternalMediaCodecPlayerV3 player) {
        Log.i(TAG, "设置视频主时钟对齐策略");
        player.setClockStrategy(ClockAlignmentStrategy.VIDEO_MASTER);
        player.setTolerance(120);
    }

    /**
     * 示例3：使用外部时钟策略
     */
    public static void applyExternalClock(InternalMediaCodecPlayerV3 player) {
        Log.i(TAG, "设置外部时钟对齐策略");
        player.setClockStrategy(ClockAlignmentStrategy.EXTERNAL_CLOCK);
        // External clock gets the tightest value of the single-strategy examples, 50, the same
        // figure as that strategy's 50 ms default.
        player.setTolerance(50);
    }

    /**
     * 示例4：使用自适应时钟策略
     */
    public static void applyAdaptiveClock(InternalMediaCodecPlayerV3 player) {
        Log.i(TAG, "设置自适应时钟对齐策略");
        player.setClockStrategy(ClockAlignmentStrategy.ADAPTIVE_CLOCK);
        player.setTolerance(100);
    }

    /**
     * 示例5：禁用时钟对齐（用于调试）
     */
    public static void applyNoSync(InternalMediaCodecPlayerV3 player) {
        Log.i(TAG, "设置无同步对齐策略");
        // No setTolerance call is made here, since NO_SYNC's own limits are the largest long and
        // int values.
        player.setClockStrategy(ClockAlignmentStrategy.NO_SYNC);
    }

    /**
     * 根据不同网络状况选择策略的示例
     */
    public static void applyNetworkCondition(InternalMediaCodecPlayerV3 player,
                                              NetworkCondition condition) {
        // Tolerances widen as the network worsens (30, 80, 150, 200), and UNSTABLE turns sync off
        // with no tolerance call; there is no default branch, and a null condition makes the enum
        // switch throw NullPointerException.
        switch (condition) {
            case EXCELLENT:
                // 网络优秀：使用外部时钟
                player.setClockStrategy(ClockAlignmentStrategy.EXTERNAL_CLOCK);
                player.setTolerance(30);
                Log.i(TAG, "网络优秀，使用外部时钟对齐");
                break;

            case GOOD:
                // 网络良好：使用自适应策略
                player.setClockStrategy(ClockAlignmentStrategy.ADAPTIVE_CLOCK);
                player.setTolerance(80);
                Log.i(TAG, "网络良好，使用自适应时钟对齐");
                break;

            case FAIR:
                // 网络一般：使用音频主同步
                player.setClockStrategy(ClockAlignmentStrategy.AUDIO_MASTER);
                player.setTolerance(150);
                Log.i(TAG, "网络一般，使用音频主时钟对齐");
                break;

            case POOR:
                // 网络较差：使用视频主同步
                player.setClockStrategy(ClockAlignmentStrategy.VIDEO_MASTER);
                player.setTolerance(200);
                Log.i(TAG, "网络较差，使用视频主时钟对齐");
                break;

            case UNSTABLE:
                // 网络不稳定：禁用同步
                player.setClockStrategy(ClockAlignmentStrategy.NO_SYNC);
                Log.i(TAG, "网络不稳定，使用无同步对齐");
                break;
        }
    }

    /**
     * 根据播放模式选择策略的示例
     */
    public static void applyPlayMode(InternalMediaCodecPlayerV3 player, PlayMode mode) {
        // Each mode delegates to one apply method, which supplies the tolerance: LIVE_STREAM and
        // PLAYBACK get 120, RECORDING 50, AUTO 100 and DEBUG none; a null mode throws
        // NullPointerException.
        switch (mode) {
            case LIVE_STREAM:
                // 直播流：使用音频主同步
                applyAudioMaster(player);
                break;

            case PLAYBACK:
                // 点播：使用视频主同步
                applyVideoMaster(player);
                break;

            case RECORDING:
                // 录制：使用外部时钟
                applyExternalClock(player);
                break;

            case DEBUG:
                // 调试：禁用同步
                applyNoSync(player);
                break;

            case AUTO:
                // 自动：使用自适应策略
                applyAdaptiveClock(player);
                break;
        }
    }

    /**
     * 监控和日志打印
     */
    public static void logStatus(InternalMediaCodecPlayerV3 player) {
        // The returned strategy must not be null, because its getters are called below without a
        // check.
        ClockAlignmentStrategy strategy = player.getClockStrategy();
        String stats = player.getClockStats();

        Log.i(TAG, "当前时钟对齐策略: " + strategy.getDisplayName());
        Log.i(TAG, "策略描述: " + strategy.getDescription());
        Log.i(TAG, "对齐统计: " + stats);
        // Limits are stored in microseconds and integer-divided by 1000, so AUDIO_MASTER's 120_000
        // prints as 120ms; for NO_SYNC the Long.MAX_VALUE and Integer.MAX_VALUE markers print as
        // large raw numbers.
        Log.i(TAG, "默认容错时间: " + strategy.getDefaultToleranceUs() / 1000 + "ms");
        Log.i(TAG, "最大容错时间: " + strategy.getMaxToleranceUs() / 1000 + "ms");
        Log.i(TAG, "连续容错次数阈值: " + strategy.getConsecutiveToleranceCount());
    }

    /**
     * 播放模式枚举（定义在示例类内部）
     */
    public enum PlayMode {
        /**
         * Each constant is handled by exactly one case in applyPlayMode.
         */
        LIVE_STREAM,    // 直播
        PLAYBACK,       // 点播
        RECORDING,      // 录制
        DEBUG,          // 调试
        AUTO            // 自动
    }

    /**
     * 网络状况枚举（定义在示例类内部）
     */
    public enum NetworkCondition {
        /**
         * Listed from best to worst; applyNetworkCondition moves from the tightest tolerance
         * toward no sync down this order.
         */
        EXCELLENT,  // 优秀
        GOOD,       // 良好
        FAIR,       // 一般
        POOR,       // 较差
        UNSTABLE    // 不稳定
    }
}
