/*
 * Mutable lockout settings and failure timestamps, read and written only through public fields,
 * with no logic of its own.
 */
package com.drabevan.arn.pkgs.ahp2pplayer;

public class PwdLockedInfo {
    public boolean enabled = true;         // 是否启用锁定逻辑
    public int maxRetryCount = 5;          // 最大尝试次数
    public long lockDurationMillis = 60000; // 锁定时长（毫秒）
    public long firstFailTime = 0;         // 第一次失败的时间
    public long lastFailTime = 0;          // 最后一次失败的时间
}
