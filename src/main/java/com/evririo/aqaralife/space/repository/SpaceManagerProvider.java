/*
 * Global access point that builds one DefaultSpaceManager on the first getManager call and returns
 * that same instance afterwards.
 */
package com.evririo.aqaralife.space.repository;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

/**
 * 空间管理器的全局入口
 */
public final class SpaceManagerProvider {
    public static final SpaceManagerProvider INSTANCE = new SpaceManagerProvider();
    /**
     * Kotlin lazy defaults to synchronized mode, so concurrent first calls still create only one
     * manager.
     */
    private static final Lazy manager = LazyKt.lazy(() -> {
        return new DefaultSpaceManager();
    });
    
    private SpaceManagerProvider() {
    }
    
    public static @NotNull SpaceManager getManager() {
        return (SpaceManager)manager.getValue();
    }
}
