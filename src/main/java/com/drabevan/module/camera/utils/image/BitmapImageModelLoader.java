package com.drabevan.module.camera.utils.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * @description 主要解决 自定义的类型无法加载
 */
public class BitmapImageModelLoader implements ModelLoader<BitmapImageUrl, Bitmap> {

    /**
     * Null means no caching: every request uses the model exactly as passed in.
     */
    @Nullable
    public final ModelCache<BitmapImageUrl, BitmapImageUrl> modelCache;


    public BitmapImageModelLoader() {
        this(null);
    }

    public BitmapImageModelLoader(@Nullable ModelCache<BitmapImageUrl, BitmapImageUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull BitmapImageUrl model, int width, int height, @NonNull Options options) {
        // ModelCache is a cache to make constructing urls faster. It's optional, so we need to check it's not null.
        //可以忽略缓存直接创建一个LoadData return
        BitmapImageUrl resultUrl;
        if (modelCache != null) {
            // Width and height are always 0, so each model gets a single entry whatever size is
            // requested.
            resultUrl = modelCache.get(model, 0, 0);
            // On a miss the model itself becomes the cached value, so later lookups return this
            // first instance.
            if (resultUrl == null) {
                // Put the newly created resultUrl into the cache.
                modelCache.put(model,0,0, model);
                resultUrl = model;
            }
        } else {
            resultUrl = model;
        }

        // LoadData contains the key (url, in this case) as well as a DataFetcher subclass that actually does the work.
        return new LoadData<>(resultUrl, new BitmapImageFetcher(resultUrl));

    }

    @Override
    public boolean handles(@NonNull BitmapImageUrl encryptImageUrl) {
        // Every BitmapImageUrl is accepted; no model is passed on to another loader.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<BitmapImageUrl, Bitmap> {

        /**
         * One cache of up to 500 entries per factory, shared by every loader this factory builds.
         */
        public final ModelCache<BitmapImageUrl, BitmapImageUrl> modelCache = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<BitmapImageUrl, Bitmap> build(MultiModelLoaderFactory multiFactory) {
            return new BitmapImageModelLoader(modelCache);
        }

        /**
         * The shared cache is kept as it is here.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
