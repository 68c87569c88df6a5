/*
 * Glide module that registers a loader turning EncryptImageUrl models into ByteBuffer data. Using
 * prepend puts it ahead of any loader already registered for that model type.
 */
package com.drabevan.module.facemanager.image

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule

import java.nio.ByteBuffer

/**
 * 注册加密图片 [EncryptImageUrl] 的加载器
 */
class EncryptGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(EncryptImageUrl::class.java, ByteBuffer::class.java, EncryptImageModelLoader.Factory())
    }


}
