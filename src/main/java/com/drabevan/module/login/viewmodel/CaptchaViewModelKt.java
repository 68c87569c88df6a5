/*
 * Constants for the verification-code flow: the countdown length, an offline error code, and
 * string event keys for check, send, change, unbind and registration success.
 */
package com.drabevan.module.login.viewmodel;

import org.jetbrains.annotations.NotNull;

/**
 * These are compile-time constants, so callers embed their values when built, and an edit here
 * only takes effect once those callers are rebuilt.
 */
public final class CaptchaViewModelKt {

    /**
     * 验证码倒计时重置时间
     */
    public static final int MAX_COUNT_TIMES = 60;

    /**
     * 离线错误码
     */
    public static final int OFFLINE_ERROR_CODE = 820;

    /**
     * 更换手机号码校验码成功
     */
    @NotNull
    public static final String EVENT_CHECK_CODE_CHANGE_VERIFY = "check_code_change_verify";

    /**
     * 解除绑定校验码验证成功
     */
    @NotNull
    public static final String EVENT_CHECK_CODE_UNBIND_VERIFY = "check_code_unbind_verify";

    /**
     * 验证码检测通过后/验证码发送成功
     */
    @NotNull
    public static final String EVENT_CODE_CHECK_SUCCESS = "event_code_check_success";

    /**
     * 修改成功
     */
    @NotNull
    public static final String EVENT_CHANGE_SUCCESS = "event_change_success";

    /**
     * 注册成功
     */
    @NotNull
    public static final String EVENT_REGISTER_SUCCESS = "event_register_success";

}
