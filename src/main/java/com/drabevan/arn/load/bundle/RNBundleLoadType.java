/*
 * Lists the places a bundle can be loaded from, each carrying a string code from "0" to "2" in
 * declaration order. getEntries exposes the constants as a Kotlin EnumEntries list.
 */
package com.drabevan.arn.load.bundle;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Description : 加载方式
 *
 */
public enum RNBundleLoadType {
    /**
     * 从预制资源加载
     */
    PREFAB_ASSETS("0"),
    /**
     * 从远端加载
     */
    REMOTE_SERVER("1"),
    /**
     * 从开发环境
     */
    DEVELOPMENT("2");

    /**
     * Built once when the class loads, so getEntries returns the same list on every call instead
     * of the new array that values() creates each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    @NotNull
    public final String getValue() {
        return value;
    }

    RNBundleLoadType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<RNBundleLoadType> getEntries() {
        return $ENTRIES;
    }

}
