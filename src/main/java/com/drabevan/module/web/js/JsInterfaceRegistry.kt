/*
 * Stores IJavascriptInterface objects by key, either as ready instances or as factories run on
 * first lookup. getInterface prefers a stored instance, else runs the factory and keeps its result
 * as the instance, so later lookups return that same object while the factory stays registered.
 * Blank keys are rejected on registration and give null on lookup.
 */
package com.drabevan.module.web.js

import com.drabevan.external.utils.log.Logs
import java.util.concurrent.ConcurrentHashMap

/**
 * JsInterface注册表实现
 * 使用线程安全的方式管理JsInterface注册
 */
class JsInterfaceRegistry : IJsInterfaceRegistry {
    
    companion object {
        private const val TAG = "JsInterfaceRegistry"
        
        @Volatile
        private var instance: JsInterfaceRegistry? = null
        
        /**
         * 获取单例实例
         */
        @JvmStatic
        fun getInstance(): JsInterfaceRegistry {
            // Double-checked locking; @Volatile makes the newly created instance visible to other
            // threads.
            return instance ?: synchronized(this) {
                instance ?: JsInterfaceRegistry().also { instance = it }
            }
        }
        
        /**
         * 重置单例
         */
        @JvmStatic
        fun reset() {
            // Callers that already fetched the old instance keep using it.
            instance = null
        }
    }
    
    private val instances = ConcurrentHashMap<String, IJavascriptInterface>()
    private val factories = ConcurrentHashMap<String, () -> IJavascriptInterface>()
    
    override fun register(key: String, jsInterface: IJavascriptInterface) {
        if (key.isBlank()) {
            Logs.wTag(TAG, "Cannot register with blank key")
            return
        }
        instances[key] = jsInterface
        Logs.dTag(TAG, "Registered instance: $key -> ${jsInterface.jsName()}")
    }
    
    override fun registerFactory(key: String, factory: () -> IJavascriptInterface) {
        if (key.isBlank()) {
            Logs.wTag(TAG, "Cannot register factory with blank key")
            return
        }
        factories[key] = factory
        Logs.dTag(TAG, "Registered factory: $key")
    }
    
    override fun getInterface(key: String): IJavascriptInterface? {
        if (key.isBlank()) return null
        
        // 优先返回直接注册的实例
        instances[key]?.let { return it }
        
        // 如果有工厂，创建并缓存实例
        factories[key]?.let { factory ->
            val instance = factory()
            instances[key] = instance
            return instance
        }
        
        return null
    }
    
    override fun getRegisteredKeys(): Set<String> {
        // A fresh set holding the union of both maps, so a key with both an instance and a factory
        // appears once.
        return mutableSetOf<String>().apply {
            addAll(instances.keys)
            addAll(factories.keys)
        }
    }
    
    override fun clear() {
        instances.clear()
        factories.clear()
        Logs.dTag(TAG, "Registry cleared")
    }
}
