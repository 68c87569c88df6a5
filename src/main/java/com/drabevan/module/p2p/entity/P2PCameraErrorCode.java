/*
 * Integer result codes for camera sessions. Codes 0 to 8 cover general outcomes, and lock-related
 * codes sit above LOCK_ERROR_BASE.
 */
package com.drabevan.module.p2p.entity;

public class P2PCameraErrorCode {

    //没有差错
    public static final int NO_ERROR = 0;
    //设备不在线
    public static final int DEVICE_NOT_ONLINE = 1;
    //密码错误
    public static final int PASSWORD_ERROR = 2;
    //视频没有开启
    public static final int VIDEO_OFF = 3;
    //登录请求超时
    public static final int TIME_OUT = 4;
    //没有网络，就是本地网络
    public static final int  NO_NETWORK= 5;
    //其他之前没有考虑到的错误
    public static final int OTHER_ERROR = 6;
    //需要强制升级
    public static final int NEED_FORCE_UPDATE = 7;
    // 连接数超过最大限制
    public static final int MAX_SESSION_ERROR = 8;

    /**
     * Lock codes are offsets from this base, so LOCK_ERROR_HTTP is 1007, LOCK_ERROR_P2P is 1008
     * and LOCK_ERROR_STREAM is 1009, clear of the 0 to 8 range.
     */
    public static final int LOCK_ERROR_BASE = 1000;
    //lock--http error
    public static final int LOCK_ERROR_HTTP  = LOCK_ERROR_BASE + 7;
    //lock--p2p error
    public static final int LOCK_ERROR_P2P  = LOCK_ERROR_BASE + 8;
    //lock--stream error
    public static final int LOCK_ERROR_STREAM  = LOCK_ERROR_BASE + 9;


}
