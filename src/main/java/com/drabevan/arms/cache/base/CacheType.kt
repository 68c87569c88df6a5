package com.drabevan.arms.cache.base

/**
 * The kinds of cache the framework builds, each with its maximum number of entries.
 */
enum class CacheType(val maxSize: Int) {
    RETROFIT_SERVICE_CACHE(150),
    ROOM_DATABASE_CACHE_TYPE(40),
    ACTIVITY_CACHE(80),
    FRAGMENT_CACHE(80),
    EXTRAS(500)
}
