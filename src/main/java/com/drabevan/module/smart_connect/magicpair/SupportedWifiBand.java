/*
 * Wi-Fi frequency bands, each with a fixed int code.
 */
package com.drabevan.module.smart_connect.magicpair;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SupportedWifiBand {
    BAND_2G4(0),
    BAND_3G65(1),
    BAND_5G(2),
    BAND_6G(3),
    BAND_60G(4),
    BAND_1G(5);

    /**
     * Created once at class load, so every getEntries() call returns the same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Follows declaration order (0 to 5), not frequency: BAND_1G is declared last and gets 5.
     */
    private final int code;

    SupportedWifiBand(int code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries<SupportedWifiBand> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }
}
