/*
 * Keeps an ordered list of JS call handlers and routes each call to them. Handlers are sorted by
 * ascending priority on registration, and dispatch offers the call to each handler whose supported
 * types match until one returns true. The copy-on-write list lets dispatch read a stable snapshot
 * while handlers are added or removed.
 */
package com.drabevan.module.web.js.handler

import com.drabevan.external.utils.log.Logs
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Default implementation of IJsCallDispatcher.
 * Thread-safe implementation using CopyOnWriteArrayList for handler storage.
 */
class JsCallDispatcher : IJsCallDispatcher {

    companion object {
        private const val TAG = "JsCallDispatcher"
    }

    private val handlers = CopyOnWriteArrayList<IJsCallHandler>()

    override fun getHandlers(): List<IJsCallHandler> = handlers.toList()

    override fun registerHandler(handler: IJsCallHandler) {
        // Duplicates by equals are ignored; sortBy is stable, so handlers with equal priority keep
        // their registration order.
        if (!handlers.contains(handler)) {
            handlers.add(handler)
            // Keep sorted by priority (lower priority = earlier processing)
            if (handlers.size > 1) {
                handlers.sortBy { it.priority }
            }
            Logs.dTag(TAG, "Registered handler: ${handler::class.java.simpleName}, priority: ${handler.priority}")
        }
    }

    override fun unregisterHandler(handler: IJsCallHandler) {
        handlers.remove(handler)
        Logs.dTag(TAG, "Unregistered handler: ${handler::class.java.simpleName}")
    }

    override fun clearHandlers() {
        handlers.clear()
        Logs.dTag(TAG, "All handlers cleared")
    }

    override fun dispatch(type: String, msg: String, context: JsCallContext): Boolean {
        if (type.isBlank()) {
            Logs.wTag(TAG, "JS call type is blank")
            return false
        }

        // Only the first 200 characters of msg are logged.
        Logs.dTag(TAG, "Dispatching JS call: type=$type, msg=${msg.take(200)}")

        // Find all handlers that support this type (null supported types means any type)
        val matchingHandlers = handlers.filter { handler ->
            handler.getSupportedTypes()?.contains(type) != false
        }

        // Handlers run in priority order. An exception in one is logged and the next one is tried,
        // and false is returned only after every matching handler declined or threw.
        for (handler in matchingHandlers) {
            try {
                val handled = handler.handle(type, msg, context)
                if (handled) {
                    Logs.dTag(TAG, "JS call handled by: ${handler::class.java.simpleName}")
                    return true
                }
            } catch (e: Exception) {
                Logs.eTag(TAG, "Error in handler ${handler::class.java.simpleName}", e)
            }
        }

        Logs.wTag(TAG, "No handler processed JS call: type=$type")
        return false
    }
}
