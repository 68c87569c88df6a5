/*
 * Bridges LAN-link state and gateway logs: per-gateway state listeners, a connection check, log
 * fetch and delete, and spec config and description lookups. Asynchronous results arrive as
 * strings.
 */
package com.drabevan.arn;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface IRNLanLinkBridge {

    /**
     * The listener is a Kotlin Function1, so a Java implementation must return Unit.INSTANCE from
     * invoke.
     */
    void addLanLinkStateListener(@NotNull String gatewayId, @NotNull Function1<? super String, Unit> listener);

    /**
     * Removal is keyed by the gateway id alone, not by the listener instance.
     */
    void removeLanLinkStateListener(@NotNull String gatewayId);

    boolean isLanLinkConnected();

    boolean isSupportLanLinkLog(@NotNull HashMap<String, Object> params);

    void fetchLog(@NotNull HashMap<String, Object> params, @NotNull Function1<? super String, Unit> callback);

    void deleteLog(@NotNull HashMap<String, Object> params, @NotNull Function1<? super String, Unit> callback);

    void fetchAllLogSpecConfig(@NotNull Function1<? super String, Unit> callback);

    @NotNull
    String[] getSpecDescLocal(@NotNull HashMap<String, Object> params);
}
