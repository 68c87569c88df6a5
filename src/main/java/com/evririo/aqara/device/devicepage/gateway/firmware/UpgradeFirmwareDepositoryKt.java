/*
 * Holds a private path prefix matching the start of the upload endpoint path.
 */
package com.evririo.aqara.device.devicepage.gateway.firmware;

import org.jetbrains.annotations.NotNull;

public final class UpgradeFirmwareDepositoryKt {
    @NotNull
    private static final String URL_PREFIX = "app/v1.0/lumi";
}
