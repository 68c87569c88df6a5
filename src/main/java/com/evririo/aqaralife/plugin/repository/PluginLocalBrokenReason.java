/*
 * Lists three reasons a local plugin install can be judged broken: a missing install directory, a
 * missing RN project JSON, or an empty install directory; getEntries returns them in declaration
 * order.
 */
package com.evririo.aqaralife.plugin.repository;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PluginLocalBrokenReason {
    INSTALL_DIR_MISSING,
    RN_PROJECT_JSON_MISSING,
    INSTALL_DIR_EMPTY;

    @NotNull
    public static EnumEntries<PluginLocalBrokenReason> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
