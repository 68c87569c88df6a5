/*
 * Route paths for two native pages, each with a fragment variant built by appending a private
 * suffix.
 */
package com.drabevan.arn.common.constants;

import org.jetbrains.annotations.NotNull;

public final class RNNativePageRouter {

    /**
     * Private so that callers use only the composed routes, never the suffix on its own.
     */
    @NotNull
    private static final String RN_NATIVE_PAGE_FRAGMENT_SUFFIX = "/fragment";

    @NotNull
    public static final RNNativePageRouter INSTANCE = new RNNativePageRouter();

    @NotNull
    public static final String RN_NATIVE_PAGE_ROUTER_PATH_ACCESS_ACTIVITY = "/lm_rn/page/access_page";

    @NotNull
    public static final String RN_NATIVE_PAGE_ROUTER_PATH_MAIN_ACTIVITY = "/lm_rn/page/main_page";

    /**
     * Compile-time concatenation that resolves to /lm_rn/page/access_page/fragment, so changing
     * either part changes this route.
     */
    @NotNull
    public static final String RN_NATIVE_PAGE_ROUTER_PATH_ACCESS_ACTIVITY_FRAGMENT =RN_NATIVE_PAGE_ROUTER_PATH_ACCESS_ACTIVITY
            + RN_NATIVE_PAGE_FRAGMENT_SUFFIX;

    @NotNull
    public static final String RN_NATIVE_PAGE_ROUTER_PATH_MAIN_ACTIVITY_FRAGMENT = RN_NATIVE_PAGE_ROUTER_PATH_MAIN_ACTIVITY
            + RN_NATIVE_PAGE_FRAGMENT_SUFFIX;

    private RNNativePageRouter() {}
}
