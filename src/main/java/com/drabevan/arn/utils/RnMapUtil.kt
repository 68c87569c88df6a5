/*
 * Converts between React Native bridge containers and plain Kotlin collections in both directions.
 * Reading goes through toHashMap or toHashMapV2. These walk a ReadableMap and pass each key to
 * toLegacyValue or toTypedValue, which recurse through toArrayList for arrays. The legacy path
 * turns every number into a string, while the typed path keeps numbers as Long or Double. Writing
 * goes through toWritableMap and toWritableArray, which call each other for nested containers and
 * pick a put or push call by each value's runtime type.
 */
package com.drabevan.arn.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import java.text.NumberFormat
import java.util.Locale

object RnMapUtil {

    /**
     * 格式化数字为字符串
     * @param d 需要格式化的数字
     * @return 格式化后的字符串
     */
    private fun formatNumberAsString(d: Double): String {
        // Locale.US fixes the decimal separator as "." and grouping is off, so 1234567.0 becomes
        // "1234567". The default format keeps at most three fraction digits, so 1.23456 becomes
        // "1.235".
        val format = NumberFormat.getInstance(Locale.US).apply {
            isGroupingUsed = false
        }
        return format.format(d)
    }

    /**
     * When typed is true, elements follow the numeric rules of toTypedValue and toHashMapV2. When
     * it is false, they follow the string-number rules of toLegacyValue and toHashMap, at every
     * nesting depth.
     */
    private fun toArrayList(array: ReadableArray, typed: Boolean): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        for (i in 0 until array.size()) {
            when (array.getType(i)) {
                // Null elements are skipped, and so are strings, maps or arrays that come back as
                // null. The result can therefore be shorter than the source, and later indices
                // shift.
                ReadableType.Null -> {

                }
                ReadableType.Boolean -> {
                    list.add(array.getBoolean(i))
                }
                ReadableType.Number -> {
                    val double = array.getDouble(i)
                    list.add(
                        if (typed) {
                            // Whole numbers become Long, so 3.0 yields 3L while 2.5 stays a
                            // Double.
                            if (double % 1 == 0.0) double.toLong() else double
                        } else {
                            formatNumberAsString(double)
                        }
                    )
                }
                ReadableType.String -> {
                    array.getString(i)?.let { list.add(it) }
                }
                ReadableType.Map -> {
                    array.getMap(i)?.run {
                        if (typed) {
                            toHashMapV2(this)
                        } else {
                            toHashMap(this)
                        }
                    }?.let { list.add(it) }
                }
                ReadableType.Array -> {
                    array.getArray(i)?.run { toArrayList(this, typed) }?.let { list.add(it) }
                }
            }
        }
        return list
    }

    /**
     * Numbers come back as strings through formatNumberAsString, and nested containers use the
     * legacy conversions, so numbers are strings at any depth.
     */
    private fun toLegacyValue(map: ReadableMap, key: String): Any? {
        return when (map.getType(key)) {
            ReadableType.Null -> null
            ReadableType.Boolean -> map.getBoolean(key)
            ReadableType.Number -> formatNumberAsString(map.getDouble(key))
            ReadableType.String -> map.getString(key)
            ReadableType.Map -> {
                map.getMap(key)?.run { toHashMap(this) }
            }
            ReadableType.Array -> {
                map.getArray(key)?.run { toArrayList(this, false) }
            }
        }
    }

    /**
     * Keeps numbers numeric: 42.0 becomes 42L and 4.5 stays a Double. Nested containers use the
     * typed conversions.
     */
    private fun toTypedValue(map: ReadableMap, key: String): Any? {
        return when (map.getType(key)) {
            ReadableType.Null -> null
            ReadableType.Boolean -> map.getBoolean(key)
            ReadableType.Number -> {
                val double = map.getDouble(key)
                if (double % 1 == 0.0) double.toLong() else double
            }
            ReadableType.String -> map.getString(key)
            ReadableType.Map -> {
                map.getMap(key)?.run { toHashMapV2(this) }
            }
            ReadableType.Array -> {
                map.getArray(key)?.run { toArrayList(this, true) }
            }
        }
    }


    /**
     * Returns null instead of throwing when Arguments.createMap fails, so callers must handle a
     * null map.
     */
    fun createMap(): WritableMap? {
        var writableMapCompat: WritableMap? = null
        try {
            writableMapCompat = Arguments.createMap()
        } catch (it: Throwable) {
            it.printStackTrace()
        }
        return writableMapCompat
    }

    fun toHashMap(map: ReadableMap): HashMap<String, Any> {
        val destinationMap = HashMap<String, Any>()
        val iterator = map.entryIterator
        while (iterator.hasNext()) {
            val element = iterator.next()
            // A null result, from a Null value or a nested container that comes back null, leaves
            // the key out of the result entirely.
            toLegacyValue(map, element.key)?.run {
                destinationMap[element.key] = this
            }
        }
        return destinationMap
    }

    fun toHashMapV2(map: ReadableMap): HashMap<String, Any> {
        val destinationMap = HashMap<String, Any>()
        val iterator = map.entryIterator
        while (iterator.hasNext()) {
            val element = iterator.next()
            // Same rule as toHashMap: keys whose value converts to null are omitted.
            toTypedValue(map, element.key)?.run {
                destinationMap[element.key] = this
            }
        }
        return destinationMap
    }

    /**
     * Values of unlisted types, such as Float, are skipped silently. Long is pushed as a double,
     * so values above 2^53 lose precision.
     */
    fun toWritableArray(array: ArrayList<Any?>): WritableArray? {
        val destinationArray = Arguments.createArray()
        for (it in array) {
            when (it) {
                null -> destinationArray.pushNull()
                is Boolean -> destinationArray.pushBoolean(it)
                is Double -> destinationArray.pushDouble(it)
                is Int -> destinationArray.pushInt(it)
                is Long -> destinationArray.pushDouble(it.toDouble())
                is String -> destinationArray.pushString(it)
                is Map<*, *> -> {
                    // The nested map is the caller's own object, so toWritableMap empties it while
                    // copying.
                    val sourceMap: MutableMap<String, Any?> = it as MutableMap<String, Any?>
                    destinationArray.pushMap(
                        toWritableMap(sourceMap)
                    )
                }
                is ArrayList<*> -> destinationArray.pushArray(
                    toWritableArray(it as ArrayList<Any?>)
                )
            }
        }
        return destinationArray
    }

    fun toWritableMap(map: MutableMap<String, Any?>): WritableMap {
        val destinationMap = Arguments.createMap()
        val iterator = map.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            val element = it.value
            when (element) {
                null -> destinationMap.putNull(it.key)
                is Boolean -> destinationMap.putBoolean(it.key, element)
                is Double -> destinationMap.putDouble(it.key, element)
                is Int -> destinationMap.putInt(it.key, element)
                is Long -> destinationMap.putDouble(it.key, element.toDouble())
                is String -> destinationMap.putString(it.key, element)
                is Map<*, *> -> destinationMap.putMap(
                    it.key,
                    toWritableMap(element as MutableMap<String, Any?>)
                )
                is ArrayList<*> -> destinationMap.putArray(
                    it.key,
                    toWritableArray(element as ArrayList<Any?>)
                )
            }
            // Each entry is removed from the caller's map once copied. The passed map, and every
            // nested map reached through it, is empty on return and must support removal.
            iterator.remove()
        }
        return destinationMap
    }

}
