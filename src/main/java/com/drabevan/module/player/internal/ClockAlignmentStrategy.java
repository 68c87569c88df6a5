/*
 * Lists the five alignment modes and gives each a display name, a description and three numeric
 * limits that ClockAlignmentManager reads: a default tolerance and a maximum tolerance in
 * microseconds, and a consecutive-miss threshold. The predicate methods group the constants, and
 * NO_SYNC is the only one for which needsSync is false. NO_SYNC's limits are the largest long or
 * int values, used as no-limit markers.
 */
package com.drabevan.module.player.internal;

/**
 * 时钟对齐策略枚举
 *
 * 定义不同的音视频时钟对齐策略
 */
public enum ClockAlignmentStrategy {
    /**
     * 音频主时钟（默认策略）
     * - 以音频播放时间为基准
     * - 视频跟随音频同步
     */
    AUDIO_MASTER("音频主时钟", "以音频时钟为基准，视频跟随音频同步"),

    /**
     * 视频主时钟
     * - 以视频播放时间为基准
     * - 音频跟随视频同步
     */
    VIDEO_MASTER("视频主时钟", "以视频时钟为基准，音频跟随视频同步"),

    /**
     * 外部时钟
     * - 使用外部时钟作为基准
     * - 音视频都跟随外部时钟
     */
    EXTERNAL_CLOCK("外部时钟", "使用外部时钟作为基准，音视频都跟随外部时钟"),

    /**
     * 自适应时钟
     * - 根据音视频质量动态切换主时钟
     */
    ADAPTIVE_CLOCK("自适应时钟", "根据音视频质量动态选择主时钟"),

    /**
     * 无同步
     * - 不进行任何音视频同步
     * - 音视频各自独立播放
     */
    NO_SYNC("无同步", "不进行音视频同步，各自独立播放");

    private final String displayName;
    private final String description;

    ClockAlignmentStrategy(String displayName, String description) {
        this.displayName = displayName;
        this.description = description;
    }

    /**
     * 获取显示名称
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * 获取描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 是否需要音视频同步
     */
    public boolean needsSync() {
        return this != NO_SYNC;
    }

    /**
     * 是否是音频主时钟
     */
    public boolean isAudioMaster() {
        // ADAPTIVE_CLOCK also answers true here; the manager's adaptive check only asks this of
        // AUDIO_MASTER or VIDEO_MASTER, so this does not decide its branch.
        return this == AUDIO_MASTER || this == ADAPTIVE_CLOCK;
    }

    /**
     * 是否是视频主时钟
     */
    public boolean isVideoMaster() {
        return this == VIDEO_MASTER;
    }

    /**
     * 是否是外部时钟
     */
    public boolean isExternalClock() {
        return this == EXTERNAL_CLOCK;
    }

    /**
     * 是否是自适应策略
     */
    public boolean isAdaptive() {
        return this == ADAPTIVE_CLOCK;
    }

    /**
     * 获取默认容错时间（微秒）
     */
    public long getDefaultToleranceUs() {
        // Used by ClockAlignmentManager.getToleranceUs whenever no positive override is set; the
        // manager returns before reading NO_SYNC's Long.MAX_VALUE. No constant reaches the default
        // branch, but it gives the method a return on every path.
        switch (this) {
            case AUDIO_MASTER:
                return 120_000;  // 120ms
            case VIDEO_MASTER:
                return 120_000;  // 120ms
            case EXTERNAL_CLOCK:
                return 50_000;   // 50ms
            case ADAPTIVE_CLOCK:
                return 100_000;  // 100ms
            case NO_SYNC:
                return Long.MAX_VALUE;  // 无同步，不进行时间检查
            default:
                return 120_000;  // 默认120ms
        }
    }

    /**
     * 获取最大容错时间（微秒）
     */
    public long getMaxToleranceUs() {
        switch (this) {
            case AUDIO_MASTER:
                return 500_000;   // 500ms，音频主同步最大容错
            case VIDEO_MASTER:
                return 500_000;   // 500ms，视频主同步最大容错
            case EXTERNAL_CLOCK:
                return 200_000;   // 200ms，外部时钟最大容错
            case ADAPTIVE_CLOCK:
                return 300_000;   // 300ms，自适应策略最大容错
            case NO_SYNC:
                return Long.MAX_VALUE;  // 无同步，不限制容错时间
            default:
                return 500_000;   // 默认500ms
        }
    }

    /**
     * 获取连续容错的最大次数
     */
    public int getConsecutiveToleranceCount() {
        // The manager compares its miss counter with >=, so a threshold of 10 forces realignment
        // on the eleventh unaligned check in a row.
        switch (this) {
            case AUDIO_MASTER:
                return 10;  // 音频主同步，允许连续10次容错
            case VIDEO_MASTER:
                return 10;  // 视频主同步，允许连续10次容错
            case EXTERNAL_CLOCK:
                return 5;   // 外部时钟，允许连续5次容错
            case ADAPTIVE_CLOCK:
                return 8;   // 自适应，允许连续8次容错
            case NO_SYNC:
                return Integer.MAX_VALUE;  // 无同步，不限制容错次数
            default:
                return 10;
        }
    }
}
