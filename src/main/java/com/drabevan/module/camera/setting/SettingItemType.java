/*
 * Declares item type constants for settings lists. NORMAL is 0, reachable both on the interface
 * and through the Companion holder, whose private constructor allows only the one instance.
 */
package com.drabevan.module.camera.setting;

import org.jetbrains.annotations.NotNull;

public interface SettingItemType {
    int NORMAL = 0;
    @NotNull
    public static final SettingItemType.Companion Companion = new Companion();

    public static final class Companion {
        public static final int NORMAL = 0;

        private Companion() {
        }
    }
}
