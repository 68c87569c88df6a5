/*
 * Reads the app's manifest meta-data and instantiates each class whose key maps to the given tag
 * value. It returns the objects in the order the meta-data Bundle yields its keys.
 */
package com.drabevan.arms.repository.utils

import android.content.Context
import android.content.pm.PackageManager
import com.drabevan.arms.repository.base.IRepositoryConfiguration

/**
 * Builds every IRepositoryConfiguration named by a manifest meta-data entry whose value equals tag.
 */
class ManifestParser<CONFIG : IRepositoryConfiguration>(private val context: Context, private val tag: String) {

    @Suppress("UNCHECKED_CAST")
    fun parse(): List<CONFIG> {
        val configs = ArrayList<CONFIG>()
        // The app's own package should always be found; if it is not, parsing fails hard.
        val appInfo = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Unable to find metadata to parse ConfigRepository", e)
        }
        // With no meta-data at all, the result is an empty list.
        appInfo.metaData?.let { metaData ->
            for (key in metaData.keySet()) {
                if (tag == metaData.get(key)) {
                    // Each key must name a class with a no-argument constructor. Otherwise
                    // reflection throws and parsing stops.
                    val config = Class.forName(key).getDeclaredConstructor().newInstance()
                    // Rejects an entry whose class does not implement IRepositoryConfiguration.
                    if (config !is IRepositoryConfiguration) {
                        throw RuntimeException("ConfigRepository :$config must implements IRepositoryConfiguration")
                    }
                    configs.add(config as CONFIG)
                }
            }
        }
        return configs
    }
}
