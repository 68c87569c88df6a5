/*
 * Registers a Glide loader so that an image request built from a UBoxPhoto model is fetched as a
 * ByteBuffer through UBoxPhotoModelLoader.Factory.
 */
package com.drabevan.module.camera.lg.uplusbox.model.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import java.nio.ByteBuffer

class UBoxGlideModule : GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places this loader after any loaders already registered for the same model and
        // data types.
        registry.append(UBoxPhoto::class.java, ByteBuffer::class.java, UBoxPhotoModelLoader.Factory())
    }
}
