/*
 * Base for JavaScript bridge handlers. parseRequest reads the request JSON and extractCallback
 * finds the reply function name. successEnvelope or errorEnvelope builds a code/message/data JSON
 * string, and replyCallback or emitEvent sends it to the page by running an H5Invoke script
 * through JsCallContext.
 */
package com.drabevan.module.studio.access

import com.drabevan.module.web.js.handler.IJsCallHandler
import com.drabevan.module.web.js.handler.JsCallContext
import org.json.JSONObject

abstract class BaseJsCallHandler : IJsCallHandler {

    companion object {
        private const val DEFAULT_SUCCESS_MESSAGE = "success"
    }

    fun parseRequest(msg: String): JSONObject {
        // Blank or malformed input yields an empty object instead of throwing, so later optString
        // lookups return empty strings.
        return runCatching {
            if (msg.isBlank()) JSONObject() else JSONObject(msg)
        }.getOrDefault(JSONObject())
    }

    fun extractCallback(request: JSONObject): String? {
        // Keys are tried in this order and the first non-blank value wins; for example
        // {"callback":"a","onSuccess":"b"} returns b, and absent keys give null.
        return listOf("onSuccess", "jsCallBack", "callback", "jsCallback", "callbackName")
            .map { request.optString(it).takeIf(String::isNotBlank) }
            .firstOrNull { !it.isNullOrBlank() }
    }

    fun successEnvelope(data: Any? = null, message: String = DEFAULT_SUCCESS_MESSAGE): String {
        // Code 0 marks success; errorEnvelope leaves the code to the caller.
        return responseEnvelope(0, message, data)
    }

    open fun normalizeEnvelopeData(data: Any?): Any? {
        // Null becomes JSONObject.NULL because put with a null value would remove the data key
        // from the envelope.
        return data ?: JSONObject.NULL
    }

    fun errorEnvelope(code: Int, message: String, data: Any? = null): String {
        return responseEnvelope(code, message, data)
    }

    private fun responseEnvelope(code: Int, message: String, data: Any?): String {
        val json = JSONObject()
        json.put("code", code)
        json.put("message", message)
        json.put("data", normalizeEnvelopeData(data))
        return json.toString()
    }

    fun replyCallback(callbackName: String?, context: JsCallContext, payload: String) {
        if (callbackName.isNullOrBlank()) return
        context.execJs(buildJsCallbackScript(callbackName, payload))
    }

    fun emitEvent(eventName: String, context: JsCallContext, payload: String) {
        context.execJs(buildJsCallbackScript(eventName, payload))
    }

    private fun buildJsCallbackScript(callbackName: String, payload: String): String {
        // Both values are quoted as JavaScript string literals, so the page receives the envelope
        // as a string it must parse.
        return "H5Invoke(${JSONObject.quote(callbackName)},${JSONObject.quote(payload)})"
    }

}
