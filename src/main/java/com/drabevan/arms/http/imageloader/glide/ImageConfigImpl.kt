/*
 * Describes one image request as an immutable object made through Builder. build copies the
 * builder's current values, so later builder calls do not change a config that is already built.
 * GlideImageLoaderStrategy reads these values to load into a view, download a drawable or clear
 * caches.
 */
package com.drabevan.arms.http.imageloader.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * One load or clear request for GlideImageLoaderStrategy. cacheStrategy: 0 ALL, 1 NONE, 2 RESOURCE,
 * 3 DATA, 4 AUTOMATIC.
 */
class ImageConfigImpl private constructor(builder: Builder) {
    val url: String? = builder.url
    val resId: Int = builder.resId
    val imageView: ImageView? = builder.imageView
    val imageViews: Array<ImageView>? = null
    /**
     * -1 when the builder never set it, which is outside the 0 to 4 codes.
     */
    val cacheStrategy: Int = builder.cacheStrategy
    val isCrossFade: Boolean = builder.isCrossFade
    val isCircleCrop: Boolean = builder.isCircleCrop
    val placeholder: Int = builder.placeholder
    val errorPic: Int = builder.errorPic
    val fallback: Int? = null
    val roundCorner: Int = builder.roundCorner
    val transformation: BitmapTransformation? = null
    /**
     * Null unless the builder set it, so a clear request can tell "not asked" apart from false.
     */
    val isClearMemory: Boolean? = builder.isClearMemory
    val isClearDiskCache: Boolean? = builder.isClearDiskCache
    /**
     * True exactly when a download callback was given: builder().load(url).download { } gives
     * true; without download, it is false.
     */
    val isDownLoad: Boolean = builder.downLoadResult != null
    /**
     * Never null: without a callback it is an empty lambda, so it can be invoked without a check.
     */
    val downLoadResult: (Drawable) -> Unit = builder.downLoadResult ?: {}

    /**
     * With an internal constructor, code outside the module gets a builder only from builder().
     */
    class Builder internal constructor() {
        internal var url: String? = null
        /**
         * Defaults to 0, as do placeholder, errorPic and roundCorner.
         */
        internal var resId = 0
        internal var imageView: ImageView? = null
        internal var cacheStrategy = -1
        internal var isCrossFade = false
        internal var isCircleCrop = false
        internal var placeholder = 0
        internal var errorPic = 0
        internal var roundCorner = 0
        internal var isClearMemory: Boolean? = null
        internal var isClearDiskCache: Boolean? = null
        internal var downLoadResult: ((Drawable) -> Unit)? = null

        fun load(url: String?) = apply { this.url = url }

        fun load(resId: Int) = apply { this.resId = resId }

        fun imageView(imageView: ImageView) = apply { this.imageView = imageView }

        fun cacheStrategy(cacheStrategy: Int) = apply { this.cacheStrategy = cacheStrategy }

        fun isCrossFade(isCrossFade: Boolean) = apply { this.isCrossFade = isCrossFade }

        fun isCircleCrop(isCircleCrop: Boolean) = apply { this.isCircleCrop = isCircleCrop }

        fun placeholder(placeholder: Int) = apply { this.placeholder = placeholder }

        fun errorPic(errorPic: Int) = apply { this.errorPic = errorPic }

        fun roundCorner(roundCorner: Int) = apply { this.roundCorner = roundCorner }

        fun isClearMemory(isClearMemory: Boolean) = apply { this.isClearMemory = isClearMemory }

        fun isClearDiskCache(isClearDiskCache: Boolean) = apply { this.isClearDiskCache = isClearDiskCache }

        /**
         * Loads without a view and hands the drawable to result.
         */
        fun download(result: (Drawable) -> Unit) = apply { this.downLoadResult = result }

        /**
         * Each call makes a new config from the current values, so one builder can produce several
         * configs.
         */
        fun build() = ImageConfigImpl(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
