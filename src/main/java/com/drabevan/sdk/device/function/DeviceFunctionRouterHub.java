/*
 * Holds the router path strings for device-function screens, all built on one shared prefix. Each
 * fragment route adds "/fragment" to its page route; for example, the Matter pairing fragment
 * route is "/lm_device_function/matter/pair/main/fragment".
 */
package com.drabevan.sdk.device.function;

import org.jetbrains.annotations.NotNull;

public final class DeviceFunctionRouterHub {
    @NotNull
    public static final DeviceFunctionRouterHub INSTANCE = new DeviceFunctionRouterHub();

    @NotNull
    private static final String ROUTER_DEVICE_FUNCTION = "/lm_device_function";

    // Matter
    @NotNull
    private static final String FRAGMENT_SUFFIX = "/fragment";
    @NotNull
    public static final String ROUTE_MATTER_PAIR_MAIN = ROUTER_DEVICE_FUNCTION + "/matter/pair/main";
    @NotNull
    public static final String ROUTE_MATTER_PAIR_MAIN_FRAGMENT = ROUTE_MATTER_PAIR_MAIN + FRAGMENT_SUFFIX;

    @NotNull
    public static final String ROUTE_REPLACE_GATEWAY = ROUTER_DEVICE_FUNCTION + "/replace_gateway";
    @NotNull
    public static final String ROUTE_REPLACE_GATEWAY_FRAGMENT = ROUTE_REPLACE_GATEWAY + FRAGMENT_SUFFIX;

    /**
     * The private constructor means INSTANCE is the only object of this class.
     */
    private DeviceFunctionRouterHub() {

    }
}
