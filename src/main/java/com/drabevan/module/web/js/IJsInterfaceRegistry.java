/*
 * Registry of script-facing interfaces keyed by name, which accepts either a ready instance or a
 * Function0 factory that builds one. getInterface returns null for a name it cannot resolve,
 * getRegisteredKeys lists the names, and clear empties the registry.
 */
package com.drabevan.module.web.js;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IJsInterfaceRegistry {
    void register(@NotNull String nameForJs, @NotNull IJavascriptInterface javascriptInterface);

    void registerFactory(@NotNull String nameForJs, @NotNull Function0<? extends IJavascriptInterface> factory);

    void clear();

    @NotNull Set<String> getRegisteredKeys();

    @Nullable IJavascriptInterface getInterface(@NotNull String nameForJs);
}
