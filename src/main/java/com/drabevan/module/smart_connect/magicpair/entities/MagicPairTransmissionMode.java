/*
 * Lists the two transport modes, BLE and WIFI, with no fields. getEntries() returns all of them in
 * declaration order.
 */
package com.drabevan.module.smart_connect.magicpair.entities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MagicPairTransmissionMode {
    BLE,
    WIFI;

    private static final EnumEntries $ENTRIES;

    static {
        // Runs once at class initialisation; later getEntries() calls reuse this list.
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    @NotNull
    public static EnumEntries<MagicPairTransmissionMode> getEntries() {
        return $ENTRIES;
    }

}
