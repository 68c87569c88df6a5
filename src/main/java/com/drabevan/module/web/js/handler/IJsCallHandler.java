/*
 * Handler for script calls, identified by a type string, with optional metadata whose defaults
 * come from DefaultImpls. handle returns a boolean result for the given type, data and context.
 */
package com.drabevan.module.web.js.handler;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IJsCallHandler {
    boolean handle(@NotNull String type, @NotNull String data, @NotNull JsCallContext ctx);

    /**
     * The default is null rather than an empty list, so callers must tell "no list given" apart
     * from an empty one.
     */
    default @Nullable List<String> getSupportedTypes() { return DefaultImpls.getSupportedTypes(this); }

    /**
     * The default is Integer.MAX_VALUE; how this value orders handlers is left to whoever reads
     * it.
     */
    default int getPriority() { return DefaultImpls.getPriority(this); }

    final class DefaultImpls {
        public static @Nullable List<String> getSupportedTypes(@NotNull IJsCallHandler handler) {
            return null;
        }

        public static int getPriority(@NotNull IJsCallHandler handler) {
            return Integer.MAX_VALUE;
        }
    }
}
