// Stand-in for Anko (org.jetbrains.anko, Dimensions), not served by any registry: dimension look-up.
@file:JvmName("DimensionsKt")

package org.jetbrains.anko

import android.content.Context

/** The dimension resource in whole pixels. */
fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)
