package com.drabevan.arms.cache.di.module;

import com.drabevan.arms.cache.base.Cache;
import com.drabevan.arms.cache.base.CacheType;

/**
 * Holds the app-wide extras cache and makes the keys that its caches never evict.
 */
public final class CacheModule {
    public static final String KEEP_PREFIX = "Keep=";

    public static final CacheModule instance = new CacheModule();

    private Cache<String, Object> mExtras;

    private CacheModule() {
    }

    public static CacheModule getInstance() {
        return instance;
    }

    /**
     * The one extras cache, built by the given factory on the first call.
     */
    @SuppressWarnings("unchecked")
    public synchronized Cache<String, Object> provideExtras(Cache.Factory cacheFactory) {
        if (mExtras == null) {
            mExtras = (Cache<String, Object>) cacheFactory.build(CacheType.EXTRAS);
        }
        return mExtras;
    }

    public String provideKeyOfKeep(String key) {
        return KEEP_PREFIX + key;
    }
}
