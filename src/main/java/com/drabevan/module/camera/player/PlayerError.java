/*
 * Holds an integer error code and an optional extra payload of any type that describe a player
 * failure. Both fields are public and mutable, and can also be reached through the getters and
 * setters.
 */
package com.drabevan.module.camera.player;

/**
 * player error
 */
public class PlayerError {

    public int errorCode;

    /**
     * Stays null when the one-argument constructor is used; toString then prints it as the word
     * null.
     */
    public Object extra;

    public PlayerError(int errorCode) {
        this.errorCode = errorCode;
    }

    public PlayerError(int errorCode, Object extra) {
        this.errorCode = errorCode;
        this.extra = extra;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getExtra() {
        return extra;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "PlayerError{" +
                "errorCode=" + errorCode +
                ", extra=" + extra +
                '}';
    }
}
