/*
 * Lets Glide load AwsPhoto models. For each request, buildLoadData pairs the model, which also
 * serves as the cache key, with a new AwsDataFetcher carrying the timeout from the request
 * options. Factory gives every loader it builds the same ModelCache.
 */
package com.drabevan.module.camera.aqara.album.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * A {@link ModelLoader} for fetching images from aws.
 */
public class AwsModelLoader implements ModelLoader<AwsPhoto, InputStream> {
    /**
     * initial timeout to load s3 object.
     */
    public static final Option<Integer> TIMEOUT_OPTION = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public static class Factory implements ModelLoaderFactory<AwsPhoto, InputStream> {
        /**
         * One cache of size 500 per factory, handed to every loader that factory builds.
         */
        public final ModelCache<AwsPhoto, AwsPhoto> cache = new ModelCache<>(500);

        @Override
        @NonNull
        public ModelLoader<AwsPhoto, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new AwsModelLoader(cache);
        }

        @Override
        public void teardown() {
        }
    }

    @Nullable
    public final ModelCache<AwsPhoto, AwsPhoto> modelCache;

    public AwsModelLoader() {
        this(null);
    }

    public AwsModelLoader(@Nullable ModelCache<AwsPhoto, AwsPhoto> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull AwsPhoto model, int width,
                                               int height, @NonNull Options options) {
        // Options.get returns the default of 2500 when the request sets no timeout. The option key
        // string is the one Glide's HTTP URL loader uses, so a timeout set for that option applies
        // here too.
        int timeout = options.get(TIMEOUT_OPTION);
        // The model is the LoadData source key, so Glide's caches use AwsPhoto's equals, hashCode
        // and updateDiskCacheKey, all of which go by the url alone.
        return new LoadData<>(model, new AwsDataFetcher(model, timeout));
    }


    @Override
    public boolean handles(@NonNull AwsPhoto model) {
        // Accepts every AwsPhoto.
        return true;
    }
}
