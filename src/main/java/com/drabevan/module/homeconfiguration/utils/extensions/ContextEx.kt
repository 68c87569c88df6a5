/*
 * Looks up a resource id by name in this app's package; returns 0 when absent.
 */
package com.drabevan.module.homeconfiguration.utils.extensions

import android.content.Context

fun Context.getResByName(iconName: String, defType: String = "id"): Int =
    resources.getIdentifier(iconName, defType, packageName)
