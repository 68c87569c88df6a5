/*
 * Holds only two private string constants, "param1" and "param2", with no methods.
 */
package com.drabevan.module.camera.setting.fence;

import org.jetbrains.annotations.NotNull;

public final class TestFragmentKt {
    @NotNull
    private static final String ARG_PARAM1 = "param1";
    @NotNull
    private static final String ARG_PARAM2 = "param2";
}
