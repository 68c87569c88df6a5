/*
 * Tells Glide how to load strings that start with the Android asset URL prefix. A
 * String-to-InputStream loader factory is registered ahead of Glide's own loaders. Its loader
 * accepts only prefixed strings, strips the prefix to get the asset path and opens it through
 * StreamAssetPathFetcher. Assets come from the active skin's resources when there are any,
 * otherwise from the app. Cache keys combine the current skin name with the full URL. applyOptions
 * and teardown do nothing.
 */
package com.drabevan.module.homeconfiguration.utils.glide

import android.content.Context
import android.content.res.AssetManager
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.AssetPathFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.GlideModule
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream
import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources

class HomeGlideModule : GlideModule {
    internal val imageUrlPrefix = "file:///android_asset/"

    override fun applyOptions(context: Context, builder: GlideBuilder) {

    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Prepending makes Glide ask this factory before its default String loaders, so prefixed
        // strings are not treated as ordinary URIs.
        registry.prepend(
            String::class.java,
            InputStream::class.java,
            object : ModelLoaderFactory<String, InputStream> {
                override fun build(multiFactory: MultiModelLoaderFactory):
                        ModelLoader<String, InputStream> {
                    return object : ModelLoader<String, InputStream> {
                        override fun buildLoadData(
                            model: String,
                            width: Int,
                            height: Int,
                            options: Options
                        ):
                                ModelLoader.LoadData<InputStream>? {
                            // Glide only builds load data after handles has accepted the model, so
                            // the prefix is present and the substring cannot run past the string's
                            // end.
                            val imgePath = model.substring(imageUrlPrefix.length)
                            // Prefer the active skin's assets, fall back to the app's own
                            val assetManager =
                                SkinCompatResources.getInstance().skinResources?.assets ?: context.assets
                            // The skin name is part of the cache key so each skin is cached separately
                            val cacheUrl = "${SkinCompatManager.getInstance().curSkinName}$model"

                            return ModelLoader.LoadData<InputStream>(
                                ObjectKey(cacheUrl),
                                StreamAssetPathFetcher(assetManager, imgePath)
                            )
                        }

                        override fun handles(model: String): Boolean {
                            return model.startsWith(imageUrlPrefix)
                        }
                    }
                }

                override fun teardown() {

                }
            })
    }


    /**
     * AssetPathFetcher calls loadResource with the stored path when data is requested and close
     * during cleanup. These overrides open and close a plain asset stream.
     */
    class StreamAssetPathFetcher(assetManager: AssetManager, assetPath: String?) :
        AssetPathFetcher<InputStream>(assetManager, assetPath) {

        override fun close(data: InputStream) {
            data.close()
        }

        override fun loadResource(assetManager: AssetManager, path: String): InputStream {
            return assetManager.open(path)
        }

        override fun getDataClass(): Class<InputStream> {
            return InputStream::class.java
        }
    }
}
