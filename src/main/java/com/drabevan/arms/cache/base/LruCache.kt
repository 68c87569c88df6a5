package com.drabevan.arms.cache.base

import com.drabevan.arms.cache.di.module.CacheModule

/**
 * Keeps at most maxSize entries, evicting the least recently used one; entries whose key was made by
 * CacheModule.provideKeyOfKeep are kept until removed.
 */
class LruCache<K, V>(private val maxSize: Int) : Cache<K, V> {
    private val mKept = HashMap<K, V>()
    private val mLru = object : LinkedHashMap<K, V>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?) = size > maxSize
    }

    private fun mapOf(key: K): MutableMap<K, V> =
        if (key is String && key.startsWith(CacheModule.KEEP_PREFIX)) mKept else mLru

    @Synchronized
    override fun get(key: K): V? = mapOf(key)[key]

    @Synchronized
    override fun put(key: K, value: V): V? = mapOf(key).put(key, value)

    @Synchronized
    override fun remove(key: K): V? = mapOf(key).remove(key)

    @Synchronized
    override fun containsKey(key: K): Boolean = mapOf(key).containsKey(key)

    @Synchronized
    override fun clear() {
        mKept.clear()
        mLru.clear()
    }
}
