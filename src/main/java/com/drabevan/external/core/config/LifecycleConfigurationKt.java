/*
 * Exposes one shared, non-null string constant that holds a foreground-or-background event key.
 */
package com.drabevan.external.core.config;

import org.jetbrains.annotations.NotNull;

/**
 * 应用生命周期监听配置
 *
 */

@SuppressWarnings("all")
public final class LifecycleConfigurationKt {

    @NotNull
    public static final String BACKGROUND_STATUS = "event_foreground_or_background";
}
