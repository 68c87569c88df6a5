/*
 * Decides, on each check, whether the shared TimeBase must be realigned and how a frame should be
 * timed, according to the selected ClockAlignmentStrategy. checkSync is the entry point: it routes
 * to one per-strategy check, which calls timeBase.resetTo with the audio PTS, the video PTS or a
 * monotonic microsecond clock when the drift exceeds the tolerance, or, for the PTS-based checks,
 * when too many checks in a row passed without realigning. consecutiveToleranceCount links these
 * calls: checkSync raises it on every unaligned result and clears it on alignment, and the
 * per-strategy checks read it. computeWaitTime and shouldSkipFrame use the same tolerance to delay
 * or drop frames.
 */
package com.drabevan.module.player.internal;

import android.util.Log;

/**
 * 时钟对齐管理器
 *
 * 负责音视频SYNC，支持多种策略切换。
 * 管理时钟对齐的容错时间和重试机制。
 */
public class ClockAlignmentManager {

    public static final String TAG = "ClockAlignmentManager";

    public static final long DEFAULT_RETRY_LIMIT = 5;

    // 时间基准
    public TimeBase timeBase;

    // 时钟对齐策略
    public ClockAlignmentStrategy strategy = ClockAlignmentStrategy.AUDIO_MASTER;

    // 自定义容错时间（微秒，-1表示使用默认值）
    public long toleranceOverrideUs = -1;

    // 连续容错次数
    public int consecutiveToleranceCount = 0;

    // 时钟对齐统计
    public long lastSyncTimeMs = 0;
    /**
     * Holds the largest positive audio PTS seen since the last reset; updateMaxima writes it and
     * selectStrategy compares it with maxVideoPtsUs.
     */
    public long maxAudioDriftUs = 0;
    public long maxVideoPtsUs = 0;
    public int switchCount = 0;  // 自适应策略切换次数
    /**
     * Master chosen by the previous adaptive check; it is null after reset, so the first adaptive
     * check after a reset never counts as a switch.
     */
    private ClockAlignmentStrategy lastPreferredStrategy = null;

    /**
     * 构造函数
     *
     * @param timeBase 时间基准
     */
    public ClockAlignmentManager(TimeBase timeBase) {
        this.timeBase = timeBase;
    }

    /**
     * 获取当前策略
     */
    public ClockAlignmentStrategy getStrategy() {
        return strategy;
    }

    /**
     * 设置时钟对齐策略
     *
     * @param strategy 新的策略
     */
    public void setStrategy(ClockAlignmentStrategy strategy) {
        // State is reset only on a real change; strategy must be non-null because its display name
        // is logged. reset leaves toleranceOverrideUs alone, so a custom tolerance carries over to
        // the new strategy.
        if (this.strategy != strategy) {
            Log.i(TAG, "切换时钟对齐策略: " + this.strategy.getDisplayName() +
                    " -> " + strategy.getDisplayName());
            this.strategy = strategy;
            reset();
        }
    }

    /**
     * 设置自定义容错时间
     *
     * @param toleranceUs 容错时间（微秒）
     */
    public void setToleranceOverride(long toleranceUs) {
        // Values of 0 or below are stored but make getToleranceUs fall back to the strategy
        // default; the log shows the value integer-divided to milliseconds.
        this.toleranceOverrideUs = toleranceUs;
        Log.d(TAG, "设置自定义容错时间: " + toleranceUs / 1000 + "ms");
    }

    /**
     * 获取当前容错时间
     *
     * @return 容错时间（微秒）
     */
    public long getToleranceUs() {
        // Example: an override of -1 under EXTERNAL_CLOCK gives 50_000, while an override of
        // 80_000 gives 80_000 under any strategy.
        return toleranceOverrideUs > 0 ? toleranceOverrideUs : strategy.getDefaultToleranceUs();
    }


