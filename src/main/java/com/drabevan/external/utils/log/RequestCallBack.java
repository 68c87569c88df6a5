/*
 * Receives a request's result: typed data on success, or a code and message on failure.
 */
package com.drabevan.external.utils.log;

public interface RequestCallBack<T> {

    void onSuccess(T data);

    void onFailed(int code, String msg);

    /**
     * Empty default, so implementers override it only to follow progress.
     */
    default void onProgress(long lenWrite, long lenAll) {
    }
}
