/*
 * Receives JSON calls from page script through CallNative and routes each one to native code. A
 * call first goes to the injected IJsCallDispatcher when both it and jsCallContext are set. If
 * nothing consumes it, a public method of the runtime class with the requested name is found by
 * reflection, cached, and invoked with the callback name and parameter string. JsBridge's own
 * public method names are blocked, so only methods added by subclasses are reachable, and failures
 * are logged and yield null.
 */
package com.drabevan.module.web.js

import android.util.Log
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.drabevan.module.web.js.handler.IJsCallDispatcher
import com.drabevan.module.web.js.handler.JsCallContext
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmField

/**
 *
 * WebView与Android双向交互的封装
 *
 * */
@Keep
open class JsBridge : IJavascriptInterface {

    /**
     * The blocked set is built once from JsBridge's class, not the subclass, and includes
     * inherited Object methods such as toString, so a subclass method sharing any of those names
     * is also unreachable.
     */
    companion object {
        private const val TAG = "JsBridge"

        /**
         * JsBridge自身及其父类型公开的方法名，不允许被JS通过反射调用
         */
        private val BRIDGE_METHOD_NAMES: Set<String> =
            JsBridge::class.java.methods.map { it.name }.toSet()
    }

    /**
     * Keyed by name only, so overloads are not told apart; concurrent because JavascriptInterface
     * calls arrive on a WebView background thread.
     */
    private val methodCache = ConcurrentHashMap<String, Method>()
    
    @JvmField
    var jsCallContext: JsCallContext? = null
    
    @JvmField
    var jsCallDispatcher: IJsCallDispatcher? = null

    @JavascriptInterface
    fun CallNative(params: String?): Any? {
        Log.d(TAG, "CallNative: $params, thread: ${Thread.currentThread().name}")
        if (params.isNullOrBlank()) {
            Log.w(TAG, "JS params is null or blank")
            return null
        }
        
        return try {
            // Expected shape is {"MethodName": "...", "Parameters": {..., "jsCallBack": "..."}};
            // malformed JSON throws and is caught below, returning null.
            val jsonParams = JSON.parseObject(params)
            val methodName = jsonParams.getString("MethodName")
            val parameters = jsonParams.getJSONObject("Parameters")
            val jsCallBack = parameters?.getString("jsCallBack")
            
            if (methodName.isNullOrBlank()) {
                Log.w(TAG, "Method name is null or blank")
                return null
            }
            
            val dispatcher = jsCallDispatcher
            val context = jsCallContext
            // Both are set through setJsCallSupport; if either is null the dispatcher step is
            // skipped and only reflection is tried.
            if (dispatcher != null && context != null) {
                var consumed = false
                // A missing Parameters object is passed as "{}", so the dispatcher always gets a
                // JSON string.
                val parametersSnapshot = parameters?.toString() ?: "{}"
                consumed = dispatcher.dispatch(methodName, parametersSnapshot, context)
                if (consumed) {
                    Log.d(TAG, "Method $methodName handled by dispatcher")
                    // The literal "handled" goes back to the script instead of any handler result.
                    return "handled"
                }
            }
            
            val method = findMethodWithCache(methodName)
            if (method != null) {
                val result = invokeMethod(method, jsCallBack, parameters?.toString())
                Log.d(TAG, "Method $methodName executed successfully via reflection")
                result
            } else {
                Log.w(TAG, "Method not found: $methodName, neither dispatcher nor reflection handled it")
                logError(methodName, jsCallBack, parameters?.toString())
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error in CallNative", e)
            logError("unknown", null, params)
            null
        }
    }
    
    private fun findMethodWithCache(methodName: String): Method? {
        if (methodName in BRIDGE_METHOD_NAMES) {
            Log.w(TAG, "Method $methodName is not callable from JS")
            return null
        }
        // On a miss the first public method with that name, in reflection's order, is cached;
        // unmatched names are not cached and are rescanned on every call.
        return methodCache[methodName] ?: run {
            val method = javaClass.methods.find { it.name == methodName }
            method?.let {
                methodCache[methodName] = it
                Log.d(TAG, "Method cached: $methodName")
            }
            method
        }
    }
    
    private fun invokeMethod(method: Method, jsCallBack: String?, parameters: String?): Any? {
        return try {
            when {
                // Arguments are picked by which strings are non-blank, not by the method
                // signature. For Parameters {"jsCallBack":"cb1","id":2} the call is method(this,
                // "cb1", the whole Parameters JSON, jsCallBack included). An empty {} gives "{}"
                // and takes the third branch, so the else branch runs only when Parameters is
                // absent. A signature mismatch throws and is caught below.
                !jsCallBack.isNullOrBlank() && !parameters.isNullOrBlank() ->
                    method.invoke(this, jsCallBack, parameters)
                !jsCallBack.isNullOrBlank() ->
                    method.invoke(this, jsCallBack)
                !parameters.isNullOrBlank() ->
                    method.invoke(this, parameters)
                else ->
                    if (method.parameterTypes.isEmpty()) method.invoke(this) else method.invoke(this, null)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error invoking method: ${method.name}", e)
            logError(method.name, jsCallBack, parameters)
            null
        }
    }
    
    private fun logError(methodName: String?, jsCallBack: String?, parameters: String?) {
        Log.e(
            TAG, 
            "Method execution failed: $methodName, jsCallback: $jsCallBack, params: $parameters, " +
            "thread: ${Thread.currentThread().name}"
        )
    }

    override fun jsName(): String {
        return "lmApp"
    }
    
    fun clearCache() {
        methodCache.clear()
        Log.d(TAG, "Method cache cleared")
    }
    
    
    /**
     * Only the method cache is cleared; dispatcher and context stay set.
     */
    fun destroy() {
        clearCache()
        Log.d(TAG, "JsBridge destroyed")
    }

    /**
     * 设置JsCall支持
     */
    fun setJsCallSupport(jsCallDispatcher: IJsCallDispatcher?, jsCallContext: JsCallContext?) {
        this.jsCallDispatcher = jsCallDispatcher
        this.jsCallContext = jsCallContext
    }
}
