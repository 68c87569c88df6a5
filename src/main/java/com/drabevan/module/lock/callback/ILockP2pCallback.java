/*
 * Callback for lock P2P results: an error code, an exception, or a result object.
 */
package com.drabevan.module.lock.callback;

import org.jetbrains.annotations.NotNull;

public interface ILockP2pCallback {
    void onP2pError(int req);
    void onError(@NotNull  Exception e);
    boolean callback(@NotNull  Object o);
}