    /**
     * 执行时钟对齐检查
     *
     * @param videoPtsUs 视频PTS（微秒）
     * @param audioPtsUs 音频PTS（微秒）
     * @param diffUs     音视频时间差（微秒）
     * @return 是否已对齐（需要同步）
     */
    public boolean checkSync(long videoPtsUs, long audioPtsUs, long diffUs) {

        // A null timeBase returns false before the counter is touched, as does NO_SYNC below, so
        // neither case moves toward a forced realignment.
        if (timeBase == null) {
            Log.e(TAG, "timeBase 为空，无法执行时钟对齐");
            return false;
        }

        // 不需要同步的策略
        if (!strategy.needsSync()) {
            return false;
        }

        // 获取当前策略的容错时间
        long toleranceUs = getToleranceUs();

        // 根据策略选择对齐逻辑
        boolean synced = false;
        // NO_SYNC needs no case because it was filtered out above.
        switch (strategy) {
            case AUDIO_MASTER:
                synced = checkAudioMaster(audioPtsUs, diffUs, toleranceUs);
                break;

            case VIDEO_MASTER:
                synced = checkVideoMaster(videoPtsUs, diffUs, toleranceUs);
                break;

            case EXTERNAL_CLOCK:
                synced = checkExternalClock(videoPtsUs, audioPtsUs, diffUs, toleranceUs);
                break;

            case ADAPTIVE_CLOCK:
                synced = checkAdaptiveSync(videoPtsUs, audioPtsUs, diffUs, toleranceUs);
                break;
        }

        // 更新容错次数
        if (synced) {
            consecutiveToleranceCount = 0;
            // Stamped with wall-clock milliseconds on each successful alignment and cleared to 0
            // by reset.
            lastSyncTimeMs = System.currentTimeMillis();
        } else {
            // Every check that does not realign is counted, including ones rejected for a
            // non-positive PTS. Trace for AUDIO_MASTER with drift inside tolerance: after ten such
            // checks the count is 10, so the eleventh meets the >= 10 test, realigns, and the
            // count returns to 0.
            consecutiveToleranceCount++;
        }

        return synced;
    }

    /**
     * 音频主同步检查
     *
     * 以音频为基准，对齐时将时间基准设为当前音频PTS。
     *
     * 触发条件：
     * 1. 时间差超过容错时间
     * 2. 连续容错次数超过阈值
     *
     * @param audioPtsUs 当前音频PTS（微秒），不大于0时不对齐
     * @param diffUs 音视频时间差（微秒）
     * @param toleranceUs 容错时间（微秒）
     * @return 是否开始 SYNC
     */
    public final boolean checkAudioMaster(long audioPtsUs, long diffUs, long toleranceUs) {
        // A non-positive audio PTS returns false without resetting, and checkSync still counts it
        // as unaligned.
        if (audioPtsUs <= 0) {
            return false;
        }

        if (Math.abs(diffUs) > toleranceUs) {
            Log.w(TAG, "音频主时钟对齐: 偏移量=" + diffUs / 1000 + "ms, 容错=" + toleranceUs / 1000 + "ms");
            timeBase.resetTo(audioPtsUs);
            return true;
        }
        // The threshold comes from the manager's own strategy field, so under ADAPTIVE_CLOCK it is
        // 8, not AUDIO_MASTER's 10.
        if (consecutiveToleranceCount >= strategy.getConsecutiveToleranceCount()) {
            Log.w(TAG, "音频主时钟对齐: 连续容错次数过多=" + consecutiveToleranceCount);
            timeBase.resetTo(audioPtsUs);
            return true;
        }
        return false;
    }

    /**
     * 视频主同步检查
     *
     * 以视频为基准，对齐时将时间基准设为当前视频PTS。
     *
     * 触发条件：
     * 1. 时间差超过容错时间
     * 2. 连续容错次数超过阈值
     *
     * @param videoPtsUs 当前视频PTS（微秒）
     * @param diffUs 音视频时间差（微秒）
     * @param toleranceUs 容错时间（微秒）
     * @return 是否开始 SYNC
     */
    public final boolean checkVideoMaster(long videoPtsUs, long diffUs, long toleranceUs) {
        // Same two triggers as checkAudioMaster, with the video PTS as the new base; a
        // non-positive video PTS never realigns.
        if (videoPtsUs <= 0) {
            return false;
        }

        if (Math.abs(diffUs) > toleranceUs) {
            Log.w(TAG, "视频主时钟对齐: 偏移量=" + diffUs / 1000 + "ms, 容错=" + toleranceUs / 1000 + "ms");
            timeBase.resetTo(videoPtsUs);
            return true;
        } else if (consecutiveToleranceCount >= strategy.getConsecutiveToleranceCount()) {
            Log.w(TAG, "视频主时钟对齐: 连续容错次数过多=" + consecutiveToleranceCount);
            timeBase.resetTo(videoPtsUs);
            return true;
        }
        return false;
    }

