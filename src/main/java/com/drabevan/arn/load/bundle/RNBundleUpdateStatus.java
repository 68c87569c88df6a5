/*
 * Stages and outcomes of a bundle update, declared as checking, downloading, unpacking, two
 * silent-update states, no update needed, and finish. getEntries returns a list cached once when
 * the class loads.
 */
package com.drabevan.arn.load.bundle;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 更新状态
 *
 */
public enum RNBundleUpdateStatus {
    CHECKING,
    DOWNLOADING,
    UNPACKING,
    SILENT_UPDATE,
    SILENT_FINISH,
    NOT_NEED_UPDATE,
    FINISH;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RNBundleUpdateStatus> getEntries() {
        return $ENTRIES;
    }
}
