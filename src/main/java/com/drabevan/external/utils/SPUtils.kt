/**
 * 文件持久化数据存储
 *
 */

package com.drabevan.external.utils

import android.content.Context
import com.didiglobal.booster.instrument.ShadowMMKV
import com.drabevan.arms.lifecycle.delegate.AppManager

/** Shared-preferences reads and writes by file name; Java and Kotlin call them as SPUtils.x. */
object SPUtils {

/**
 * 存放新设备缓存文件的名称
 */
const val NEW_DEVICES_FILE = "new_devices"
/**
 * 存放登录相关的缓存文件的名称
 */
const val LOGIN_CACHE_FILE_NAME = "u_cache"
/**
 * 相关缓存文件的名称
 *
 */
const val COMMON_FILE_NAME = "share_data"

/**
 * ### 设备缓存参数
 */

const val DEVICE_CACHE_STATUS_FILE = "device_cache_file"

/**
 * Like the names above, this is passed as fileName, and each name selects its own store.
 */
const val COMMON_FOREVER_FILE_NAME = "forever_data"


/**
 * Save Data
 * @param context
 * @param key
 * @param data
 * @param fileName
 */
@JvmStatic
fun put(
    context: Context?,
    key: String,
    data: Any,
    fileName: String
) {
    // A null context drops the write silently: nothing is stored and no exception is raised.
    if (context == null) return
    // The store is looked up by fileName on every call, in private mode, so keys are scoped to
    // that file name.
    val sp = ShadowMMKV.getSharedPreferences(
        context,
        fileName,
        Context.MODE_PRIVATE
    )
    val editor = sp.edit()
    // The runtime type of data picks the typed putter, and any other type is stored as its
    // toString text. For example, a Double 1.5 becomes the string "1.5", which get returns only
    // when given a String default.
    when (data) {
        is String -> {
            editor.putString(key, data)
        }
        is Int -> {
            editor.putInt(key, data)
        }
        is Boolean -> {
            editor.putBoolean(key, data)
        }
        is Float -> {
            editor.putFloat(key, data)
        }
        is Long -> {
            editor.putLong(key, data)
        }
        else -> {
            editor.putString(key, data.toString())
        }
    }
    // Goes through SharedPreferencesCompat, which invokes apply by reflection and falls back to
    // commit.
    SharedPreferencesCompat.apply(editor)
}

/**
 * 同步存
 *
 */
@JvmStatic
fun putSync(
    context: Context?,
    key: String,
    data: Any,
    fileName: String
) {
    // Uses the same null-context rule and type mapping as put.
    if (context == null) return
    val sp = ShadowMMKV.getSharedPreferences(
        context,
        fileName,
        Context.MODE_PRIVATE
    )
    val editor = sp.edit()
    when (data) {
        is String -> {
            editor.putString(key, data)
        }
        is Int -> {
            editor.putInt(key, data)
        }
        is Boolean -> {
            editor.putBoolean(key, data)
        }
        is Float -> {
            editor.putFloat(key, data)
        }
        is Long -> {
            editor.putLong(key, data)
        }
        else -> {
            editor.putString(key, data.toString())
        }
    }
    // Finishes with the editor's own apply() instead of SharedPreferencesCompat, so there is no
    // commit fallback here.
    editor.apply()
}

/**
 * 获取保存的数据.
 *
 * @param context  上下文
 * @param key      关键
 * @param fileName 文件名称
 * @return object
 */
@JvmStatic
fun get(
    context: Context?,
    key: String,
    defaultObject: Any,
    fileName: String
): Any? {
    // A null context returns null rather than defaultObject, so callers that cast the result must
    // allow for null.
    if (context == null) return null
    val sp = ShadowMMKV.getSharedPreferences(
        context,
        fileName,
        Context.MODE_PRIVATE
    )
    // The type of defaultObject picks the getter and thus the expected stored type. A default of
    // any other type, such as Double, always yields null, even when the key exists.
    return when (defaultObject) {
        is String -> {
            sp.getString(key, defaultObject)
        }
        is Int -> {
            sp.getInt(key, defaultObject)
        }
        is Boolean -> {
            sp.getBoolean(key, defaultObject)
        }
        is Float -> {
            sp.getFloat(key, defaultObject)
        }
        is Long -> {
            sp.getLong(key, defaultObject)
        }
        else -> null
    }
}

/**
 * 移除
 *
 * @param context  上下文
 * @param key      关键
 * @param fileName 文件名称
 */
@JvmStatic
fun remove(
    context: Context?,
    key: String,
    fileName: String
) {
    // With a null context, sp and editor stay null and the key is left in place.
    val sp = context?.let {
        ShadowMMKV.getSharedPreferences(
            it,
            fileName,
            Context.MODE_PRIVATE
        )
    }
    val editor = sp?.edit()
    if (editor != null) {
        editor.remove(key)
        SharedPreferencesCompat.apply(editor)
    }
}

/**
 * 清除所有数据
 *
 * @param context  上下文
 * @param fileName 文件名称
 */
@JvmStatic
fun clear(
    context: Context,
    fileName: String
) {
    // Removes every key in this one file; other file names are untouched.
    val sp = ShadowMMKV.getSharedPreferences(
        context,
        fileName,
        Context.MODE_PRIVATE
    )
    val editor = sp.edit()
    editor.clear()
    SharedPreferencesCompat.apply(editor)
}

/**
 * 查询某个key是否存在
 *
 * @param context  上下文
 * @param key      关键
 * @param fileName 文件名称
 * @return the boolean
 */
@JvmStatic
fun contains(
    context: Context,
    key: String,
    fileName: String
): Boolean {
    val sp = ShadowMMKV.getSharedPreferences(
        context,
        fileName,
        Context.MODE_PRIVATE
    )
    // Returns true for a key of any stored type, whatever its value.
    return sp.contains(key)
}

/**
 * 返回所有的键值对
 *
 * @param context  上下文
 * @param fileName 文件名称
 * @return the map
 */
@JvmStatic
fun getAll(
    context: Context,
    fileName: String
): Map<String, *> {
    val sp = ShadowMMKV.getSharedPreferences(
        context,
        fileName,
        Context.MODE_PRIVATE
    )
    return sp.all
}

/**
 * 查询某个key是否存在
 *
 * @param key      关键
 * @param fileName 文件名称
 * @return the boolean
 */
@JvmStatic
fun contains(
    key: String,
    fileName: String
): Boolean {
    // The overloads without a context, from here on, use the application context held by
    // AppManager.instance and delegate to the matching overload above.
    val context = AppManager.instance.applicationContext
    return contains(
        context,
        key,
        fileName
    )
}

/**
 * 返回所有的键值对
 *
 * @param fileName 文件名称
 * @return the all
 */
@JvmStatic
fun getAll(fileName: String): Map<String, *> {
    val context = AppManager.instance.applicationContext
    return getAll(
        context,
        fileName
    )
}

/**
 * 清除所有数据
 *
 * @param fileName 文件名称
 */
@JvmStatic
fun clear(fileName: String) {
    val context = AppManager.instance.applicationContext
    clear(
        context,
        fileName
    )
}

/**
 * Returns whatever the context overload returns, including null for unsupported default types.
 */
@JvmStatic
fun get(
    key: String,
    defaultObject: Any,
    fileName: String
): Any? {
    val context = AppManager.instance.applicationContext
    return get(
        context,
        key,
        defaultObject,
        fileName
    )
}

/**
 * 同步存
 *
 */
@JvmStatic
fun putSync(
    key: String,
    data: Any,
    fileName: String
) {
    val context = AppManager.instance.applicationContext
    putSync(
        context,
        key,
        data,
        fileName
    )
}

/**
 * Unlike the context overload, o may be null. A null value returns early and leaves any stored
 * value for key unchanged rather than removing it.
 */
@JvmStatic
fun put(
    key: String,
    o: Any?,
    fileName: String
) {
    if (o == null) return
    val context = AppManager.instance.applicationContext
    put(
        context,
        key,
        o,
        fileName
    )
}

@JvmStatic
fun remove(
    key: String,
    fileName: String
) {
    val context = AppManager.instance.applicationContext
    remove(
        context,
        key,
        fileName
    )
}
}
