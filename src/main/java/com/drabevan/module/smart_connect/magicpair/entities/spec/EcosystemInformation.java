/*
 * Lists three smart-home ecosystems, each with a fixed integer code from 0 to 2 that getValue()
 * returns.
 */
package com.drabevan.module.smart_connect.magicpair.entities.spec;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EcosystemInformation {
    AqaraHome(0),
    AppleHomeKit(1),
    Matter(2);
    
    /**
     * Kotlin-style entries list, built once from values() and returned by getEntries().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    @NotNull
    public static EnumEntries<EcosystemInformation> getEntries() {
        return $ENTRIES;
    }

    EcosystemInformation(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
