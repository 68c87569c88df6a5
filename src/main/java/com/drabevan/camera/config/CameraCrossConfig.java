/*
 * Holds two process-wide strings, a country prefix and a settings JSON, in static fields reached
 * through the INSTANCE object.
 */
package com.drabevan.camera.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CameraCrossConfig {

    @NotNull
    public static final CameraCrossConfig INSTANCE = new CameraCrossConfig();

    /**
     * 当前所在国家
     */
    @Nullable
    private static String currentCountryPrefix = "";

    /**
     * 设置json
     */
    @Nullable
    private static String settingJson = "";

    private CameraCrossConfig() {
    }

    @Nullable
    public final String getCurrentCountryPrefix() {
        return currentCountryPrefix;
    }

    /**
     * Accepts null, so both getters may return null even though each field starts as an empty
     * string.
     */
    public final void setCurrentCountryPrefix(@Nullable String currentCountryPrefix) {
        CameraCrossConfig.currentCountryPrefix = currentCountryPrefix;
    }

    @Nullable
    public final String getSettingJson() {
        return settingJson;
    }

    public final void setSettingJson(@Nullable String settingJson) {
        CameraCrossConfig.settingJson = settingJson;
    }
}
