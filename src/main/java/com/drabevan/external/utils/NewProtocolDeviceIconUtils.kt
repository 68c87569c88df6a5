/*
 * Looks up device icons in the app's drawable resources by a name built from a prefix and a
 * numeric type. One method returns the resource id and the other returns the loaded drawable.
 */
package com.drabevan.external.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable

import kotlin.jvm.JvmStatic

object NewProtocolDeviceIconUtils {

    const val MATTER_ICON_PREFIX = "matter_device_icon_"

    fun getDefaultIcon(context: Context, type: Int): Drawable? {
        // For example, type 3 builds the name "matter_device_icon_3".
        val name: String = MATTER_ICON_PREFIX + type
        return getDrawableFromName(context.applicationContext, name)
    }

    fun getDefaultIconId(context: Context, type: Int): Int {
        val name: String = MATTER_ICON_PREFIX + type
        // getIdentifier returns 0 when no drawable has that name, so callers must treat 0 as not
        // found.
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @JvmStatic
    private fun getDrawableFromName(context: Context, name: String): Drawable? {
        var icon = context.resources.getIdentifier(name, "drawable", context.packageName)
        // A 0 id means no such drawable, so null is returned instead of loading it.
        return if (icon != 0) {
            context.resources.getDrawable(icon)
        } else null
    }
}
