/*
 * Interface for key-value caches and for a factory that builds one per CacheType.
 */
package com.drabevan.arms.cache.base

/**
 * A bounded key-value store.
 */
interface Cache<K, V> {
    operator fun get(key: K): V?

    fun put(key: K, value: V): V?

    fun remove(key: K): V?

    fun containsKey(key: K): Boolean

    fun clear()

    fun interface Factory {
        fun build(type: CacheType): Cache<*, *>
    }
}
