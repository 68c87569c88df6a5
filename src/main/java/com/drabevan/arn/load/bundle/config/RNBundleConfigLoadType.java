/*
 * Names where bundle config is loaded from, either prefabricated assets or a remote server; each
 * constant carries a string code, "0" or "1", which getValue returns.
 */
package com.drabevan.arn.load.bundle.config;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RNBundleConfigLoadType {
    PREFAB_ASSETS("0"),
    REMOTE_SERVER("1");

    /**
     * Built once from values(), so it lists the constants in declaration order for Kotlin-style
     * callers.
     */
    private static final EnumEntries<RNBundleConfigLoadType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    RNBundleConfigLoadType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<RNBundleConfigLoadType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
