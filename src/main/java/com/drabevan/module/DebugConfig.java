package com.drabevan.module;

/**
 * Debug switches of the media core (extra logging of frames, record lists and decoders); all off.
 */
public final class DebugConfig {
    private static final boolean DEBUG = false;

    private DebugConfig() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    public static boolean isDebugLogEnabled() {
        return DEBUG;
    }
}
