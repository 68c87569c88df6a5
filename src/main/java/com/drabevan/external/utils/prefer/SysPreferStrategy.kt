/*
 * Implements PreferStrategy on SharedPreferences obtained per file name through
 * ShadowMMKV.getSharedPreferences in private mode. Every public method goes through the private
 * get or put helpers, which do nothing until init has stored a Context. Reads seed a local
 * variable with the fallback and overwrite it only if the preferences object is available. Writes
 * and removals go through an Editor that is committed with apply.
 */
package com.drabevan.external.utils.prefer

import android.content.Context
import android.content.SharedPreferences

import com.didiglobal.booster.instrument.ShadowMMKV

class SysPreferStrategy : PreferStrategy {

    /**
     * Set only by init; while it is null, getters return their fallback and writers are no-ops.
     */
    private var mContext: Context? = null

    override fun init(context: Context) {
        mContext = context
    }

    override fun putString(
        key: String,
        value: String,
        fileName: String,
    ) {
        put(fileName) {
            it.putString(key, value)
        }
    }

    override fun putBoolean(
        key: String,
        defaultValue: Boolean,
        fileName: String,
    ) {
        put(fileName) {
            it.putBoolean(key, defaultValue)
        }
    }

    override fun putInt(
        key: String,
        defaultValue: Int,
        fileName: String,
    ) {
        put(fileName) {
            it.putInt(key, defaultValue)
        }
    }

    override fun putFloat(
        key: String,
        defaultValue: Float,
        fileName: String,
    ) {
        put(fileName) {
            it.putFloat(key, defaultValue)
        }
    }

    override fun putLong(
        key: String,
        defaultValue: Long,
        fileName: String,
    ) {
        put(fileName) {
            it.putLong(key, defaultValue)
        }
    }

    override fun getString(
        key: String,
        default: String,
        fileName: String,
    ): String {
        // The lambda may never run, so the fallback is the result when no context or preferences
        // object exists.
        var value = default
        get(fileName) {
            // SharedPreferences.getString returns a nullable type, so the elvis keeps the result
            // non-null.
            value = it.getString(key, default) ?: default
        }
        return value
    }

    override fun getBoolean(
        key: String,
        defaultValue: Boolean,
        fileName: String,
    ): Boolean {
        var value = defaultValue
        get(fileName) {
            value = it.getBoolean(key, defaultValue)
        }
        return value
    }

    override fun getInt(
        key: String,
        defaultValue: Int,
        fileName: String,
    ): Int {
        var value = defaultValue
        get(fileName) {
            // If the key holds another type, SharedPreferences throws ClassCastException, and
            // nothing here catches it.
            value = it.getInt(key, defaultValue)
        }
        return value
    }

    override fun getFloat(
        key: String,
        defaultValue: Float,
        fileName: String,
    ): Float {
        var value = defaultValue
        get(fileName) {
            value = it.getFloat(key, defaultValue)
        }
        return value
    }

    override fun getLong(
        key: String,
        defaultValue: Long,
        fileName: String,
    ): Long {
        var value = defaultValue
        get(fileName) {
            value = it.getLong(key, defaultValue)
        }
        return value
    }

    override fun remove(
        key: String,
        fileName: String,
    ) {
        // Removal reuses put, so it is committed through the same Editor and apply path as writes.
        put(fileName) {
            it.remove(key)
        }
    }

    private fun get(
        fileName: String,
        action: (data: SharedPreferences) -> Unit,
    ) {
        mContext?.let { context ->
            ShadowMMKV.getSharedPreferences(context, fileName, Context.MODE_PRIVATE)?.let(action)
        }
    }

    private fun put(
        fileName: String,
        action: (edit: SharedPreferences.Editor) -> SharedPreferences.Editor,
    ) {
        mContext?.let { context ->
            ShadowMMKV.getSharedPreferences(context, fileName, Context.MODE_PRIVATE)?.run {
                // Each action returns the Editor it was given so it can be chained. apply updates
                // memory at once and writes to disk asynchronously, so there is no success result.
                this.edit().let(action).apply()
            }
        }
    }
}
