/*
 * Network kinds a device can report, each paired with a fixed int.
 */
package com.drabevan.module.smart_connect.magicpair;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SupportedNetworkType {
    WIFI(0),
    THREAD(1),
    ETHERNET(2),
    ZIGBEE(3),
    BLE(4),
    BLE_ENDPOINT(5),
    WIFI_ENDPOINT(6);

    /**
     * Built once from values() when the class loads and shared by every getEntries() call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Runs 0 to 6 in declaration order, so it equals ordinal(); reordering constants would split
     * the two apart.
     */
    private final int bit;

    SupportedNetworkType(int bit) {
        this.bit = bit;
    }

    @NotNull
    public static EnumEntries<SupportedNetworkType> getEntries() {
        return $ENTRIES;
    }

    public final int getBit() {
        return this.bit;
    }
}
