/*
 * Provides a base for JS call handlers: empty defaults for the bridge, lifecycle and
 * activity-result hooks, plus helpers that parse the request, find its callback name, wrap results
 * in a code/message/data envelope and send them as an H5Invoke script through
 * JsCallContext.execJs. ConfigurationChangeHandler uses them in the order parseRequest,
 * extractCallback, successEnvelope, emitEvent.
 */
package com.drabevan.module.web.js.handler

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.drabevan.module.web.callback.IActivityResultAware
import com.drabevan.module.web.callback.ILifecycleBindable
import com.drabevan.module.web.callback.IWebFragmentBridge
import com.drabevan.module.web.callback.IWebFragmentBridgeAware
import org.json.JSONObject

/**
 * Shared helpers for handlers that need to emit JS callbacks / lifecycle events.
 */
abstract class BaseJsCallHandler :
    IJsCallHandler,
    IWebFragmentBridgeAware,
    ILifecycleBindable,
    IActivityResultAware {

    override fun setWebFragmentBridge(bridge: IWebFragmentBridge) {
        // No-op by default.
    }

    override fun onBindLifecycle(lifecycleOwner: LifecycleOwner) {
        // Intentionally empty.
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Intentionally empty.
    }

    /**
     * Never throws: a blank message and any text that is not a JSON object, such as "[1]", both
     * yield an empty JSONObject.
     */
    fun parseRequest(msg: String): JSONObject =
        runCatching { if (msg.isBlank()) JSONObject() else JSONObject(msg) }.getOrDefault(JSONObject())

    /**
     * Keys are tried in list order and the first non-blank value wins, so
     * {"callback":"a","onSuccess":"b"} gives "b"; a missing key yields an empty string and is
     * skipped.
     */
    fun extractCallback(request: JSONObject): String? {
        val keys = listOf("onSuccess", "jsCallBack", "callback", "jsCallback", "callbackName")
        keys.forEach { key ->
            val value = request.optString(key)
            if (value.isNotBlank()) return value
        }
        return null
    }

    fun replyCallback(callbackName: String?, context: JsCallContext, payload: String) {
        if (callbackName.isNullOrBlank()) return
        context.execJs(buildJsCallbackScript(callbackName, payload))
    }

    fun emitEvent(eventName: String, context: JsCallContext, payload: String) {
        context.execJs(buildJsCallbackScript(eventName, payload))
    }

    fun successEnvelope(data: Any? = null, message: String = DEFAULT_SUCCESS_MESSAGE): String =
        responseEnvelope(0, message, data)

    fun errorEnvelope(
        code: Int,
        message: String,
        data: Any? = null
    ): String = responseEnvelope(code, message, data)

    /**
     * Both arguments are quoted, so the payload reaches H5Invoke as a JS string literal, e.g.
     * H5Invoke("cb","{\"code\":0}").
     */
    private fun buildJsCallbackScript(eventName: String, payload: String): String =
        String.format("H5Invoke(%s,%s)", JSONObject.quote(eventName), JSONObject.quote(payload))

    private fun responseEnvelope(code: Int, message: String, data: Any?): String =
        JSONObject()
            .put("code", code)
            .put("message", message)
            .put("data", normalizeEnvelopeData(data))
            .toString()

    /**
     * JSONObject.put with null removes the key, so null becomes JSONObject.NULL to keep
     * "data":null in every envelope; subclasses may override this.
     */
    open fun normalizeEnvelopeData(data: Any?): Any? = data ?: JSONObject.NULL

    companion object {
        private const val DEFAULT_SUCCESS_MESSAGE = "success"
    }
}
