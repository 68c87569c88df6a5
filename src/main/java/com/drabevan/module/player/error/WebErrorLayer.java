/*
 * Web error layer: base 100000, and every code gets the same fixed message.
 */
package com.drabevan.module.player.error;

public class WebErrorLayer extends ErrorLayer {
    @Override
    public int getBaseCode() {
        return 100000;
    }

    @Override
    public String getMessage(int errorCode) {
        return "unknown error.";
    }
}
