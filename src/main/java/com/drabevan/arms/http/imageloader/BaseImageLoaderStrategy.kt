package com.drabevan.arms.http.imageloader

import android.content.Context

/**
 * How images are loaded and caches cleared; ImageLoader hands its calls to one.
 */
interface BaseImageLoaderStrategy<T> {
    fun loadImage(context: Context?, impl: T?)

    fun clear(context: Context?, impl: T?)
}
