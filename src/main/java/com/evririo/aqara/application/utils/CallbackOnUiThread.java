/*
 * Adapts Callback so that subclasses handle outcomes in onSuccessUi and onFailedUi. onSuccess and
 * onFailed post a Runnable to MainLooperHelper's handler, so the Ui methods run on that handler's
 * thread rather than on the caller's.
 */
package com.evririo.aqara.application.utils;

import android.text.TextUtils;

import com.drabevan.module.web.utils.MainLooperHelper;

public abstract class CallbackOnUiThread<T> implements Callback<T> {

    public abstract void onSuccessUi(T result);

    public abstract void onFailedUi(int error, String msg);

    public final void runOnUiThread(Runnable runnable) {
        MainLooperHelper.getInstance().getHandler().post(runnable);
    }

    @Override
    public void onSuccess(final T result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallbackOnUiThread.this.onSuccessUi(result);
            }
        });
    }

    @Override
    public void onFailed(final int error, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or null message is replaced with "Unknown", so onFailedUi always
                // receives text.
                CallbackOnUiThread.this.onFailedUi(error, TextUtils.isEmpty(msg) ? "Unknown" : msg);
            }
        });
    }
}
