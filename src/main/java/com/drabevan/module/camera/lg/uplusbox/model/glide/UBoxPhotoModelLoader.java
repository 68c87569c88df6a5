/*
 * Glide model loader that turns a UBoxPhoto into ByteBuffer data. For each request, buildLoadData
 * uses the photo itself as the cache key and creates a UBoxDataFetcher with a timeout read from
 * the request options. The nested Factory builds loaders that share one ModelCache for that
 * factory's lifetime.
 */
package com.drabevan.module.camera.lg.uplusbox.model.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.nio.ByteBuffer;

public class UBoxPhotoModelLoader implements ModelLoader<UBoxPhoto, ByteBuffer> {
    /**
     * Glide compares options by key string, so this option shares its key with Glide's own HTTP
     * URL loader timeout. Unset, it defaults to 2500.
     */
    public static final Option<Integer> TIMEOUT_OPTION = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
            2500
    );

    @Nullable public final ModelCache<UBoxPhoto, UBoxPhoto> modelCache;

    public UBoxPhotoModelLoader() {
        this(null);
    }

    public UBoxPhotoModelLoader(@Nullable ModelCache<UBoxPhoto, UBoxPhoto> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull UBoxPhoto model, int width, int height, @NonNull Options options) {
        // Falls back to the option's 2500 default when the request does not set it.
        int timeout = options.get(TIMEOUT_OPTION);
        return new LoadData<>( model, new UBoxDataFetcher(model, timeout));
    }

    @Override
    public boolean handles(@NonNull UBoxPhoto model) {
        // Accepts every UBoxPhoto, so Glide routes all such models here.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<UBoxPhoto, ByteBuffer> {
        /**
         * Holds up to 500 entries and is passed to every loader this factory builds.
         */
        public final ModelCache<UBoxPhoto, UBoxPhoto> modelCache = new ModelCache<>(500L);

        @NonNull
        @Override
        public ModelLoader<UBoxPhoto, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new UBoxPhotoModelLoader(modelCache);
        }

        @Override
        public void teardown() { }
    }
}
