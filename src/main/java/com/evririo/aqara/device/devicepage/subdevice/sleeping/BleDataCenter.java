/*
 * Declares three operations: initData, which takes a non-null Kotlin no-argument callback
 * returning Unit, then startConnect and disconnect.
 */
package com.evririo.aqara.device.devicepage.subdevice.sleeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface BleDataCenter {
    void initData(@NotNull Function0<Unit> callback);
    void startConnect();
    void disconnect();
}
