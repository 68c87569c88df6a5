/*
 * A property delegate that reads and writes one key of a ShadowMMKV-backed preferences file. The
 * storage type is chosen from the runtime type of the value: Int, Boolean, Float, String or Long
 * are supported, and any other type throws.
 */
package com.drabevan.external.utils

import com.didiglobal.booster.instrument.ShadowMMKV
import com.drabevan.arms.lifecycle.delegate.AppManager

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class Preferences<T>(
    val key: String,
    val default: T,
    val fileName: String
) :
    ReadWriteProperty<Any?, T> {
    private fun get(): T {
        val pref = ShadowMMKV.getSharedPreferences(AppManager.getInstance().applicationContext, fileName, 0)
        // The type of the default value decides which getter is used. A null String result becomes
        // "".
        val res: Any = when (default) {
            is Int -> pref.getInt(key, default)
            is Boolean -> pref.getBoolean(key, default)
            is Float -> pref.getFloat(key, default)
            is String -> pref.getString(key, default) ?: ""
            is Long -> pref.getLong(key, default)
            else -> throw IllegalArgumentException("This type can be saved into Preferences")
        }
        // The cast is unchecked, so it relies on the stored type matching the type of the default
        // value.
        return res as T
    }

    /**
     * Its own type parameter means the type of the value being written, not of the default,
     * chooses the putter.
     */
    private fun <T> put(value: T) {
        ShadowMMKV.getSharedPreferences(AppManager.getInstance().applicationContext, fileName, 0).edit().also {
            when (value) {
                is Int -> it.putInt(key, value)
                is Boolean -> it.putBoolean(key, value)
                is Float -> it.putFloat(key, value)
                is String -> it.putString(key, value)
                is Long -> it.putLong(key, value)
                else -> throw IllegalArgumentException("This type can be saved into Preferences")
            }
        }.apply()
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = put(value)
}
