/*
 * Static helpers that push an InternalMediaCodecPlayerV3 through clock alignment strategies and
 * tolerance values to recover from preview problems. quickFixPreview applies the player's
 * emergency fix and then switches it to EXTERNAL_CLOCK. fixByErrorType maps an error string to one
 * strategy and tolerance pair, and hands unknown strings to quickFixPreview. progressiveFix steps
 * through NO_SYNC, EXTERNAL_CLOCK and ADAPTIVE_CLOCK. quickFixPreview blocks the calling thread
 * for about one second and progressiveFix for about three, because of their sleeps. On an
 * exception, quickFixPreview, checkClockBaseline and progressiveFix fall back to NO_SYNC.
 */
package com.drabevan.module.player.internal;

import android.util.Log;

/**
 * 时间基准问题快速修复工具类
 * 提供快速诊断和修复常见问题的方法
 */
public class QuickFixUtil {
    
    public static final String TAG = "QuickFixUtil";
    
    /**
     * 快速修复预览问题
     * 针对预览卡顿和不一致问题进行修复
     * 
     * @param player 要修复的播放器
     */
    public static void quickFixPreview(InternalMediaCodecPlayerV3 player) {
        Log.i(TAG, "=== 开始快速修复预览问题 ===");
        
        try {
            // 步骤1: 立即执行紧急修复
            Log.i(TAG, "步骤1: 执行紧急修复");
            // The emergency fix runs first, and the sleeps that follow give each setting time to
            // act before the next one is applied.
            player.applyEmergencyFix();
            
            // 步骤2: 等待一小段时间，观察效果
            Thread.sleep(500);
            
            // 步骤3: 尝试外部时钟对齐
            Log.i(TAG, "步骤2: 尝试外部时钟对齐");
            player.setClockStrategy(ClockAlignmentStrategy.EXTERNAL_CLOCK);
            // The tolerance is set after the strategy, in the same order used throughout this
            // class.
            player.setTolerance(200L); // 适中的容错时间
            
            // 步骤4: 再次观察
            Thread.sleep(500);
            
            // No call follows this log, so a run with no exception leaves EXTERNAL_CLOCK with
            // tolerance 200 in place.
            Log.i(TAG, "步骤3: 如果问题持续，保持无同步模式");
            
            Log.i(TAG, "快速修复完成");
            
        } catch (Exception e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here for the caller to see.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            Log.e(TAG, "快速修复失败: " + e.getMessage());
            
            // 最后的保守方案：切换到无同步模式
            try {
                // This fallback has its own try, so if the switch to NO_SYNC also fails it is only
                // logged and nothing is thrown to the caller.
                player.setClockStrategy(ClockAlignmentStrategy.NO_SYNC);
                Log.w(TAG, "强制切换到无同步模式");
            } catch (Exception ex) {
                Log.e(TAG, "强制切换失败: " + ex.getMessage());
            }
        }
    }
    
    /**
     * 检查并修复时间基准问题
     * 无同步模式下切换到外部时钟模式
     * 
     * @param player 要检查的播放器
     */
    public static void checkClockBaseline(InternalMediaCodecPlayerV3 player) {
        Log.i(TAG, "=== 检查并修复时间基准问题 ===");

        try {
            // 获取当前策略和状态
            ClockAlignmentStrategy strategy = player.getClockStrategy();
            Log.i(TAG, "当前策略: " + strategy.getDisplayName());
            Log.i(TAG, "当前统计: " + player.getClockStats());
            // 检查是否需要切换策略
            if (strategy == ClockAlignmentStrategy.NO_SYNC) {
                Log.i(TAG, "当前为无同步模式，尝试切换到外部时钟模式");
                player.setClockStrategy(ClockAlignmentStrategy.EXTERNAL_CLOCK);
                player.setTolerance(100L); // 较小的容错时间
            }
        } catch (Exception e) {
            // The fallback below has no try of its own, so an exception from it propagates to the
            // caller.
            Log.e(TAG, "检查时间基准失败: " + e.getMessage());
            // 最后的保守方案：切换到无同步模式
            player.setClockStrategy(ClockAlignmentStrategy.NO_SYNC);
        }
    }
    