    /**
     * 外部时钟同步检查
     *
     * 使用系统单调时钟作为基准。
     *
     * @param videoPtsUs 当前视频PTS（微秒）
     * @param audioPtsUs 当前音频PTS（微秒）
     * @param diffUs 音视频时间差（微秒）
     * @param toleranceUs 容错时间（微秒）
     * @return 是否开始 SYNC
     */
    public final boolean checkExternalClock(long videoPtsUs, long audioPtsUs, long diffUs, long toleranceUs) {
        // 外部时钟作为基准
        long externalClockUs = System.nanoTime() / 1000;

        // Unlike the PTS-based checks, there is no positive-PTS guard and no consecutive-count
        // trigger, so only drift beyond the tolerance realigns, and the base becomes
        // System.nanoTime converted to microseconds.
        if (Math.abs(diffUs) > toleranceUs) {
            Log.w(TAG, "外部时钟对齐: 偏移量=" + diffUs / 1000 + "ms, 容错=" + toleranceUs / 1000 + "ms");
            timeBase.resetTo(externalClockUs);
            return true;
        }
        return false;
    }

    /**
     * 自适应同步检查
     *
     * 根据记录的音视频最大PTS动态选择主时钟。
     *
     * @param videoPtsUs 当前视频PTS（微秒）
     * @param audioPtsUs 当前音频PTS（微秒）
     * @param diffUs 音视频时间差（微秒）
     * @param toleranceUs 容错时间（微秒）
     * @return 是否开始 SYNC
     */
    public final boolean checkAdaptiveSync(long videoPtsUs, long audioPtsUs, long diffUs, long toleranceUs) {

        // 同时更新最大值
        updateMaxima(videoPtsUs, audioPtsUs);

        // 选择主时钟
        ClockAlignmentStrategy preferredStrategy = selectStrategy();

        // selectStrategy returns only AUDIO_MASTER or VIDEO_MASTER, so exactly one branch runs;
        // the tolerance passed in is the adaptive one, 100_000 by default.
        boolean synced = false;
        // 使用所选主时钟的对齐逻辑
        if (preferredStrategy.isAudioMaster()) {
            synced = checkAudioMaster(audioPtsUs, diffUs, toleranceUs);
        } else if (preferredStrategy.isVideoMaster()) {
            synced = checkVideoMaster(videoPtsUs, diffUs, toleranceUs);
        }

        // 记录策略切换
        if (lastPreferredStrategy != null && preferredStrategy != lastPreferredStrategy) {
            // switchCount rises only when the selected master differs from the previous selection.
            switchCount++;
            Log.i(TAG, "自适应策略切换: " + lastPreferredStrategy.getDisplayName() + " -> " +
                    preferredStrategy.getDisplayName() + " (切换次数=" + switchCount + ")");
        }
        // Stored after the comparison, so the next call compares against this selection.
        lastPreferredStrategy = preferredStrategy;
        return synced;
    }

    /**
     * 选择主时钟
     *
     * 用于自适应策略：音频最大PTS大于视频最大PTS时使用音频主同步，否则使用视频主同步。
     *
     * @return 所选的时钟对齐策略
     */
    public final ClockAlignmentStrategy selectStrategy() {
        // A tie, including both maxima still at 0, selects VIDEO_MASTER. Example: max audio
        // 2_000_000 and max video 1_960_000 select AUDIO_MASTER.
        if (maxAudioDriftUs > maxVideoPtsUs) {
            return ClockAlignmentStrategy.AUDIO_MASTER;
        }

        // 默认使用视频主同步
        return ClockAlignmentStrategy.VIDEO_MASTER;
    }

