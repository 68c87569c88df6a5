/*
 * Holds the auto-pause timing: with the defaults a 20000 ms countdown starts at 160000 ms of a
 * 180000 ms video and shows 20 seconds. disabledForToday is declared outside the constructor, so
 * equals and copy ignore it and a copy starts with it false.
 */
package com.drabevan.module.camera.autopause

/**
 * 自动暂停配置
 * 
 * 定义自动暂停功能的时长和倒计时设置
 */
data class AutoPauseConfig(
    // 总视频时长（毫秒）
    val totalDuration: Long = 180000L,
    
    // 倒计时时长（毫秒）
    val countdownDuration: Long = 20000L
) {
    /**
     * 倒计时时长（秒）
     */
    val countdownDurationSeconds: Int
        get() = (countdownDuration / 1000).toInt()
    
    /**
     * 倒计时显示时间点（毫秒）
     */
    val countdownShowTime: Long
        get() = totalDuration - countdownDuration
    
    /**
     * 临时关闭状态（当日有效，内存中）
     */
    internal var disabledForToday = false
    
    companion object {
        // SharedPreferences 文件名
        const val SP_FILE_NAME = "camera_auto_pause_sp"
        
        // 临时关闭日期的 key
        const val SP_KEY_DISABLED_DATE = "auto_pause_disabled_date"
    }
    
    /**
     * 验证配置是否有效
     */
    fun isValid(): Boolean {
        // Requiring totalDuration above countdownDuration keeps countdownShowTime positive, e.g.
        // 180000 - 20000 = 160000.
        return totalDuration > countdownDuration && countdownDuration > 0
    }
}
