/*
 * Maps string type keys to JS call handlers, stored either as ready instances or as factories.
 * getHandler checks the instance map first, then runs a matching factory and caches its result in
 * the instance map, so later lookups for that type skip the factory. One shared registry comes
 * from getInstance, and blank type keys are rejected by every method that takes one.
 */
package com.drabevan.module.web.js.handler

import com.drabevan.external.utils.log.Logs
import java.util.concurrent.ConcurrentHashMap

/**
 * JS调用处理器注册表实现
 *
 * 这是一个单例模式的实现，用于管理所有JS调用处理器。
 * 它线程安全地存储和获取处理器实例。
 *
 * 使用示例:
 * ```kotlin
 * // 获取注册表实例
 * val registry = JsCallHandlerRegistry.getInstance()
 *
 * // 注册处理器
 * registry.register("custom.action", CustomActionHandler())
 *
 * // 获取处理器
 * val handler = registry.getHandler("custom.action")
 * ```
 */
class JsCallHandlerRegistry private constructor() : IJsCallHandlerRegistry {

    companion object {
        private const val TAG = "JsCallHandlerRegistry"

        @Volatile
        private var instance: JsCallHandlerRegistry? = null

        /**
         * 获取注册表单例实例
         *
         * @return 注册表实例
         */
        @JvmStatic
        fun getInstance(): JsCallHandlerRegistry {
            // Double-checked locking: the volatile field makes the new registry visible to other
            // threads, and the second null check inside the lock stops two threads from each
            // building one.
            return instance ?: synchronized(this) {
                instance ?: JsCallHandlerRegistry().also { instance = it }
            }
        }

        /**
         * 重置单例实例
         */
        @JvmStatic
        fun reset() {
            // Only drops the reference: callers still holding the old registry keep its handlers,
            // and the next getInstance builds an empty one.
            instance = null
        }
    }

    /** 处理器实例映射 */
    private val handlerInstances = ConcurrentHashMap<String, IJsCallHandler>()

    /** 处理器工厂映射 */
    private val handlerFactories = ConcurrentHashMap<String, () -> IJsCallHandler>()

    /**
     * A registered instance always wins over a factory for the same type, and after a factory's
     * first successful result the factory is not called again until clear empties both maps.
     */
    override fun getHandler(type: String): IJsCallHandler? {
        if (type.isBlank()) {
            return null
        }

        // 优先返回实例
        return handlerInstances[type]
            ?: handlerFactories[type]?.invoke()?.also { instance ->
                // 将创建的实例缓存，以便下次直接使用
                handlerInstances[type] = instance
            }
    }

    override fun register(type: String, handler: IJsCallHandler) {
        if (type.isBlank()) {
            Logs.wTag(TAG, "Cannot register handler with blank type")
            return
        }

        // Replaces any earlier instance for this type, and because instances are looked up first,
        // it also hides a factory registered under the same type.
        handlerInstances[type] = handler
        Logs.dTag(TAG, "Registered handler instance: $type")
    }

    override fun registerFactory(type: String, factory: () -> IJsCallHandler) {
        if (type.isBlank()) {
            Logs.wTag(TAG, "Cannot register factory with blank type")
            return
        }

        handlerFactories[type] = factory
        Logs.dTag(TAG, "Registered handler factory: $type")
    }

    /**
     * Returns a new mutable set combining both key sets, so a type that has both a factory and a
     * cached instance appears once.
     */
    override fun getRegisteredTypes(): Set<String> {
        return mutableSetOf<String>().apply {
            addAll(handlerInstances.keys)
            addAll(handlerFactories.keys)
        }
    }

    /**
     * Empties both maps, so factories must be registered again before their types resolve.
     */
    override fun clear() {
        handlerInstances.clear()
        handlerFactories.clear()
        Logs.dTag(TAG, "Registry cleared")
    }
}
