/*
 * Reads and sets a stored guide-completion flag, and nothing here ever resets it to false.
 */
package com.evririo.aqaralife.main

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object LaunchGuidePrefs {
    suspend fun isGuideCompleted(context: Context): Boolean {
        // Takes one snapshot through first(), so the call returns a single value instead of
        // observing, and an unset key counts as false.
        return context.launchGuideDataStore.data
            .map { preferences -> preferences[firstInstallGuideCompletedKey] ?: false }
            .first()
    }

    suspend fun markGuideCompleted(context: Context) {
        context.launchGuideDataStore.edit { preferences ->
            preferences[firstInstallGuideCompletedKey] = true
        }
    }
}
