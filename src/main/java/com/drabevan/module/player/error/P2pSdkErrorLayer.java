/*
 * Error layer with base 320000 that gives every code the same fixed message.
 */
package com.drabevan.module.player.error;

public class P2pSdkErrorLayer extends ErrorLayer{
    @Override
    public int getBaseCode() {
        return 320000;
    }

    @Override
    public String getMessage(int errorCode) {
        return "unknown error.";
    }
}
