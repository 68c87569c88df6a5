/*
 * Registry that maps a call type to an IJsCallHandler, registered either directly or through a
 * Function0 factory. getHandler returns null for a type it cannot resolve, and getRegisteredTypes
 * lists the keys.
 */
package com.drabevan.module.web.js.handler;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IJsCallHandlerRegistry {
    void register(@NotNull String type, @NotNull IJsCallHandler handler);

    void registerFactory(@NotNull String type, @NotNull Function0<? extends IJsCallHandler> factory);

    void clear();

    @NotNull Set<String> getRegisteredTypes();

    @Nullable IJsCallHandler getHandler(@NotNull String type);
}
