/*
 * Holds route path strings and argument key names as constants, with the web routes built by
 * concatenation and a single INSTANCE behind a private constructor.
 */
package com.drabevan.module.web;

import org.jetbrains.annotations.NotNull;

public final class RouterHub {

    @NotNull
    public static final String GROUP_MODULE_WEB = "/lm_module_web/";

    @NotNull
    public static final String WEB_ACTIVITY = GROUP_MODULE_WEB + "webActivity";

    @NotNull
    public static final String WEB_FRAGMENT = WEB_ACTIVITY + "/fragment";


    // 参数配置KEY
    @NotNull
    public static final String KEY_URL = "url";

    @NotNull
    public static final String KEY_TITLE = "title";

    @NotNull
    public static final String KEY_HIDE_TITLE_BAR = "hideTitleBar";

    @NotNull
    public static final String KEY_SHOW_FRONT_PAGE = "showFrontPage";

    @NotNull
    public static final String KEY_ENABLE_JS_CALL_HANDLER = "enableJsCallHandler";

    @NotNull
    public static final String KEY_JS_INTERFACE_KEYS = "jsInterfaceKeys";

    @NotNull
    public static final String KEY_ENABLE_LIFECYCLE_JS = "enableLifecycleJs";

    @NotNull
    public static final String KEY_IS_FULL_SCREEN = "isFullScreen";

    @NotNull
    public static final String KEY_DISABLE_ZOOM_CONTROLS = "disableZoomControls";


    @NotNull
    public static final RouterHub INSTANCE = new RouterHub();

    private RouterHub() {}
}
