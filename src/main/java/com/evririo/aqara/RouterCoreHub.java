/*
 * Route constants for the core module, declared both on the interface and on a nested Companion
 * reached through the companion field. The two copies hold identical strings, so a change must be
 * made in both places.
 */
package com.evririo.aqara;

import org.jetbrains.annotations.NotNull;

public interface RouterCoreHub {

    public static final class Companion {

        @NotNull
        public static final String GROUP_MODULE_CORE = "/module_core/";

        @NotNull
        public static final String WEB_ACTIVITY = "/module_core/WebActivity";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    @NotNull
    public static final Companion companion = Companion.INSTANCE;

    @NotNull
    public static final String GROUP_MODULE_CORE = "/module_core/";

    @NotNull
    public static final String WEB_ACTIVITY = "/module_core/WebActivity";
}
