/*
 * Mutable holder for an integer error code plus an optional extra object, which stays null when
 * the one-argument constructor is used.
 */
package com.drabevan.module.player;

/**
 * 播放器上下文的错误信息
 */
public class PlayerContextErrorInfo {
    /**
     * 错误码
     */
    public int errorCode;
    /**
     * 带出的错误
     */
    public Object extra;

    public PlayerContextErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public PlayerContextErrorInfo(int errorCode, Object extra) {
        this.errorCode = errorCode;
        this.extra = extra;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Prints as PlayerError{errorCode=..., extra=...}, with extra shown as null when unset.
        return "PlayerError{" +
                "errorCode=" + errorCode +
                ", extra=" + extra +
                '}';
    }
}
