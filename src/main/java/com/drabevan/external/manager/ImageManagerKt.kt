/*
 * Exposes ImageManager as extension functions, so callers can write imageView.load(url) or
 * context.clearBoth(). Each function forwards to the singleton, passing the receiver as either the
 * target view or the context. The JvmName annotation fixes the generated Java class name as
 * ImageManagerKt.
 */
@file:JvmName("ImageManagerKt")

package com.drabevan.external.manager

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

fun ImageView.load(url: String) {
    ImageManager.getInstance().load(url, this)
}

/**
 * These defaults of 0 match the defaults on ImageManager.loadCircle.
 */
fun ImageView.loadCircle(url: String, placeholder: Int = 0, errorPic: Int = 0) {
    ImageManager.getInstance().loadCircle(url, this, placeholder, errorPic)
}


fun ImageView.loadCorner(url: String, radius: Int) {
    ImageManager.getInstance().loadCorner(url, this, radius)
}

fun ImageView.downLoad(url: String, file: (drawable: Drawable) -> Unit) {
    ImageManager.getInstance().downLoad(url, file)
}

fun ImageView.load(url: String, placeholder : Int, errorPic : Int, isCrossFade : Boolean = false) {
    ImageManager.getInstance().load(url, this,placeholder,errorPic)
}

/**
 * Always cross-fades, because it relies on the default of ImageManager.load.
 */
fun ImageView.load(resId: Int) {
    ImageManager.getInstance().load(resId, this)
}

fun ImageView.downLoad(resId: Int, file: (drawable: Drawable) -> Unit) {
    ImageManager.getInstance().downLoad(resId, file)
}

fun ImageView.loadCircle(resId: Int) {
    ImageManager.getInstance().loadCircle(resId, this)
}

fun ImageView.loadCorner(resId: Int, radius: Int) {
    ImageManager.getInstance().loadCorner(resId, this, radius)
}


fun ImageView.load(url: String, placeholder: Int, errorPic: Int) {
    ImageManager.getInstance().load(url, this, placeholder, errorPic)
}


/**
 * 清除内存和磁盘缓存
 */
fun Context.clearBoth() {
    ImageManager.getInstance().clearBoth(this)
}

/**
 * The Context receiver is handed directly to the loader's clear call, as it is in clearBoth and
 * clearDiskCache.
 */
fun Context.clearMemory() {
    ImageManager.getInstance().clearMemory(this)
}


fun Context.clearDiskCache() {
    ImageManager.getInstance().clearDiskCache(this)
}
