/*
 * Loads and clears images through Glide, driven by an ImageConfigImpl. loadImage chooses the
 * source and applies the config's cache mode, transitions, transformations, placeholders and shape
 * to a single request builder. It then hands the drawable either to the config's ImageView or to
 * its download callback. clear cancels requests on the listed ImageViews. It can also wipe Glide's
 * disk cache on an io thread and its memory cache on the main thread.
 */
package com.drabevan.arms.http.imageloader.glide

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.drabevan.arms.http.imageloader.BaseImageLoaderStrategy

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 使用策略模式和建造模式对Glide进行简单封装
 */
class GlideImageLoaderStrategy : BaseImageLoaderStrategy<ImageConfigImpl>, GlideAppliesOptions {

    override fun clear(context: Context?, impl: ImageConfigImpl?) {
        context ?: throw IllegalStateException("Context is required")
        impl ?: throw IllegalStateException("ImageConfigImpl is required")
        impl.apply {
            impl.imageViews?.apply {
                if (isNotEmpty()) {
                    forEach {
                        // Cancels and releases any request bound to each view, using the
                        // RequestManager for this context.
                        Glide.get(context).requestManagerRetriever.get(context).clear(it)
                    }
                }
            }
            if (impl.isClearDiskCache == true) {
                // Glide requires disk-cache clearing off the main thread, so this runs on the io
                // scheduler. clearMemory, below, must run on the main thread instead.
                Single.just(0).observeOn(Schedulers.io()).subscribe {
                    Glide.get(context).clearDiskCache()
                }
            }
            if (impl.isClearMemory == true) {
                Single.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    Glide.get(context).clearMemory()
                }
            }
        }
    }

    override fun loadImage(context: Context?, impl: ImageConfigImpl?) {
        context ?: throw IllegalStateException("Context is required")
        impl ?: throw IllegalStateException("ImageConfigImpl is required")
        // A view is needed only outside download mode. In download mode the result goes to
        // downLoadResult.
        if (!impl.isDownLoad && impl.imageView == null) {
            throw IllegalStateException("ImageView is required")
        }
        val request = Glide.with(context)
        val resExists = impl.resId > 0
        val srcIsUrl = impl.url?.isNotBlank() == true
        // The url wins when it is non-blank or when no resId is set. For example, url "" with
        // resId 5 loads resource 5, while url null with resId 0 loads the null url.
        val builder = when (srcIsUrl || !resExists) {
            true -> request.load(impl.url).transition(DrawableTransitionOptions.withCrossFade()).dontAnimate()
            else -> request.load(impl.resId).transition(DrawableTransitionOptions.withCrossFade()).dontAnimate()
        }
        // Codes 0 to 4 pick a Glide disk cache strategy. Any other value leaves Glide's default in
        // place.
        when (impl.cacheStrategy) {
            0 ->
                builder.diskCacheStrategy(DiskCacheStrategy.ALL)
            1 ->
                builder.diskCacheStrategy(DiskCacheStrategy.NONE)
            2 ->
                builder.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            3 ->
                builder.diskCacheStrategy(DiskCacheStrategy.DATA)
            4 ->
                builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        }
        if (impl.isCrossFade) {
            builder.transition(DrawableTransitionOptions.withCrossFade())
        }

        impl.transformation?.apply { builder.transform(this) }
        // Zero means unset here, so placeholder and error ids are applied only when non-zero.
        impl.placeholder.takeIf { it != 0 }?.apply { builder.placeholder(this) }
        impl.errorPic.takeIf { it != 0 }?.apply { builder.error(this) }
        impl.fallback?.apply { builder.fallback(this.toInt()) }
        if (impl.isCircleCrop) {
            builder.circleCrop()
        }
        // A radius of 0 or less adds no rounded-corner transform.
        if (impl.roundCorner > 0) {
            builder.apply(RequestOptions.bitmapTransform(RoundedCorners(impl.roundCorner)))
        }
        if (impl.isDownLoad) {
            builder.into(object : SimpleTarget<Drawable>() {
                // A bitmap that is already recycled is dropped, so downLoadResult never receives
                // it.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    (resource as? BitmapDrawable)?.bitmap?.apply {
                        if (isRecycled) {
                            return
                        }
                    }
                    impl.downLoadResult.invoke(resource)
                }
            })
        } else {
            // SimpleTarget built with no size loads the image at its original size instead of the
            // view's size.
            builder.into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    (resource as? BitmapDrawable)?.bitmap?.apply {
                        // As in download mode, a recycled bitmap is never set on the view.
                        if (isRecycled) {
                            return
                        }
                    }
                    impl.imageView?.setImageDrawable(resource)
                }
            })
        }
    }

    /**
     * Left empty, so Glide's global builder keeps its defaults.
     */
    override fun applyGlideOptions(context: Context, builder: GlideBuilder) {

    }

}
