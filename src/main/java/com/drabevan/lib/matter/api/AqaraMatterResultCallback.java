/*
 * Delivers a request's outcome: a typed result to onSuccess, or a nullable code and message to
 * onError.
 */
package com.drabevan.lib.matter.api;

import org.jetbrains.annotations.Nullable;

public interface AqaraMatterResultCallback<T> {

    /**
     * 请求成功
     */
    void onSuccess(T result);

    /**
     * 请求失败
     */
    void onError(@Nullable String code,@Nullable String message);

}
