/*
 * Routes a script call, given as a type, its data and a JsCallContext, to registered
 * IJsCallHandler instances and returns a boolean result. Handlers can be added, removed, cleared
 * and listed.
 */
package com.drabevan.module.web.js.handler;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IJsCallDispatcher {
    boolean dispatch(@NotNull String type, @NotNull String data, @NotNull JsCallContext ctx);

    void registerHandler(@NotNull IJsCallHandler handler);

    void unregisterHandler(@NotNull IJsCallHandler handler);

    void clearHandlers();

    @NotNull List<IJsCallHandler> getHandlers();
}
