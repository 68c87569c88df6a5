/*
 * A property delegate that stores its value through SPUtils in a named file, "share_data" by
 * default.
 */
package com.drabevan.external.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegate<T>(
    private val defaultValue: T,
    private val key: String = "",
    private val fileName: String = "share_data"
) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // An empty key falls back to the property name, so a property called token is stored under
        // "token".
        val k = key.ifEmpty { property.name }
        // The non-null assertion throws if the default value is null.
        @Suppress("UNCHECKED_CAST")
        return SPUtils.get(k, defaultValue!!, fileName) as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val k = key.ifEmpty { property.name }
        SPUtils.put(k, value, fileName)
    }
}
