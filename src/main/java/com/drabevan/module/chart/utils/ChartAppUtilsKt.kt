/*
 * Kotlin extension shortcuts for reading a dimension, truncated to Int, or a color from a Context.
 */
package com.drabevan.module.chart.utils

import android.content.Context

fun Context.dimension(resId: Int) = resources.getDimension(resId).toInt()

fun Context.color(resId: Int) = resources.getColor(resId)
