/*
 * Names two link states, each carrying an int code that getState returns: 1 for LINKED, 0 for
 * UNLINKED.
 */
package com.drabevan.module.camera.addevent.bean;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum LinkState {
    LINKED(1),
    UNLINKED(0);

    private final int state;

    public final int getState() {
        return this.state;
    }

    /**
     * Built once from values(), so getEntries lists LINKED then UNLINKED.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries<LinkState> getEntries() {
        return ENTRIES;
    }

    LinkState(final int state) {
        this.state = state;
    }
}
