/*
 * Wires JsCall handlers into a dispatcher, created fresh per manager by default, and a type-keyed
 * registry that defaults to the shared JsCallHandlerRegistry instance. Handlers passed to
 * registerHandler or registerHandlers reach only the dispatcher, while registerHandlerToRegistry
 * adds to both. A factory registered by type reaches the dispatcher only when
 * registerHandlersByTypes later looks that type up in the registry. createContext builds the
 * JsCallContext from a Fragment or an Activity, passing the controller and view through.
 */
package com.drabevan.module.web.js

import android.app.Activity
import androidx.fragment.app.Fragment
import com.drabevan.module.web.AqaraWebController
import com.drabevan.module.web.BaseWebView
import com.drabevan.module.web.js.handler.ApiRequestHandler
import com.drabevan.module.web.js.handler.CommonActionHandler
import com.drabevan.module.web.js.handler.ConfigurationChangeHandler
import com.drabevan.module.web.js.handler.IJsCallDispatcher
import com.drabevan.module.web.js.handler.IJsCallHandler
import com.drabevan.module.web.js.handler.JsCallContext
import com.drabevan.module.web.js.handler.JsCallContextImpl
import com.drabevan.module.web.js.handler.JsCallDispatcher
import com.drabevan.module.web.js.handler.JsCallHandlerRegistry
import com.drabevan.module.web.js.handler.NativeHttpRequestHandler

/**
 * JsCall处理器管理器
 * 管理JsCall处理器的注册和分发
 */
class JsCallHandlerManager(
    val dispatcher: IJsCallDispatcher = JsCallDispatcher(),
    val registry: JsCallHandlerRegistry = JsCallHandlerRegistry.getInstance()
) {
    
    /**
     * 注册默认处理器
     */
    fun registerDefaultHandlers() {
        // The four built-in handlers are registered in this fixed order.
        dispatcher.registerHandler(ApiRequestHandler())
        dispatcher.registerHandler(NativeHttpRequestHandler())
        dispatcher.registerHandler(CommonActionHandler())
        dispatcher.registerHandler(ConfigurationChangeHandler())
    }
    
    /**
     * 注册自定义处理器
     */
    fun registerHandler(handler: IJsCallHandler) {
        dispatcher.registerHandler(handler)
    }
    
    /**
     * 注册处理器到注册表
     */
    fun registerHandlerToRegistry(type: String, handler: IJsCallHandler) {
        registry.register(type, handler)
        // 同时注册到分发器
        dispatcher.registerHandler(handler)
    }
    
    /**
     * 注册处理器工厂
     */
    fun registerHandlerFactoryToRegistry(type: String, factory: () -> IJsCallHandler) {
        registry.registerFactory(type, factory)
    }
    
    /**
     * 批量注册处理器
     */
    fun registerHandlers(handlers: List<IJsCallHandler>) {
        handlers.forEach { dispatcher.registerHandler(it) }
    }
    
    /**
     * 根据类型批量注册（从注册表获取）
     */
    fun registerHandlersByTypes(types: List<String>) {
        // Types for which the registry returns null are silently dropped; an empty result
        // registers nothing.
        val handlers = types.mapNotNull { type -> registry.getHandler(type) }
        if (handlers.isNotEmpty()) {
            registerHandlers(handlers)
        }
    }
    
    /**
     * 创建JsCallContext（从Fragment）
     */
    fun createContext(
        fragment: Fragment,
        controller: AqaraWebController?,
        view: BaseWebView?
    ): JsCallContext {
        return JsCallContextImpl.fromFragment(fragment, controller, view)
    }
    
    /**
     * 创建JsCallContext（从Activity）
     */
    fun createContext(
        activity: Activity,
        controller: AqaraWebController?,
        view: BaseWebView?
    ): JsCallContext {
        return JsCallContextImpl.fromActivity(activity, controller, view)
    }
    
    /**
     * 清空所有处理器
     */
    fun clearHandlers() {
        // Only the dispatcher is emptied; entries in the shared registry survive and can be
        // registered again by type.
        dispatcher.clearHandlers()
    }
}
