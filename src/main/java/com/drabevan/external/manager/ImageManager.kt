/*
 * Wraps the framework ImageLoader in a lazily created singleton. Callers can load URLs or drawable
 * resources into ImageViews with shared presets, receive images as Drawables through a callback,
 * and clear caches. Each method builds a fresh ImageConfigImpl and passes it to the loader along
 * with the application context app. If the loader is null, every call silently does nothing.
 */
package com.drabevan.external.manager

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.drabevan.arms.di.module.AppConfigModule
import com.drabevan.arms.http.imageloader.ImageLoader
import com.drabevan.arms.http.imageloader.glide.ImageConfigImpl
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.SingletonHolder
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class ImageManager private constructor() {
    /**
     * Evaluated once, when the singleton is constructed, so a loader configured after that point
     * is never picked up.
     */
    private val mImageLoader: ImageLoader? = AppConfigModule.getInstance(AppConfigModule.newBuilder()).imageLoader

    /**
     * getInstance() comes from SingletonHolder, which receives the private constructor as its
     * factory.
     */
    companion object : SingletonHolder<ImageManager>({ ImageManager() })

    fun load(url: String, targetView: ImageView) {
        // Every method that loads into a view uses cacheStrategy 4, while both downLoad variants
        // use 2.
        mImageLoader?.loadImage(app, ImageConfigImpl.builder()
            .load(url)
            .cacheStrategy(4)
            .isCrossFade(true)
            .imageView(targetView)
            .build())
    }

    /**
     * The default of 0 is passed unchanged to placeholder and errorPic.
     */
    fun loadCircle(url: String, targetView: ImageView, placeholder: Int = 0, errorPic: Int = 0) {
        mImageLoader?.loadImage(app, ImageConfigImpl.builder()
            .load(url)
            .cacheStrategy(4)
            .isCrossFade(true)
            .isCircleCrop(true)
            .placeholder(placeholder)
            .errorPic(errorPic)
            .imageView(targetView)
            .build())
    }

    fun loadCorner(url: String, targetView: ImageView, radius: Int) {
        mImageLoader?.loadImage(app, ImageConfigImpl.builder()
            .load(url)
            .cacheStrategy(4)
            .isCrossFade(true)
            .roundCorner(radius)
            .imageView(targetView)
            .build())
    }

    /**
     * 注意：url跟对应BaseUrl的匹配
     * 不需要切换BaseUrl可以选择调用
     */
    fun downLoad(url: String, file: (drawable: Drawable) -> Unit) {
        // The URL goes through RetrofitUrlManager.setUrlNotChange before loading. No imageView is
        // set, so the result reaches the caller only through the download callback.
        mImageLoader?.loadImage(app, ImageConfigImpl.builder()
            .load(RetrofitUrlManager.getInstance().setUrlNotChange(url))
            .cacheStrategy(2)
            .download(file)
            .build())
    }

    /**
     * Unlike loadCircle, this overload requires placeholder and errorPic, and cross-fade is always
     * on.
     */
    fun load(url: String, targetView: ImageView, placeholder: Int, errorPic: Int) {
        mImageLoader?.loadImage(app, ImageConfigImpl.builder()
            .load(url)
            .cacheStrategy(4)
            .isCrossFade(true)
            .placeholder(placeholder)
            .errorPic(errorPic)
            .imageView(targetView)
            .build())
    }

    /**
     * The resource-id overloads mirror the URL ones but pass resId to load.
     */
    fun loadCorner(resId: Int, targetView: ImageView, radius: Int) {
        mImageLoader?.loadImage(app, ImageConfigImpl.builder()
            .load(resId)
            .cacheStrategy(4)
            .isCrossFade(true)
            .roundCorner(radius)
            .imageView(targetView)
            .build())
    }

    /**
     * No placeholder or error image is set for resource-based circles.
     */
    fun loadCircle(resId: Int, targetView: ImageView) {
        mImageLoader?.loadImage(app, ImageConfigImpl.builder()
            .load(resId)
            .cacheStrategy(4)
            .isCrossFade(true)
            .isCircleCrop(true)
            .imageView(targetView)
            .build())
    }

    /**
     * This is the only method that lets callers turn cross-fade off; it defaults to true.
     */
    fun load(resId: Int, targetView: ImageView, isCrossFade: Boolean = true) {
        mImageLoader?.loadImage(app, ImageConfigImpl.builder()
            .load(resId)
            .cacheStrategy(4)
            .isCrossFade(isCrossFade)
            .imageView(targetView)
            .build())
    }

    /**
     * Delivers the result only through the callback, like the URL downLoad, but skips the
     * RetrofitUrlManager rewrite.
     */
    fun downLoad(resId: Int, file: (drawable: Drawable) -> Unit) {
        mImageLoader?.loadImage(app, ImageConfigImpl.builder()
            .load(resId)
            .cacheStrategy(2)
            .download(file)
            .build())
    }

    /**
     * 清除内存和磁盘缓存
     */
    fun clearBoth(context: Context) {
        // Memory is cleared before disk. Each step sends its own config with a single clear flag
        // set.
        clearMemory(context)
        clearDiskCache(context)
    }

    /**
     * 清除内存缓存
     */
    fun clearMemory(context: Context) {
        mImageLoader?.clear(context, ImageConfigImpl.builder().isClearMemory(true).build())
    }

    /**
     * 清除本地缓存
     */
    fun clearDiskCache(context: Context) {
        mImageLoader?.clear(context, ImageConfigImpl.builder().isClearDiskCache(true).build())
    }
}
