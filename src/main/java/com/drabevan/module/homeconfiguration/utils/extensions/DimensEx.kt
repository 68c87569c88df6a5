/*
 * Maps a number to the dimen named px plus that number, e.g. 24 to px24, and returns its pixel
 * size, or 0 if missing.
 */
package com.drabevan.module.homeconfiguration.utils.extensions

import android.content.Context
import com.drabevan.module.homeconfiguration.getApp
import org.jetbrains.anko.dimen

fun Int.toPx(context: Context = getApp()): Int {
    val dimenId = context.resources.getIdentifier("px$this", "dimen", context.packageName)
    return if (dimenId != 0) context.dimen(dimenId) else 0
}
