/*
 * Creates and hands out the app's thread pools, main-thread executor, image loader and application
 * from one instance. The parameterless getters all go through getInstance(), which passes an empty
 * builder. So if one of them runs before the configured builder arrives, every option takes its
 * default and the application is null. getExecutorService, provideNetworkIO and AppExecutors share
 * one pool.
 */
package com.drabevan.arms.di.module;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.drabevan.arms.http.imageloader.ImageLoader;
import com.drabevan.arms.http.imageloader.glide.GlideImageLoaderStrategy;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App-wide executors and image loader. The "ConfigApp" configurations fill the builder (AppInjector);
 * the first getInstance call fixes the options for the process, later builders are ignored.
 */
public final class AppConfigModule {
    /**
     * Volatile, so the unlocked check in getInstance sees the instance only after its constructor
     * has finished.
     */
    private static volatile AppConfigModule sInstance;

    private final Application mApplication;
    private final ExecutorService mExecutorService;
    private final ExecutorService mCacheExecutorService;
    private final ExecutorService mHandleExecutorService;
    private final Executor mExecutor;
    private final ImageLoader mImageLoader;

    private AppConfigModule(Builder builder) {
        mApplication = builder.application;
        // Defaults are a cached pool for network work, a single thread for disk work so those
        // tasks run one at a time in submit order, and a second cached pool for handle work.
        mExecutorService = builder.executorService != null ? builder.executorService : Executors.newCachedThreadPool();
        mCacheExecutorService = builder.cacheExecutorService != null ? builder.cacheExecutorService : Executors.newSingleThreadExecutor();
        mHandleExecutorService = builder.handleExecutorService != null ? builder.handleExecutorService : Executors.newCachedThreadPool();
        if (builder.executor != null) {
            mExecutor = builder.executor;
        } else {
            // With no builder executor, tasks are posted to the main looper's handler, so they are
            // queued on the main thread even when submitted from it.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mExecutor = mainHandler::post;
        }
        // The image loader is always Glide-backed; the builder has no setting for it.
        mImageLoader = new ImageLoader(new GlideImageLoaderStrategy());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The second null check inside the lock stops two racing first callers from building two
     * instances; the losing caller's builder is dropped.
     */
    public static AppConfigModule getInstance(Builder builder) {
        if (sInstance == null) {
            synchronized (AppConfigModule.class) {
                if (sInstance == null) {
                    sInstance = new AppConfigModule(builder);
                }
            }
        }
        return sInstance;
    }

    /**
     * Because this builder is empty, every option takes its default if this is the first call.
     */
    public static AppConfigModule getInstance() {
        return getInstance(newBuilder());
    }

    /**
     * Null when the instance was created before any builder set an application.
     */
    public static Application getApplication() {
        return getInstance().mApplication;
    }

    /**
     * The argument is not read; the result is the same shared instance.
     */
    public static AppConfigModule obtainAppComponent(Application application) {
        return getInstance();
    }

    /**
     * Each call returns a new wrapper around the same network pool.
     */
    public static AppExecutors provideAppExecutors(AppConfigModule module) {
        return new AppExecutors(module.mExecutorService);
    }

    public ExecutorService getExecutorService() {
        return mExecutorService;
    }

    public ExecutorService getHandleExecutorService() {
        return mHandleExecutorService;
    }

    /**
     * Same pool as getHandleExecutorService.
     */
    public ExecutorService handleExecutorService() {
        return mHandleExecutorService;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    /**
     * Runs work on the main thread.
     */
    public Executor provideMainIO() {
        return mExecutor;
    }

    /**
     * The single-thread pool, unless the builder supplied a different one.
     */
    public ExecutorService provideDiskIO() {
        return mCacheExecutorService;
    }

    public ExecutorService provideNetworkIO() {
        return mExecutorService;
    }

    public static final class AppExecutors {
        private final ExecutorService mNetworkIO;

        AppExecutors(ExecutorService networkIO) {
            mNetworkIO = networkIO;
        }

        public ExecutorService networkIO() {
            return mNetworkIO;
        }
    }

    /**
     * Setters only store values. Nothing is checked until getInstance builds the module, and a
     * null argument leaves that option at its default.
     */
    public static final class Builder {
        private Application application;
        private ExecutorService executorService;
        private ExecutorService cacheExecutorService;
        private ExecutorService handleExecutorService;
        private Executor executor;

        private Builder() {
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder setExecutorService(ExecutorService executorService) {
            this.executorService = executorService;
            return this;
        }

        public Builder setCacheExecutorService(ExecutorService cacheExecutorService) {
            this.cacheExecutorService = cacheExecutorService;
            return this;
        }

        public Builder setHandleExecutorService(ExecutorService handleExecutorService) {
            this.handleExecutorService = handleExecutorService;
            return this;
        }

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }
    }
}
