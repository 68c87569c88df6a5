/*
 * Holds six dotted path strings, each made of four numeric parts and named as attributes or
 * commands, for callers to reference. The constructor is private, so the single INSTANCE created
 * in the static block is the only one, and it carries no state.
 */
package com.drabevan.sdk.device.function.matter.utils;

import org.jetbrains.annotations.NotNull;

public final class MatterAqaraLinkConstants {
    @NotNull
    public static final MatterAqaraLinkConstants INSTANCE;
    @NotNull
    public static final String PID_MATT_PATH_ATTR = "0.128.33048.1";
    @NotNull
    public static final String VID_MATT_PATH_ATTR = "0.128.32899.1";
    @NotNull
    public static final String OPEN_COMMISSIONING_WINDOW_CMD = "1.173.35001.0";
    @NotNull
    public static final String FABRIC_LIST_ATTR = "1.173.33059.1";
    @NotNull
    public static final String PAIRING_STATUS_ATTR = "1.173.33060.1";
    @NotNull
    public static final String DELETE_FABRIC_CMD = "1.173.35004.0";

    private MatterAqaraLinkConstants() {
    }

    static {
        MatterAqaraLinkConstants instance = new MatterAqaraLinkConstants();
        INSTANCE = instance;
    }
}
