/*
 * String name of a sync scope, kept as a constant on a singleton holder; it is a value that can be
 * passed as the scope argument of PluginSyncStateDao.getByScope.
 */
package com.evririo.aqaralife.plugin.db;

import org.jetbrains.annotations.NotNull;

public final class PluginSyncScope {
    @NotNull
    public static final String DEVICE_PLUGIN_MAPPING = "device_plugin_mapping";

    @NotNull
    public static final PluginSyncScope INSTANCE = new PluginSyncScope();

    private PluginSyncScope() {
    }
}
