/*
 * Reports whether the context's configuration locale lays text out right to left.
 */
package com.drabevan.commonui

import android.content.Context
import androidx.core.text.TextUtilsCompat

fun Context.isRtl(): Boolean {
    return TextUtilsCompat.getLayoutDirectionFromLocale(resources.configuration.locale) == 1 //View.LAYOUT_DIRECTION_RTL
}
