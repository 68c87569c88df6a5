/*
 * Extends the common web provider with device-history launching. One overload takes a single
 * cloudKeys string; the other takes an attribute key array plus a long week time.
 */
package com.drabevan.common.service.web;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IChartWeb extends ICommonWeb {

    public void launchDeviceHistory(@Nullable String sdid, @Nullable String model,@Nullable String deviceName, @Nullable String cloudKeys);
    public void launchDeviceHistory(@Nullable String sdid, @Nullable String model,@Nullable String deviceName, @NotNull String[] attrKeys, long weekTime);
}
