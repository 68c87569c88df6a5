/*
 * Lists three launch access states, from logged out through a login awaiting a selection to ready;
 * getEntries returns them in declaration order.
 */
package com.evririo.aqaralife.main.launch;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LaunchAccessState {
    LOGGED_OUT,
    LOGIN_PENDING_SELECTION,
    READY;

    @NotNull
    public static EnumEntries<LaunchAccessState> getEntries() {
        return entries;
    }

    @NotNull
    private static final EnumEntries<LaunchAccessState> entries = EnumEntriesKt.enumEntries(values());
}
