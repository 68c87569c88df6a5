/*
 * Keeps extra request headers in a concurrent map; adding and removing both return a copy of the
 * current headers.
 */
package com.drabevan.external.http

import java.util.concurrent.ConcurrentHashMap

/**
 * Extra headers added to every signed request (DefaultInterceptorStrategy); a request's own header wins.
 */
class HttpExtraConfigManager : IHttpExtraConfigManager {
    private val headers = ConcurrentHashMap<String, Any>()

    override fun addHttpExtraHeaders(extraHeaders: Map<String, Any>): Map<String, Any> {
        headers.putAll(extraHeaders)
        return httpExtraHeaders
    }

    /**
     * Only the keys of headerKeys matter; their values are ignored.
     */
    override fun removeHttpExtraHeaders(headerKeys: Map<String, Any>): Map<String, Any> {
        headerKeys.keys.forEach { headers.remove(it) }
        return httpExtraHeaders
    }

    override fun getHttpExtraHeaders(): Map<String, Any> = HashMap(headers)
}
