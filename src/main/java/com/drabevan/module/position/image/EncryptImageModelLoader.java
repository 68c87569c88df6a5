/*
 * Glide model loader that turns an EncryptImageUrl into a ByteBuffer load backed by
 * EncryptImageFetcher. When a shared ModelCache is present, an equal model is replaced by the
 * instance cached first, so later loads reuse that object as cache key and fetcher source. The
 * Factory holds one 500-entry cache and gives it to each loader it builds.
 */
package com.drabevan.module.position.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.nio.ByteBuffer;

/**
 * EncryptImageUrl的加载器，可带内存缓存
 */
public class EncryptImageModelLoader implements ModelLoader<EncryptImageUrl, ByteBuffer> {

    @Nullable
    private final ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache;

    public EncryptImageModelLoader() {
        this(null);
    }


    @Override
    public boolean handles(@NonNull EncryptImageUrl encryptImageUrl) {
        // Accepts every EncryptImageUrl without inspecting it.
        return true;
    }

    public EncryptImageModelLoader(@Nullable ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull EncryptImageUrl model, int width, int height,
                                              @NonNull Options options) {
        EncryptImageUrl modelCopy = model;
        if (modelCache != null) {
            // Width and height are fixed at 0, so one cache entry serves a model at every
            // requested size. On a miss, the model caches itself and is used unchanged.
            modelCopy = modelCache.get(model, 0, 0);
            if (modelCopy == null) {
                modelCache.put(model, 0, 0, model);
                modelCopy = model;
            }
        }

        return new LoadData<ByteBuffer>(modelCopy, new EncryptImageFetcher(modelCopy));
    }

    public static class Factory implements ModelLoaderFactory<EncryptImageUrl, ByteBuffer> {

        /**
         * Created once per factory, so all loaders from the same factory share it.
         */
        private final ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<EncryptImageUrl, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new EncryptImageModelLoader(modelCache);
        }

        @Override
        public void teardown() {
        }

    }
}
