/*
 * Holds two boolean DataStore preference keys for sync flags. Saved values are found by the names
 * "first_sync_completed" and "sync_dialog_shown", so renaming either string makes earlier values
 * unreachable.
 */
package com.evririo.aqaralife.main.sync;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import org.jetbrains.annotations.NotNull;

final class Keys {
    @NotNull
    public static final Keys INSTANCE = new Keys();
    @NotNull
    static final Preferences.Key<Boolean> FIRST_SYNC_COMPLETED = PreferencesKeys.booleanKey("first_sync_completed");
    @NotNull
    static final Preferences.Key<Boolean> SYNC_DIALOG_SHOWN = PreferencesKeys.booleanKey("sync_dialog_shown");

    @NotNull
    public final Preferences.Key<Boolean> getFIRST_SYNC_COMPLETED() {
        return FIRST_SYNC_COMPLETED;
    }

    @NotNull
    public final Preferences.Key<Boolean> getSYNC_DIALOG_SHOWN() {
        return SYNC_DIALOG_SHOWN;
    }

    private Keys() {
    }
}
