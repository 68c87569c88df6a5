/*
 * Receives the outcome of an asynchronous call, either a result through onSuccess or a code and
 * message through onFailed.
 */
package com.evririo.aqara.application.utils;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface Callback<T> {

    void onSuccess(T result);

    void onFailed(int error, String msg);
}
