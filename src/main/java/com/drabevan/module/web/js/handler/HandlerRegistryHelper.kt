package com.drabevan.module.web.js.handler

import kotlin.jvm.JvmStatic

/**
 * Helper object for registering and managing JS call handlers.
 */
object HandlerRegistryHelper {

    /**
     * Every method delegates to the one instance from getInstance, so registrations made here are
     * visible to all its users.
     */
    private val registry get() = JsCallHandlerRegistry.getInstance()

    /**
     * Register a handler for a specific type.
     *
     * @param type       The JS method type.
     * @param handler    The handler to register.
     */
    @JvmStatic
    fun register(type: String, handler: IJsCallHandler) {
        registry.register(type, handler)
    }

    /**
     * Register a handler factory for lazy initialization.
     */
    @JvmStatic
    fun register(type: String, factory: () -> IJsCallHandler) {
        registry.registerFactory(type, factory)
    }

    /**
     * Get a handler for a specific type.
     */
    @JvmStatic
    fun getHandler(type: String): IJsCallHandler? = registry.getHandler(type)

    /**
     * Get all registered types.
     */
    @JvmStatic
    fun getRegisteredTypes(): Set<String> = registry.getRegisteredTypes()

    /**
     * Batch register handlers.
     */
    @JvmStatic
    fun registerAll(handlers: Map<String, IJsCallHandler>) {
        // Map keys are unique, so each type is registered once per call; conflicts with earlier
        // registrations are left to the registry.
        handlers.forEach { (type, handler) ->
            registry.register(type, handler)
        }
    }
}
