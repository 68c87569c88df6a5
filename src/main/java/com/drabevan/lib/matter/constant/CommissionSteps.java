/*
 * Numbers the stages of pairing and commissioning a device, rising from 0 for pairing to 5 for
 * commissioning complete, so a higher value means a later stage. INSTANCE holds no state; the
 * constants are read statically.
 */
package com.drabevan.lib.matter.constant;

import org.jetbrains.annotations.NotNull;

/**
 * 配网过程状态常量类
 *
 */
public final class CommissionSteps {
    public static final @NotNull CommissionSteps INSTANCE = new CommissionSteps();

    /**
     * 设备配对阶段
     */
    public static final int COMMISSION_STEP_PARING = 0;

    /**
     * 设备配对成功
     */
    public static final int COMMISSION_STEP_PAIR_COMPLETE = 1;

    /**
     * 设备配网中
     */
    public static final int COMMISSION_STEP_COMMISSIONING = 2;

    /**
     * 认证设备中
     */
    public static final int COMMISSION_STEP_VERIFYING_CERTS = 3;

    /**
     * 认证设备成功
     */
    public static final int COMMISSION_STEP_VERIFY_CERTS_COMPLETE = 4;

    /**
     * 配置完成
     */
    public static final int COMMISSION_STEP_COMMISSIONING_COMPLETE = 5;

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private CommissionSteps() {}
}
