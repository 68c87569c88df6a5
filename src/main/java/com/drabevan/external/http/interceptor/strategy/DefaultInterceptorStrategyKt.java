/*
 * Holds the HTTP method name GET as a shared string constant.
 */
package com.drabevan.external.http.interceptor.strategy;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("all")
public final class DefaultInterceptorStrategyKt {

    @NotNull
    public static final String METHOD_GET = "GET";
}
