/*
 * Persists one launch-access state as its enum name in a private preferences file opened through
 * ShadowMMKV. The mark methods overwrite that name, getState reads it back, and both boolean
 * checks call getState, so every check rereads storage rather than caching a value.
 */
package com.evririo.aqaralife.main.launch

import android.content.Context
import com.didiglobal.booster.instrument.ShadowMMKV
import com.evririo.aqara.application.base.AppContext

object LaunchAccessGate {
    private const val PREF_FILE = "launch_access_gate"
    private const val KEY_STATE = "launch_access_state"

    private val sharedPreferences by lazy {
        ShadowMMKV.getSharedPreferences(AppContext.context, PREF_FILE, Context.MODE_PRIVATE)
    }

    fun getState(): LaunchAccessState {
        val name = sharedPreferences.getString(KEY_STATE, LaunchAccessState.LOGGED_OUT.name)
        // A stored name matching no enum entry falls back to LOGGED_OUT, the same as a missing
        // key.
        return LaunchAccessState.entries.firstOrNull { it.name == name } ?: LaunchAccessState.LOGGED_OUT
    }

    fun isReady(): Boolean = getState() == LaunchAccessState.READY

    fun isPendingSelection(): Boolean = getState() == LaunchAccessState.LOGIN_PENDING_SELECTION

    fun markLoggedOut() {
        saveState(LaunchAccessState.LOGGED_OUT)
    }

    fun markLoginPendingSelection() {
        saveState(LaunchAccessState.LOGIN_PENDING_SELECTION)
    }

    fun markReady() {
        saveState(LaunchAccessState.READY)
    }

    private fun saveState(state: LaunchAccessState) {
        sharedPreferences.edit().putString(KEY_STATE, state.name).apply()
    }
}
