/*
 * Names two selection states, each carrying an int code that getState returns: 1 for SELECT, 0 for
 * UNSELECT.
 */
package com.drabevan.module.camera.addevent.bean;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum SelectedState {
    SELECT(1),
    UNSELECT(0);

    private final int state;

    /**
     * Built once from values(), so getEntries lists SELECT then UNSELECT.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries<SelectedState> getEntries() {
        return ENTRIES;
    }

    public final int getState() {
        return state;
    }

    SelectedState(final int state) {
        this.state = state;
    }
}
