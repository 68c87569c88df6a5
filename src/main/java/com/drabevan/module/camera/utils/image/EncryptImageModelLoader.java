package com.drabevan.module.camera.utils.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.nio.ByteBuffer;

/**
 * @description 主要解决 自定义的类型无法加载
 */
public class EncryptImageModelLoader implements ModelLoader<EncryptImageUrl, ByteBuffer> {


    /**
     * When null, caching is skipped and each request uses the model it was given.
     */
    @Nullable
    public final ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache;


    public EncryptImageModelLoader() {
        this(null);
    }

    public EncryptImageModelLoader(@Nullable ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull EncryptImageUrl model, int width, int height, @NonNull Options options) {
        // ModelCache is a cache to make constructing urls faster. It's optional, so we need to check it's not null.
        //可以忽略缓存直接创建一个LoadData return
        EncryptImageUrl resultUrl;
        if (modelCache != null) {
            // A cache to make constructing urls faster.
            resultUrl = modelCache.get(model, 0, 0);
            // On a miss the model is stored as its own value; later lookups return this first
            // stored instance.
            if (resultUrl == null) {
                // Put the newly created resultUrl into the cache.
                modelCache.put(model,0,0, model);
                resultUrl = model;
            }
        } else {
            resultUrl = model;
        }

        // LoadData contains the key (url, in this case) as well as a DataFetcher subclass that actually does the work.
        return new LoadData<>(resultUrl, new EncryptImageFetcher(resultUrl));

    }

    @Override
    public boolean handles(@NonNull EncryptImageUrl encryptImageUrl) {
        // Accepts every EncryptImageUrl, so Glide never tries another loader for this model type.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<EncryptImageUrl, ByteBuffer> {

        /**
         * Created once per factory and shared by all loaders it builds; it holds at most 500
         * entries.
         */
        public final ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<EncryptImageUrl, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new EncryptImageModelLoader(modelCache);
        }

        /**
         * The shared cache is kept as it is on teardown.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
