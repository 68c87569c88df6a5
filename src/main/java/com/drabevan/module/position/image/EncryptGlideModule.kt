/*
 * Registers with Glide a loader that turns EncryptImageUrl models into decrypted ByteBuffer data.
 * Glide's default builder options are left unchanged.
 */
package com.drabevan.module.position.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import java.nio.ByteBuffer

class EncryptGlideModule : GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {

    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // 注入自定义的数据 Model 类及做了加密的图片数据解密处理的 ModelLoadFactory
        registry.prepend(
            EncryptImageUrl::class.java,
            ByteBuffer::class.java,
            EncryptImageModelLoader.Factory()
        )
    }
}
