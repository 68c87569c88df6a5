/*
 * Logs diagnostics for an InternalMediaCodecPlayerV3's clock alignment, and can cycle or reset its
 * sync strategy and tolerance. diagnosePreviewIssues runs its steps in a fixed order: component
 * checks, a strategy sweep, a sync status log, then static advice. The sweep changes the player's
 * live settings, so the status logged after it shows the sweep's final strategy, not the caller's
 * original one. runQuickFix also rewrites these settings and blocks its thread while it does so.
 * All output goes to the Android log under one tag.
 */
package com.drabevan.module.player.internal;

import android.util.Log;

/**
 * 时钟对齐问题诊断和解决方案
 * 帮助用户解决预览无法显示的问题
 */
public class ClockAlignmentTroubleshooting {
    
    /**
     * One tag for every message here, so all diagnostic lines can be filtered together.
     */
    public static final String TAG = "ClockAlignmentTroubleshooting";
    
    /**
     * 检查音视频同步状态
     */
    public static void logSyncStatus(InternalMediaCodecPlayerV3 player) {
        Log.i(TAG, "--- 检查音视频同步 ---");
        
        // One try covers both lookups, so if reading the strategy throws, the stats line is
        // skipped too; only the exception message is logged, not the stack trace.
        try {
            Log.i(TAG, "当前同步策略: " + player.getClockStrategy().getDisplayName());
            
            // 获取同步统计信息
            Log.i(TAG, "同步统计: " + player.getClockStats());
            
        } catch (Exception e) {
            Log.e(TAG, "音视频同步检查失败: " + e.getMessage());
        }
    }
    
    /**
     * 检查基本组件
     */
    public static void checkBasicComponents(InternalMediaCodecPlayerV3 player) {
        Log.i(TAG, "--- 检查基本组件 ---");
        
        // Null is the only input checked here; returning early skips both lookups below.
        if (player == null) {
            Log.e(TAG, "播放器为空");
            return;
        }
        
        // 检查时钟对齐策略
        try {
            Log.i(TAG, "当前时钟对齐策略: " + player.getClockStrategy().getDisplayName());
        } catch (Exception e) {
            Log.e(TAG, "获取时钟对齐策略失败: " + e.getMessage());
        }
        
        // 检查时钟管理器
        try {
            Log.i(TAG, "时钟对齐统计: " + player.getClockStats());
        } catch (Exception e) {
            Log.e(TAG, "获取时钟对齐统计失败: " + e.getMessage());
        }
    }
    
    /**
     * 测试时钟对齐功能
     */
    public static void testClockManager(InternalMediaCodecPlayerV3 player) {
        Log.i(TAG, "--- 检查时钟对齐管理器 ---");
        
        // Each strategy is set and then given its tolerance; an exception stops the sweep at that
        // point and leaves the player on whichever strategy was last applied.
        try {
            // 测试音频主时钟对齐
            Log.i(TAG, "测试音频主时钟对齐...");
            player.setClockStrategy(ClockAlignmentStrategy.AUDIO_MASTER);
            player.setTolerance(120);
            
            // 测试视频主时钟对齐
            Log.i(TAG, "测试视频主时钟对齐...");
            player.setClockStrategy(ClockAlignmentStrategy.VIDEO_MASTER);
            player.setTolerance(120);
            
            // 测试外部时钟对齐
            Log.i(TAG, "测试外部时钟对齐...");
            player.setClockStrategy(ClockAlignmentStrategy.EXTERNAL_CLOCK);
            player.setTolerance(50);
            
            // 测试自适应时钟对齐
            Log.i(TAG, "测试自适应时钟对齐...");
            player.setClockStrategy(ClockAlignmentStrategy.ADAPTIVE_CLOCK);
            player.setTolerance(100);
            
            // 最后切换回外部时钟对齐
            player.setClockStrategy(ClockAlignmentStrategy.EXTERNAL_CLOCK);
            player.setTolerance(100);
            
        } catch (Exception e) {
            Log.e(TAG, "时钟对齐管理器测试失败: " + e.getMessage());
        }
    }
    
    /**
     * 诊断预览问题
     */
    public static void diagnosePreviewIssues(InternalMediaCodecPlayerV3 player) {
        // A null player does not throw out of this method: step 1 returns early, and the later
        // steps catch the resulting exception and log it.
        Log.i(TAG, "=== 开始诊断预览问题 ===");
        
        // 1. 检查基本组件
        checkBasicComponents(player);
        
        // 2. 测试时钟对齐管理器
        testClockManager(player);
        
        // 3. 检查音视频同步
        logSyncStatus(player);
        
        // 4. 打印解决方案
        printFixSuggestions(player);
        
        Log.i(TAG, "=== 诊断完成 ===");
    }
    