    /**
     * 根据错误类型快速修复
     * 
     * @param player 要修复的播放器
     * @param errorType 错误类型
     */
    public static void fixByErrorType(InternalMediaCodecPlayerV3 player, String errorType) {
        Log.i(TAG, "=== 根据错误类型修复: " + errorType + " ===");
        
        // Matching ignores case, so "FRAME_SKIP" takes the frame_skip branch. A null errorType
        // throws NullPointerException here, after the log line has printed "null".
        switch (errorType.toLowerCase()) {
            case "large_offset":
                // 大时间偏差错误处理
                Log.i(TAG, "检测到大偏移量错误，重置时间基准");
                // Only the strategy changes here, so any tolerance set earlier stays as it was.
                player.setClockStrategy(ClockAlignmentStrategy.NO_SYNC);
                break;

            case "frame_skip":
                // 帧跳过错误处理 - 使用视频主时钟
                Log.i(TAG, "检测到帧跳过错误，增加容错时间");
                player.setClockStrategy(ClockAlignmentStrategy.VIDEO_MASTER);
                player.setTolerance(300L); // 增加容错时间
                break;

            case "sync_error":
                // 同步错误处理 - 使用音频主时钟
                Log.i(TAG, "检测到同步错误，使用音频主时钟");
                player.setClockStrategy(ClockAlignmentStrategy.AUDIO_MASTER);
                player.setTolerance(150L); // 设置稍大的容错时间
                break;

            case "network_unstable":
                // 网络不稳定时使用自适应模式
                Log.i(TAG, "检测到网络不稳定，使用自适应模式");
                player.setClockStrategy(ClockAlignmentStrategy.ADAPTIVE_CLOCK);
                player.setTolerance(250L); // 适应网络波动的容错时间
                break;

            default:
                // 未知错误类型使用默认策略
                Log.i(TAG, "使用默认修复策略");
                // Unknown types run the full quick fix, which blocks for about one second.
                quickFixPreview(player);
                break;
        }
    }
    
    /**
     * 渐进式修复策略
     * 依次切换不同的同步模式
     * 
     * @param player 要修复的播放器
     */
    public static void progressiveFix(InternalMediaCodecPlayerV3 player) {
        Log.i(TAG, "=== 开始渐进式修复 ===");
        
        try {
            // 阶段1: 无同步模式
            Log.i(TAG, "阶段1: 无同步模式");
            player.setClockStrategy(ClockAlignmentStrategy.NO_SYNC);
            // Each phase is held for one second, so a run with no exception takes about three
            // seconds.
            Thread.sleep(1000);
            
            // 阶段2: 外部时钟对齐
            Log.i(TAG, "阶段2: 外部时钟模式");
            player.setClockStrategy(ClockAlignmentStrategy.EXTERNAL_CLOCK);
            player.setTolerance(150L);
            Thread.sleep(1000);
            
            // 阶段3: 自适应模式
            Log.i(TAG, "阶段3: 自适应模式");
            player.setClockStrategy(ClockAlignmentStrategy.ADAPTIVE_CLOCK);
            player.setTolerance(200L);
            Thread.sleep(1000);
            
            // No selection follows this log, so the player is left in ADAPTIVE_CLOCK with
            // tolerance 200.
            Log.i(TAG, "阶段4: 选择最佳模式");
            
        } catch (Exception e) {
            // Also reached when a sleep is interrupted, so the sequence can stop partway and end
            // in NO_SYNC; the interrupt is kept for the caller.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            Log.e(TAG, "渐进式修复失败: " + e.getMessage());
            // 回退到最保守的模式
            player.setClockStrategy(ClockAlignmentStrategy.NO_SYNC);
        }
    }
}
