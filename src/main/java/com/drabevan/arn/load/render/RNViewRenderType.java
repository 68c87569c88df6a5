/*
 * Two render modes, standard and cache, each tagged with a string code, "0" or "1", which getValue
 * returns.
 */
package com.drabevan.arn.load.render;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RNViewRenderType {
    STANDARD("0"),
    CACHE("1");

    /**
     * Built once from values(), so it gives a fixed list in declaration order.
     */
    private static final EnumEntries<RNViewRenderType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    RNViewRenderType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<RNViewRenderType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
