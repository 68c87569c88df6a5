/*
 * Turns manifest meta-data into cache configuration objects by reflection; each parse call reads
 * the meta-data again and returns a new list.
 */
package com.drabevan.arms.cache.utils

import android.content.Context
import android.content.pm.PackageManager
import com.drabevan.arms.cache.ICacheConfiguration

/**
 * Builds every ICacheConfiguration named by a manifest meta-data entry whose value equals tag.
 */
class ManifestParser<CONFIG : ICacheConfiguration>(private val context: Context, private val tag: String) {

    @Suppress("UNCHECKED_CAST")
    fun parse(): MutableList<CONFIG> {
        val configs = ArrayList<CONFIG>()
        val appInfo = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            // If the app's own package is not found, parsing ends with an unchecked exception that
            // keeps the cause.
            throw RuntimeException("Unable to find metadata to parse ConfigCache", e)
        }
        // With no meta-data at all, the result is an empty list.
        appInfo.metaData?.let { metaData ->
            for (key in metaData.keySet()) {
                if (tag == metaData.get(key)) {
                    // The key must be a fully qualified class name with a no-argument constructor;
                    // a missing class or constructor throws from here.
                    val config = Class.forName(key).getDeclaredConstructor().newInstance()
                    if (config !is ICacheConfiguration) {
                        throw RuntimeException("ConfigCache :$config must implements ICacheConfiguration")
                    }
                    configs.add(config as CONFIG)
                }
            }
        }
        return configs
    }
}
