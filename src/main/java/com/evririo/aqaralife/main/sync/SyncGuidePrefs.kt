/*
 * Persists two boolean flags in one Preferences DataStore file. Readers get flows that emit false
 * while a key is unset, and writers are suspend edits. clear sets both flags back to false with
 * two edits and leaves the keys stored.
 */
package com.evririo.aqaralife.main.sync

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The preferencesDataStore delegate yields one DataStore for this file name, shared by every call
 * whatever Context is passed.
 */
private val Context.syncGuideDataStore: DataStore<Preferences> by preferencesDataStore(name = "first_sync_guide_prefs")

/**
 * First-sync guide preference store.
 */
object SyncGuidePrefs {

    fun isFirstSyncCompletedFlow(context: Context): Flow<Boolean> {
        // Maps every emission of the whole preferences file, so changes to the other flag re-emit
        // this value as well.
        return context.syncGuideDataStore.data.map { prefs ->
            prefs[Keys.FIRST_SYNC_COMPLETED] ?: false
        }
    }

    fun isSyncDialogShownFlow(context: Context): Flow<Boolean> {
        return context.syncGuideDataStore.data.map { prefs ->
            prefs[Keys.SYNC_DIALOG_SHOWN] ?: false
        }
    }

    suspend fun setFirstSyncCompleted(context: Context, isComplete: Boolean) {
        context.syncGuideDataStore.edit { prefs ->
            prefs[Keys.FIRST_SYNC_COMPLETED] = isComplete
        }
    }

    suspend fun setSyncDialogShown(context: Context, isShow: Boolean) {
        context.syncGuideDataStore.edit { prefs ->
            prefs[Keys.SYNC_DIALOG_SHOWN] = isShow
        }
    }

    // These are two separate edits, so an observer can briefly see the first flag reset while the
    // second still holds its old value.
    suspend fun clear(context: Context) {
        setFirstSyncCompleted(context, false)
        setSyncDialogShown(context, false)
    }
}
