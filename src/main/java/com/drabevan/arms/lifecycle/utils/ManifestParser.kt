/*
 * Finds configuration classes declared in the app manifest and instantiates them. parse reads the
 * application's meta-data and selects each entry whose value equals the tag. It hands that entry's
 * key, taken as a fully qualified class name, to parseModule, which loads the class reflectively
 * and creates it with its no-argument constructor.
 */
package com.drabevan.arms.lifecycle.utils

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.drabevan.arms.lifecycle.ILifecycleConfiguration

/**
 * 通过反射获取manifest数据 并生成对应 ConfigRepository对象集合
 */
class ManifestParser<CONFIG : ILifecycleConfiguration>
/**
 * 构建 解析器
 * @param context context
 * @param tag 待搜寻的key 的value
 */(private val context: Context, private val tag: String) {
    /**
     * Each failure stage is rethrown with its own message: a missing class as
     * IllegalArgumentException, and a failed construction or an object not implementing
     * ILifecycleConfiguration as RuntimeException.
     */
    private fun parseModule(className: String): CONFIG {
        val clazz: Class<*>? = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find ConfigRepository implementation", e)
        }
        var any: Any? = null
        try {
            any = clazz!!.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Unable to instantiate ConfigRepository implementation for $clazz", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Unable to instantiate ConfigRepository implementation for $clazz", e)
        }
        if (any !is ILifecycleConfiguration) {
            throw RuntimeException("ConfigRepository :$any must implements ILifecycleConfiguration")
        }
        // Only ILifecycleConfiguration is checked here, and the cast to CONFIG is unchecked, so a
        // mismatched subtype only fails where the caller uses it as CONFIG.
        return any as CONFIG
    }

    fun parse(): List<CONFIG> {
        val modules = ArrayList<CONFIG>()
        try {
            val appInfo = context.packageManager
                .getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            // An application with no meta-data at all yields an empty list, not an error.
            if (appInfo.metaData != null) {
                for (key in appInfo.metaData.keySet()) {
                    // The match is on the entry's value, not its key: an entry whose name is a
                    // class name and whose value is the tag yields an instance of that class.
                    if (tag == appInfo.metaData[key]) {
                        val message = String.format("Find ConfigRepository in [%s]", key)
                        Log.d("Repository ---> ", message)
                        modules.add(parseModule(key))
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Unable to find metadata to parse ConfigRepository", e)
        }
        return modules
    }

}