    /**
     * 重置状态
     */
    public void reset() {
        // strategy and toleranceOverrideUs are left unchanged; only counters and statistics are
        // cleared.
        consecutiveToleranceCount = 0;
        lastSyncTimeMs = 0;
        maxAudioDriftUs = 0;
        maxVideoPtsUs = 0;
        switchCount = 0;
        lastPreferredStrategy = null;
        Log.d(TAG, "重置时钟对齐状态");
    }

    /**
     * 描述当前同步状态
     */
    public String describe() {
        // Tolerance is shown in whole milliseconds by integer division, e.g. 120_000 becomes 120.
        return String.format("策略=%s, 容错=%dms, 连续容错=%d, 自适应切换=%d",
                strategy.getDisplayName(),
                getToleranceUs() / 1000,
                consecutiveToleranceCount,
                switchCount
        );
    }

    /**
     * 计算需要等待的时间
     *
     * 根据当前时间差和策略，计算应该等待多少时间才能渲染该帧。
     *
     * @param diffUs 音视频时间差（微秒），正值且在容错范围内时需要等待
     * @return 需要等待的时间（微秒），0表示不需要等待
     */
    public long computeWaitTime(long diffUs) {

        if (timeBase == null) {
            Log.e(TAG, "timeBase 为空，无法获取等待时间");
            return 0;
        }

        // 不需要同步的策略，不等待
        if (!strategy.needsSync()) {
            return 0;
        }

        // 如果时间差异常大，不等待
        if (Math.abs(diffUs) > 1000 * 1000000) {
            // The bound is 1000 * 1000000 = 1_000_000_000 µs, about 1000 seconds; the int product
            // fits in int range before it is widened to long.
            Log.w(TAG, "检测到异常的偏移量: " + diffUs / 1000 + "ms，不等待");
            return 0;
        }

        // 时间差不为正或不在容错范围内，不需要等待
        if (diffUs <= 0 || diffUs >= getToleranceUs()) {
            // Waits only for a positive drift strictly inside the tolerance. Example with the
            // 120_000 default: a diff of 30_000 waits 30_000, while -30_000 or 150_000 waits 0.
            return 0;
        }

        return diffUs;
    }

    /**
     * 判断是否应该跳过这一帧
     *
     * @param diffUs 音视频时间差（微秒）
     * @return 是否跳过该帧
     */
    public boolean shouldSkipFrame(long diffUs) {
        if (timeBase == null) {
            Log.e(TAG, "timeBase 为空，无法判断是否跳过帧");
            return false;
        }

        // 不需要同步的策略，不跳过
        if (!strategy.needsSync()) {
            return false;
        }

        // 异常的大偏移量，不跳过
        if (Math.abs(diffUs) > 1000 * 1000000) {
            Log.w(TAG, "检测到异常的偏移量: " + diffUs / 1000 + "ms，不跳过帧");
            return false;
        }

        // 时间差绝对值超过容错的 2 倍，跳过该帧
        long maxTolerance = getToleranceUs();
        // Skips only beyond twice the tolerance, in either direction: with 120_000, a drift of
        // 250_000 is skipped and 200_000 is not, so drift between the tolerance and twice it is
        // neither waited for nor skipped.
        boolean shouldSkip = Math.abs(diffUs) > maxTolerance * 2;

        if (shouldSkip) {
            Log.w(TAG, "跳过帧: 偏移量=" + diffUs / 1000 + "ms, 容错=" + maxTolerance / 1000 + "ms");
        }

        return shouldSkip;
    }

    /**
     * 更新音视频最大PTS记录
     */
    public final void updateMaxima(long videoPtsUs, long audioPtsUs) {
        // Non-positive PTS values are ignored, so each maximum only grows and stays 0 until a
        // positive PTS arrives.
        if (audioPtsUs > 0) {
            maxAudioDriftUs = Math.max(maxAudioDriftUs, audioPtsUs);
        }
        if (videoPtsUs > 0) {
            maxVideoPtsUs = Math.max(maxVideoPtsUs, videoPtsUs);
        }
    }
}
