/*
 * Registers a Glide loader that turns EncryptImageUrl models into ByteBuffer data through
 * EncryptImageModelLoader.Factory; Glide's default builder options are left unchanged.
 */
package com.drabevan.module.camera.utils.image

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule

import java.nio.ByteBuffer

class EncryptGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // append places it after loaders already registered.
        registry.append(
            EncryptImageUrl::class.java,
            ByteBuffer::class.java,
            EncryptImageModelLoader.Factory()
        )
    }
}
