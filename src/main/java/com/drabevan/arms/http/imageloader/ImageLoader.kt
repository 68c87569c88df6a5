/*
 * Forwards each load and clear request, with its context and config, unchanged to the strategy
 * given at construction.
 */
package com.drabevan.arms.http.imageloader

import android.content.Context
import com.drabevan.arms.http.imageloader.glide.ImageConfigImpl

class ImageLoader(private val mStrategy: BaseImageLoaderStrategy<ImageConfigImpl>) {
    fun loadImage(context: Context, config: ImageConfigImpl) {
        mStrategy.loadImage(context, config)
    }

    fun clear(context: Context, config: ImageConfigImpl) {
        mStrategy.clear(context, config)
    }
}
