/*
 * Contract that takes a raw OkHttp Request and returns the Request to use in its place.
 */
package com.drabevan.external.http.interceptor.strategy;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("all")
public interface IInterceptorStrategy {

    @NotNull
    public Request intercept(@NotNull Request rawRequest);
}
