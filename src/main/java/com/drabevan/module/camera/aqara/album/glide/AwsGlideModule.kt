/*
 * Plugs AwsPhoto into Glide, so images requested for an AwsPhoto model are fetched as an
 * InputStream by AwsModelLoader.
 */
package com.drabevan.module.camera.aqara.album.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import java.io.InputStream

class AwsGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Do nothing
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places this loader after any loaders Glide already has for the same model and
        // data types.
        registry.append(AwsPhoto::class.java, InputStream::class.java, AwsModelLoader.Factory())
    }
}
