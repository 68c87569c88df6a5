/*
 * Holds the route path for the space selection screen as a constant on a singleton that cannot be
 * instantiated elsewhere.
 */
package com.evririo.aqaralife.space;

import org.jetbrains.annotations.NotNull;

public final class SpaceRouter {
    @NotNull
    public static final String SELECT_SPACE_ACTIVITY = "/space/select";
    public static final SpaceRouter INSTANCE = new SpaceRouter();
    private SpaceRouter() {
    }
}
