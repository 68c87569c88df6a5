/*
 * Registers a Glide loader that turns BitmapImageUrl models into Bitmap objects through
 * BitmapImageModelLoader.Factory, leaving builder options untouched.
 */
package com.drabevan.module.camera.utils.image

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule

class BitmapGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // append adds it behind loaders already registered rather than replacing them.
        registry.append(
            BitmapImageUrl::class.java, Bitmap::class.java, BitmapImageModelLoader.Factory()
        )
    }
}
