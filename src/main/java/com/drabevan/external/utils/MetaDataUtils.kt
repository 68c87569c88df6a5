package com.drabevan.external.utils

import android.content.pm.PackageManager
import com.drabevan.arms.lifecycle.delegate.app

/**
 * Reads the app's manifest meta-data.
 */
object MetaDataUtils {
    /** The application meta-data value under key, "" when it is absent. */
    @JvmStatic
    fun getMetaDataInApp(key: String): String = runCatching {
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData?.get(key)?.toString()
    }.getOrNull() ?: ""
}
