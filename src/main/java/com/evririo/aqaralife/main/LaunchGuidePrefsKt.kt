/*
 * Declares the DataStore and boolean key that LaunchGuidePrefs uses to store its completion flag.
 */
@file:JvmName("LaunchGuidePrefsKt")

package com.evririo.aqaralife.main

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The preferencesDataStore delegate keeps a single DataStore instance for the launch_guide_prefs
 * file.
 */
internal val Context.launchGuideDataStore: DataStore<Preferences> by preferencesDataStore(name = "launch_guide_prefs")

internal val firstInstallGuideCompletedKey = booleanPreferencesKey("first_install_guide_completed")
