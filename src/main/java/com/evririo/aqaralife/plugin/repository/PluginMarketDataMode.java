/*
 * Names two data modes for the plugin market, MOCK and REMOTE; getEntries returns both, built once
 * from values().
 */
package com.evririo.aqaralife.plugin.repository;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PluginMarketDataMode {
    MOCK,
    REMOTE;

    @NotNull
    public static EnumEntries<PluginMarketDataMode> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