    /**
     * 打印推荐的配置
     */
    public static void printRecommendedConfig(InternalMediaCodecPlayerV3 player, String sceneType) {
        Log.i(TAG, "=== 获取推荐配置: " + sceneType + " ===");

        // sceneType must be non-null; matching ignores case, so "LIVE" and "Live" both take the
        // live branch, and any other value falls to the default branch; no branch changes the
        // player's settings.
        switch (sceneType.toLowerCase()) {
            case "live":
                Log.i(TAG, "直播场景推荐配置:");
                Log.i(TAG, "player.setClockAlignmentStrategy(ClockAlignmentStrategy.AUDIO_MASTER)");
                Log.i(TAG, "player.setCustomToleranceMs(120)");
                break;

            case "playback":
                Log.i(TAG, "回放场景推荐配置:");
                Log.i(TAG, "player.setClockAlignmentStrategy(ClockAlignmentStrategy.VIDEO_MASTER)");
                Log.i(TAG, "player.setCustomToleranceMs(100)");
                break;

            case "unstable_network":
                Log.i(TAG, "不稳定网络推荐配置:");
                Log.i(TAG, "player.setClockAlignmentStrategy(ClockAlignmentStrategy.ADAPTIVE_CLOCK)");
                Log.i(TAG, "player.setCustomToleranceMs(200)");
                break;

            // The debug branch is the only one that suggests no tolerance value.
            case "debug":
                Log.i(TAG, "调试场景推荐配置:");
                Log.i(TAG, "player.setClockAlignmentStrategy(ClockAlignmentStrategy.NO_SYNC)");
                break;

            default:
                Log.i(TAG, "通用推荐配置:");
                Log.i(TAG, "player.setClockAlignmentStrategy(ClockAlignmentStrategy.EXTERNAL_CLOCK)");
                Log.i(TAG, "player.setCustomToleranceMs(100)");
                break;
        }
    }
    
    /**
     * 打印解决方案建议
     */
    public static void printFixSuggestions(InternalMediaCodecPlayerV3 player) {
        Log.i(TAG, "--- 解决方案建议 ---");

        // The tolerance advice moves in opposite directions: stutter and unstable networks raise
        // it to 200 and 150, while audio-video drift lowers it to 50.
        Log.i(TAG, "1. 如果预览完全无法显示:");
        Log.i(TAG, "   - 尝试使用 NO_SYNC 策略: player.setClockAlignmentStrategy(ClockAlignmentStrategy.NO_SYNC)");
        Log.i(TAG, "   - 检查 SurfaceTexture 是否正确设置");
        Log.i(TAG, "   - 检查解码器是否正常初始化");

        Log.i(TAG, "2. 如果预览卡顿或延迟:");
        Log.i(TAG, "   - 尝试使用 VIDEO_MASTER 策略: player.setClockAlignmentStrategy(ClockAlignmentStrategy.VIDEO_MASTER)");
        Log.i(TAG, "   - 增加容错时间: player.setCustomToleranceMs(200)");

        Log.i(TAG, "3. 如果音视频不同步:");
        Log.i(TAG, "   - 尝试使用 AUDIO_MASTER 策略: player.setClockAlignmentStrategy(ClockAlignmentStrategy.AUDIO_MASTER)");
        Log.i(TAG, "   - 减少容错时间: player.setCustomToleranceMs(50)");

        Log.i(TAG, "4. 如果网络不稳定:");
        Log.i(TAG, "   - 尝试使用 ADAPTIVE_CLOCK 策略: player.setClockAlignmentStrategy(ClockAlignmentStrategy.ADAPTIVE_CLOCK)");
        Log.i(TAG, "   - 增加容错时间: player.setCustomToleranceMs(150)");

        Log.i(TAG, "5. 调试步骤:");
        Log.i(TAG, "   - 调用 player.diagnoseClockAlignment() 查看详细状态");
        Log.i(TAG, "   - 调用 player.testClockAlignment() 测试基本功能");
        Log.i(TAG, "   - 检查日志中的错误信息");
    }
    
    /**
     * 执行快速修复
     */
    public static void runQuickFix(InternalMediaCodecPlayerV3 player) {
        Log.i(TAG, "=== 执行快速修复 ===");

        // Blocks the calling thread for about two seconds in total, one second after each of the
        // first two strategy changes.
        try {
            // 步骤1: 尝试无同步模式
            Log.i(TAG, "步骤1: 设置为无同步模式");
            // NO_SYNC is set without a tolerance, so the tolerance already in effect stays until
            // step 2 sets 100.
            player.setClockStrategy(ClockAlignmentStrategy.NO_SYNC);
            Thread.sleep(1000);

            // 步骤2: 尝试外部时钟对齐
            Log.i(TAG, "步骤2: 尝试外部时钟对齐");
            player.setClockStrategy(ClockAlignmentStrategy.EXTERNAL_CLOCK);
            player.setTolerance(100);
            Thread.sleep(1000);

            // 步骤3: 尝试自适应时钟对齐
            Log.i(TAG, "步骤3: 尝试自适应时钟对齐");
            // On success the player is left on ADAPTIVE_CLOCK with tolerance 150; step 3 has no
            // sleep, so the method returns right after setting it.
            player.setClockStrategy(ClockAlignmentStrategy.ADAPTIVE_CLOCK);
            player.setTolerance(150);

            Log.i(TAG, "快速修复完成");

        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared, so callers can still see the
            // interruption; the player keeps whatever strategy was applied before the sleep.
            Thread.currentThread().interrupt();
            Log.e(TAG, "快速修复失败: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "快速修复失败: " + e.getMessage());
        }
    }
}
