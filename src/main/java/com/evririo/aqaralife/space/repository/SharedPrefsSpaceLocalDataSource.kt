/*
 * Stores the current space as JSON in a lazily opened MMKV-backed SharedPreferences file and reads
 * it back. Saving drops the children, so only the selected node is kept. On reading, a missing,
 * blank or unparsable value all count as no current space.
 */
package com.evririo.aqaralife.space.repository

import android.content.Context
import com.didiglobal.booster.instrument.ShadowMMKV
import com.google.gson.Gson
import com.evririo.aqara.application.base.AppContext
import com.evririo.aqaralife.space.bean.SpaceEntity

class SharedPrefsSpaceLocalDataSource(
    private val gson: Gson = Gson()
) : SpaceLocalDataSource {

    /**
     * Lazy, so the store is opened on first read or write rather than when the object is built.
     */
    private val sharedPreferences by lazy {
        ShadowMMKV.getSharedPreferences(AppContext.context, SPACE_PREF_FILE, Context.MODE_PRIVATE)
    }

    override fun getCurrentSpace(): SpaceEntity? = sharedPreferences.getString(KEY_CURRENT_SPACE, null)
            ?.takeIf { it.isNotBlank() }
            ?.let { cachedValue ->
                runCatching {
                    // A malformed cached value yields null here instead of throwing.
                    gson.fromJson(cachedValue, SpaceEntity::class.java)
                }.getOrNull()
            }

    override fun saveCurrentSpace(space: SpaceEntity) {
        // Children are emptied before serializing, so an entity restored from this key always
        // comes back with an empty children list.
        sharedPreferences.edit()
            .putString(KEY_CURRENT_SPACE, gson.toJson(space.copy(children = emptyList())))
            .apply()
    }

    override fun clearCurrentSpace() {
        sharedPreferences.edit().remove(KEY_CURRENT_SPACE).apply()
    }

    private companion object {
        const val SPACE_PREF_FILE = "space_store"
        const val KEY_CURRENT_SPACE = "current_space"
    }
}
