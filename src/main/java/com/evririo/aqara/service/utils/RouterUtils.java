/*
 * Holds route path strings, two full paths and one slash-bounded group segment, each marked not
 * null.
 */
package com.evririo.aqara.service.utils;

import org.jetbrains.annotations.NotNull;

public final class RouterUtils {

    @NotNull
    public static final String WEB_ACTIVITY = "/module_core/WebActivity";
    @NotNull
    public static final String GROUP_MOUDLE_WEB = "/common_web/";
    @NotNull
    public static final String WEB_FRAGMENT = "/web/WebActivity/fragment";
}
