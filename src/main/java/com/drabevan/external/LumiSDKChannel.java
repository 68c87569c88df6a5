/*
 * Holds two channel name constants and one shared instance; the private constructor stops other
 * instances being made.
 */
package com.drabevan.external;

import org.jetbrains.annotations.NotNull;

public final class LumiSDKChannel {
    @NotNull
    public static final String CHANNEL_AQARA_HOME = "Aqara Home";
    @NotNull
    public static final String CHANNEL_AQARA_TOOL = "Aqara Tool";
    @NotNull
    public static final LumiSDKChannel INSTANCE = new LumiSDKChannel();

    private LumiSDKChannel() {
    }
}
