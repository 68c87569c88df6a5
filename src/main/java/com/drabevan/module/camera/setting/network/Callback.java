/*
 * Delivers a request's outcome as either a typed result or an error code with a message.
 */
package com.drabevan.module.camera.setting.network;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface Callback<T> {
    void onSuccess(T res);
    void onFailed(int code, String err);
}
