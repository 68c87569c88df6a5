/*
 * Shared constants for tablet fragment routing. They are three integer fragment add modes, whole
 * (0), left (1) and right (2), and the string keys for launch mode, pad and fragment container
 * paths, root flag, add mode, flags, target path and the tablet flag. Users must keep the same key
 * strings on both the writing and reading side.
 */
package com.drabevan.module.router.interceptor;

import org.jetbrains.annotations.NotNull;

public final class TabletInterceptorKt {
    public static final int ROUTER_FRAGMENT_ADD_WHOLE = 0;
    public static final int ROUTER_FRAGMENT_ADD_LEFT = 1;
    public static final int ROUTER_FRAGMENT_ADD_RIGHT = 2;

    @NotNull
    public static final String ROUTER_FRAGMENT_LAUNCH_MODE_KEY = "router_fragment_launch_mode";

    @NotNull
    public static final String ROUTER_PAD_CONTAINER_PATH_KEY = "router_pad_container_path";

    @NotNull
    public static final String ROUTER_FRAGMENT_ROOT_KEY = "router_fragment_is_root";

    @NotNull
    public static final String ROUTER_FRAGMENT_ADD_MODE_KEY = "router_fragment_add_mode";

    @NotNull
    public static final String ROUTER_FRAGMENT_CONTAINER_PATH_KEY = "router_fragment_container_path";

    @NotNull
    public static final String ROUTER_FRAGMENT_FLAGS = "router_fragment_flags";

    @NotNull
    public static final String PATH_KEY = "router_fragment_target_path";

    @NotNull
    public static final String ROUTER_IS_TABLET = "router_is_tablet";
}
