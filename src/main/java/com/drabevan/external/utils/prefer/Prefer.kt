/*
 * A process-wide facade that forwards typed reads, writes and removals, each addressed by a key
 * and a file name, to one PreferStrategy held in a mutable field. init must run before the other
 * calls take effect. Until then, or after init with null, writes and removals do nothing and reads
 * return the caller's fallback. A later init replaces the strategy for every caller.
 */
package com.drabevan.external.utils.prefer

import android.content.Context

object Prefer {
    private var preferStrategy: PreferStrategy? = null

    fun init(context: Context, preferStrategy: PreferStrategy?) {
        // The field is set before the strategy's own init runs, so a null strategy still clears
        // any earlier one.
        Prefer.preferStrategy = preferStrategy
        preferStrategy?.init(context)
    }

    fun putString(
        key: String,
        value: String,
        fileName: String,
    ) {
        preferStrategy?.putString(key, value, fileName)
    }

    /**
     * The defaultValue argument is the value written, not a fallback.
     */
    fun putBoolean(
        key: String,
        defaultValue: Boolean,
        fileName: String,
    ) {
        preferStrategy?.putBoolean(key, defaultValue, fileName)
    }

    fun putInt(
        key: String,
        defaultValue: Int,
        fileName: String,
    ) {
        preferStrategy?.putInt(key, defaultValue, fileName)
    }

    fun putFloat(
        key: String,
        defaultValue: Float,
        fileName: String,
    ) {
        preferStrategy?.putFloat(key, defaultValue, fileName)
    }

    fun putLong(
        key: String,
        defaultValue: Long,
        fileName: String,
    ) {
        preferStrategy?.putLong(key, defaultValue, fileName)
    }

    fun getString(
        key: String,
        default: String,
        fileName: String,
    ): String {
        // The elvis only covers a missing strategy, because the strategy's getString returns a
        // non-null String; for example, getString("k", "x", "f") before init returns "x".
        return preferStrategy?.getString(key, default, fileName) ?: default
    }

    fun getBoolean(
        key: String,
        defaultValue: Boolean,
        fileName: String,
    ): Boolean {
        return preferStrategy?.getBoolean(key, defaultValue, fileName) ?: defaultValue
    }

    fun getInt(
        key: String,
        defaultValue: Int,
        fileName: String,
    ): Int {
        return preferStrategy?.getInt(key, defaultValue, fileName) ?: defaultValue
    }

    fun getFloat(
        key: String,
        defaultValue: Float,
        fileName: String,
    ): Float {
        return preferStrategy?.getFloat(key, defaultValue, fileName) ?: defaultValue
    }

    fun getLong(
        key: String,
        defaultValue: Long,
        fileName: String,
    ): Long {
        return preferStrategy?.getLong(key, defaultValue, fileName) ?: defaultValue
    }

    fun remove(
        key: String,
        fileName: String,
    ) {
        // With no strategy, the key stays where it was.
        preferStrategy?.remove(key, fileName)
    }
}
