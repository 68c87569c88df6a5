/*
 * Holds the shared parameter keys for a device's id and model, reached through a single instance.
 */
package com.drabevan.sdk.device.function.common;

import org.jetbrains.annotations.NotNull;

public final class DeviceFunctionParams {
    @NotNull
    public static final DeviceFunctionParams INSTANCE = new DeviceFunctionParams();

    @NotNull
    public final static String KEY_DEVICE_ID = "did";

    @NotNull
    public final static String KEY_DEVICE_MODEL = "model";

    private DeviceFunctionParams() {
    }

}
