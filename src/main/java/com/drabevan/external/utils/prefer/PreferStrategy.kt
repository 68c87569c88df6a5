/*
 * Contract for the storage backend behind Prefer: init receives the Context once, then typed put,
 * get and remove calls address a key inside a named file. Getters take a fallback value to return
 * when nothing can be read.
 */
package com.drabevan.external.utils.prefer

import android.content.Context

interface PreferStrategy {

    fun init(context: Context)

    /**
     * In the put methods, value or defaultValue is the data to store.
     */
    fun putString(
        key: String,
        value: String = "",
        fileName: String
    )

    fun putBoolean(
        key: String,
        defaultValue: Boolean,
        fileName: String
    )

    fun putInt(
        key: String,
        defaultValue: Int,
        fileName: String
    )

    fun putFloat(
        key: String,
        defaultValue: Float,
        fileName: String
    )

    fun putLong(
        key: String,
        defaultValue: Long,
        fileName: String
    )

    /**
     * The "" defaults apply only to direct calls, because Prefer always passes a value.
     */
    fun getString(
        key: String,
        default: String = "",
        fileName: String
    ): String

    fun getBoolean(
        key: String,
        defaultValue: Boolean,
        fileName: String
    ): Boolean

    fun getInt(
        key: String,
        defaultValue: Int,
        fileName: String
    ): Int

    fun getFloat(
        key: String,
        defaultValue: Float,
        fileName: String
    ): Float

    fun getLong(
        key: String,
        defaultValue: Long,
        fileName: String
    ): Long

    fun remove(
        key: String,
        fileName: String
    )
}
