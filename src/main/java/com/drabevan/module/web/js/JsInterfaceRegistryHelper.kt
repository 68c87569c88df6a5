/*
 * Static facade that forwards every call to the JsInterfaceRegistry singleton.
 */
package com.drabevan.module.web.js

import kotlin.jvm.JvmStatic

/**
 * JsInterface注册表辅助类（Object对象，静态访问）
 * 简化注册和使用流程
 */
object JsInterfaceRegistryHelper {
    /**
     * Captured once when this object is first loaded, so after JsInterfaceRegistry.reset() these
     * calls still go to the earlier instance.
     */
    private val registry = JsInterfaceRegistry.getInstance()
    
    /**
     * 注册JsInterface实例（静态方法）
     */
    @JvmStatic
    fun register(key: String, jsInterface: IJavascriptInterface) {
        registry.register(key, jsInterface)
    }
    
    /**
     * 注册JsInterface工厂（静态方法）
     */
    @JvmStatic
    fun register(key: String, factory: () -> IJavascriptInterface) {
        registry.registerFactory(key, factory)
    }
    
    /**
     * 获取JsInterface实例（静态方法）
     */
    @JvmStatic
    fun getInterface(key: String): IJavascriptInterface? {
        return registry.getInterface(key)
    }
    
    /**
     * 构建JsInterface列表（静态方法）
     */
    @JvmStatic
    fun getInterfaces(keys: List<String>): List<IJavascriptInterface> {
        // Keys with nothing registered are skipped; the remaining interfaces keep the order of
        // keys.
        return keys.mapNotNull { registry.getInterface(it) }
    }
    
    /**
     * 获取所有已注册的key（静态方法）
     */
    @JvmStatic
    fun getRegisteredKeys(): Set<String> {
        return registry.getRegisteredKeys()
    }
    
    /**
     * 批量注册（静态方法）
     */
    @JvmStatic
    fun registerAll(interfaces: Map<String, IJavascriptInterface>) {
        // Each entry passes through the same blank-key check as register, so blank keys are logged
        // and skipped.
        interfaces.forEach { (key, jsInterface) ->
            registry.register(key, jsInterface)
        }
    }
}
