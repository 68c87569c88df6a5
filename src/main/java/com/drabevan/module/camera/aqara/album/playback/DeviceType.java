/*
 * Lists three device kinds and exposes them through a Kotlin EnumEntries list, built once from
 * values() in declaration order.
 */
package com.drabevan.module.camera.aqara.album.playback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DeviceType {
    G100,
    OLD_STORAGE,
    NEW_STORAGE;

    @NotNull
    private static final EnumEntries<DeviceType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DeviceType> getEntries() {
        return ENTRIES;
    }
}
