/*
 * Integer constants for the camera-context error layer, each BASE_CODE plus a small offset;
 * ErrorLayer.obtainErrorInfo(2, n) yields 700000 + n.
 */
package com.drabevan.module.player.error;

public class ErrorCode {

    /**
     * 基本错误码
     */
    public static final int BASE_CODE = 700000;

    /**
     * 摄像头不在线
     */
    public static final int CAMERA_OFFLINE = 700001;

    /**
     * 摄像机已经设置密码，需要输入密码
     */
    public static final int PASSWORD_SET = 700002;
    /**
     * Same value as PASSWORD_SET, so the two names are interchangeable, but both cannot be case
     * labels in one switch (duplicate label compile error).
     */
    public static final int PASSWORD_REQUIRED = 700002;

    /**
     * 摄像机已经休眠，需要唤醒
     */
    public static final int CAMERA_SLEEPING = 700003;

    /**
     * 连接超时了
     */
    public static final int CONNECT_TIMEOUT = 700004;

    /**
     * 当前无可用的网络连接
     */
    public static final int NO_NETWORK = 700005;

    /**
     * 其它未知错误
     */
    public static final int UNKNOWN_ERROR = 700006;


    /**
     * None of the ERROR_ constants has a message in CameraContextErrorLayer.getMessage, which
     * returns "" for them.
     */
    public static final int ERROR_700008 = 700008;


    public static final int ERROR_700007 = 700007;


    public static final int ERROR_701007 = 701007;


    public static final int ERROR_701008 = 701008;


    public static final int ERROR_701009 = 701009;
}
