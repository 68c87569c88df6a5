/*
 * Context shortcuts for a color value and a dimension in whole pixels.
 */
package com.drabevan.arms.utils

import android.content.Context
import androidx.core.content.ContextCompat

fun Context.color(id: Int): Int = ContextCompat.getColor(this, id)

fun Context.dimension(id: Int): Int = resources.getDimensionPixelSize(id)
