/*
 * Maps the two selection states to int codes, SELECT to 1 and UN_SELECT to 0, which getState
 * returns.
 */
package com.drabevan.module.camera.addevent.bean;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum ColorState {
    SELECT(1), // 选中
    UN_SELECT(0);// 非选中

    /**
     * Built once from values(), so getEntries returns the same list to every caller.
     */
    private static final EnumEntries<ColorState> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int state;

    ColorState(int i) {
        this.state = i;
    }

    @NotNull
    public static EnumEntries<ColorState> getEntries() {
        return ENTRIES;
    }

    public final int getState() {
        return state;
    }


   
}
