/*
 * Lists where a resolved plugin choice came from: the user's selection, a supported default, an
 * official default, or NONE when no source applies.
 */
package com.evririo.aqaralife.plugin.repository;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PluginResolveSource {
    USER_SELECTED,
    SUPPORTED_DEFAULT,
    OFFICIAL_DEFAULT,
    NONE;

    @NotNull
    public static EnumEntries<PluginResolveSource> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
