/*
 * Provides stateless vibration helpers: a short single pulse, a pattern that alternates vibration
 * and silence for a fixed total time, and a cancel call. Each call looks up the default vibrator
 * on its own, through VibratorManager on API 31 and later or the Vibrator service before that.
 * Each call returns quietly when the context is null or no vibrator is found. cancelVibration
 * stops whatever the vibrator is playing, including a pattern started by triggerLongVibration.
 */
package com.drabevan.module.camera.ui.custom

import android.Manifest
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import androidx.annotation.RequiresPermission

object VibratorUtils {
    /**
     * 触发振动
     * @param context 上下文
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    fun triggerVibration(context: Context?) {
        if (context == null) return

        // 获取系统振动服务
        val vibrator = if (SDK_INT >= 31) {
            // On API 31+ the lookup can yield null, which flows through the safe call so that
            // nothing vibrates.
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            context.getSystemService(Vibrator::class.java)
        }

        // A null vibrator compares unequal to true, so this one check covers both a missing
        // service and hardware without a vibrator.
        if (vibrator?.hasVibrator() == true) {
            // 创建短暂振动
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    /**
     * 触发长时间重复振动
     * @param context 上下文
     * @param duration 持续时间（毫秒，默认30秒）
     * @param vibrateDuration 每次振动持续时间（毫秒，默认500ms）
     * @param interval 振动间隔（毫秒，默认500ms）
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    fun triggerLongVibration(
        context: Context?,
        duration: Long = 30 * 1000L,  // 30秒
        vibrateDuration: Long = 500L,  // 每次振动500ms
        interval: Long = 500L          // 振动间隔500ms
    ) {
        // Zero values must be rejected here, not only negative ones: with a zero vibrateDuration
        // or interval, minOf returns 0, remainingDuration never shrinks, and the loop below never
        // ends.
        if (context == null || duration <= 0 || vibrateDuration <= 0 || interval <= 0) return

        // 获取系统振动服务
        val vibrator = if (SDK_INT >= 31) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Vibrator::class.java)
        }

        if (vibrator?.hasVibrator() == true) {
            // timings and amplitudes are parallel lists and must stay the same length for
            // createWaveform.
            val timings = mutableListOf<Long>()      // 振动时间模式
            val amplitudes = mutableListOf<Int>()    // 强度模式
            val durations = mutableListOf<Long>()    // 各段时长记录

            // 初始延迟为0
            timings.add(0)
            // The leading zero-length entry at amplitude 0 makes the first real segment a
            // vibration.
            amplitudes.add(0)
            durations.add(0)

            // 交替添加振动和间隔时间
            var remainingDuration = duration
            var isVibrating = true

            // Example with duration 1200, vibrateDuration 500 and interval 500: timings become [0,
            // 500, 500, 200] with amplitudes [0, default, 0, default], and the last vibration is
            // cut to the 200 ms that remain.
            while (remainingDuration > 0) {
                if (isVibrating) {
                    // 振动时间
                    val currentVibrateDuration = minOf(vibrateDuration, remainingDuration)
                    timings.add(currentVibrateDuration)
                    amplitudes.add(VibrationEffect.DEFAULT_AMPLITUDE)  // 使用默认强度
                    durations.add(currentVibrateDuration)
                    remainingDuration -= currentVibrateDuration
                } else {
                    // 间隔时间
                    val currentInterval = minOf(interval, remainingDuration)
                    timings.add(currentInterval)
                    amplitudes.add(0)  // 静音
                    durations.add(currentInterval)
                    remainingDuration -= currentInterval
                }
                // The flag flips after every segment, so vibration and silence always alternate.
                isVibrating = !isVibrating
            }

            // 创建并执行振动效果（不重复）
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    timings.toLongArray(),
                    amplitudes.toIntArray(),
                    -1  // 不重复
                )
            )
        }
    }

    /**
     * 取消所有振动
     * @param context 上下文
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    fun cancelVibration(context: Context?) {
        if (context == null) return

        val vibrator = if (SDK_INT >= 31) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Vibrator::class.java)
        }

        // This skips the hasVibrator check, so cancel is attempted whenever any vibrator object is
        // found.
        vibrator?.cancel()
    }


}
