/*
 * Read-only view of one security state: boolean flags for configuration, offline, device fault,
 * arming, closing, alarming, alarm confirmation and basic mode, plus two delay times whose unit
 * the interface leaves open.
 */
package com.drabevan.card.uiModel.securtiy;

public interface ISecurityGrad {

    /**
     * 是否已配置
     */
    boolean isConfigured();

    /**
     * 是否离线
     */
    boolean isOffline();

    /** 设备是否异常 */
    boolean isDeviceAbnormal();

    /**
     * 是否已开防
     */
    boolean isActivated();

    /**
     * 是否关闭
     */
    boolean isClosed();

    /** 是否正在告警中 */
    boolean isWarned();

    /**
     * 警报是否已确认
     */
    boolean isAlarmConfirmed();

    /**
     * 安防布防延时时间
     */
    long getCurrentDelayDeployTime();

    /**
     * 安防告警延时时间
     */
    long getCurrentDelayAlarmTime();

    /** 当前处于基础安防 */
    boolean isBasicSecurity();
}
