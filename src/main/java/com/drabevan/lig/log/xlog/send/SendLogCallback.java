/*
 * Single-method callback that hands back an int and a byte array.
 */
package com.drabevan.lig.log.xlog.send;

public interface SendLogCallback {
    void onLogResult(int i, byte[] bytes);
}
