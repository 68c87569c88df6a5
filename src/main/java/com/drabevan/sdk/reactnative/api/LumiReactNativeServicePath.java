/*
 * Route paths resolved through the routing library. The bridge service and the page-router action
 * share the /lm_rn/ group, while the touch listener sits under /app/rn/.
 */
package com.drabevan.sdk.reactnative.api;

import org.jetbrains.annotations.NotNull;

public final class LumiReactNativeServicePath {

    private LumiReactNativeServicePath() {}

    @NotNull
    public static final LumiReactNativeServicePath INSTANCE = new LumiReactNativeServicePath();

    /**
     * React Native service path
     */

    @NotNull
    public static final String SERVICE_PATH = "/lm_rn/service/bridge";

    /**
     * React Native actions path
     */

    @NotNull
    public static final String LUMI_RN_PAGE_ROUTER = "/lm_rn/actions/page_router";

    @NotNull
    public static final String LUMI_RN_TOUCH_LISTENER = "/app/rn/touch_listener";

}
