/*
 * Glide model loader that turns each EncryptImageUrl into load data served by an
 * EncryptImageFetcher. The Factory owns one ModelCache of up to 500 entries and passes it to every
 * loader it builds, so a URL equal to one seen before is replaced by the first cached instance
 * before the cache key and fetcher are made; a loader built without a cache uses the URL as given.
 */
package com.drabevan.module.facemanager.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.nio.ByteBuffer;

public class EncryptImageModelLoader implements ModelLoader<EncryptImageUrl, ByteBuffer> {

    @Nullable
    public final ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache;

    public static class Factory implements ModelLoaderFactory<EncryptImageUrl, ByteBuffer> {
        public final ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<EncryptImageUrl, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new EncryptImageModelLoader(modelCache);
        }

        @Override
        public void teardown() {
        }
    }

    public EncryptImageModelLoader() {
        this(null);
    }

    public EncryptImageModelLoader(@Nullable ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull EncryptImageUrl encryptImageUrl, int width, int height, @NonNull Options options) {
        EncryptImageUrl url = encryptImageUrl;
        if (modelCache != null) {
            // Width and height are stored as 0, so one URL requested at different sizes still maps
            // to a single cached instance.
            url = modelCache.get(encryptImageUrl, 0, 0);
            if (url == null) {
                modelCache.put(encryptImageUrl, 0, 0, encryptImageUrl);
                url = encryptImageUrl;
            }
        }
        return new LoadData<>(url, new EncryptImageFetcher(url));
    }

    @Override
    public boolean handles(@NonNull EncryptImageUrl encryptImageUrl) {
        // Returns true for any URL, so this loader never declines an EncryptImageUrl model.
        return true;
    }
}
