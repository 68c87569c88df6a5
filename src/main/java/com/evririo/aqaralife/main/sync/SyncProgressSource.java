/*
 * Supplies a flow of sync progress updates.
 */
package com.evririo.aqaralife.main.sync;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface SyncProgressSource {
    @NotNull
    Flow<SyncProgress> progress();
}
