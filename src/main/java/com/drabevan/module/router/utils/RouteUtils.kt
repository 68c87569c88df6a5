/*
 * Stateless helpers over android.net.Uri for route strings: checking the scheme, reading query
 * parameters, and turning host plus path into an ARouter path.
 */
package com.drabevan.module.router.utils

import android.net.Uri

object RouteUtils {
    var customSchemes = arrayOf("route")

    @JvmStatic
    fun isValidPathUri(pathUri: String?): Boolean {
        if (pathUri == null) {
            return false
        }
        val uri = Uri.parse(pathUri)
        // The scheme must match an entry in customSchemes exactly, so a scheme-less string returns
        // false.
        if (customSchemes.contains(uri.scheme)) {
            return true
        }
        return false
    }

    @JvmStatic
    fun parseParams(pathUri: String?): Map<String, String>? {
        if (pathUri == null) {
            return null
        }
        val uri = Uri.parse(pathUri)
        val result: MutableMap<String, String> = HashMap()
        val iterator = uri.queryParameterNames.iterator()
        while (iterator.hasNext()) {
            val name = iterator.next()
            // A repeated parameter name keeps only its first value.
            val value = uri.getQueryParameter(name)
            if (value != null) {
                result[name] = value
            }
        }
        return result
    }

    @JvmStatic
    fun parseStringPath(pathUri: String?): String {
        if (pathUri == null) {
            return ""
        }
        val uri = Uri.parse(pathUri)
        return "/" + uri.host + uri.encodedPath
    }
}
