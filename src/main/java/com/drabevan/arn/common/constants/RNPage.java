/*
 * Enumerates five React pages, each tied to the page name string used to select it.
 */
package com.drabevan.arn.common.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RNPage {
    PAGE_HOME("HomePage"),
    PAGE_MORE_SETTINGS("MoreSettings"),
    PAGE_LIVE_STREAMING("CameraPage"),
    PAGE_LOG("LogListPage"),
    PAGE_DEVICE_LOG("DeviceLogPage");

    /**
     * Cached constant list in declaration order, which backs getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String pageName;

    RNPage(String pageName) {
        this.pageName = pageName;
    }

    @NotNull
    public static EnumEntries<RNPage> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the string form of the page. For example, PAGE_LIVE_STREAMING gives CameraPage, so a
     * constant name and its page name can differ.
     */
    @NotNull
    public final String getPageName() {
        return pageName;
    }
}
