/*
 * Handles the openWebview bridge call from a web page. It reads the target and the clientId, did
 * and url params from the JSON message, checks that a launch context exists and that the target is
 * studioDetail, then routes to the web activity and replies to the page's callback. Every path
 * sends exactly one reply, either an error envelope or a success envelope.
 */
package com.drabevan.module.studio.access

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.utils.getDeviceId
import com.drabevan.module.web.js.handler.JsCallContext
import org.json.JSONObject

/**
 * openWebview action handler.
 *
 * Reads `target` and `params` (`clientId`, `did`, `url`) from the request and opens
 * the given url in the web activity.
 */
public class OpenWebviewActionHandler : BaseJsCallHandler() {

    companion object {
        public const val REGISTRY_KEY: String = "open-webview-action"
        private const val EXTRA_CLIENT_ID = "clientId"
        private const val EXTRA_DID = "did"
        private const val EXTRA_URL = "url"
        private const val ROUTE_STUDIO_DETAIL = "/studio/native/detail"
    }

    override fun getPriority(): Int = 102

    override fun getSupportedTypes(): List<String> = listOf("openWebview")

    /**
     * Returns true only for openWebview; any other type returns false without replying.
     */
    override fun handle(type: String, msg: String, context: JsCallContext): Boolean {
        return when (type) {
            "openWebview" -> {
                handleOpenWebview(msg, context)
                true
            }

            else -> false
        }
    }

    /**
     * openWebview action.
     *
     * Only the `studioDetail` target is supported.
     */
    private fun handleOpenWebview(msg: String, context: JsCallContext) {
        val request = parseRequest(msg)
        val callbackId = extractCallback(request)

        val target = request.optString("target")
        // A missing params object becomes an empty one, so clientId, did and url read as empty
        // strings.
        val args = request.optJSONObject("params") ?: JSONObject()
        val clientId = args.optString(EXTRA_CLIENT_ID)
        val did = args.optString(EXTRA_DID)
        val url = args.optString(EXTRA_URL)

        // The activity is preferred over the plain context, and this check runs before the target
        // check, so a missing context reports -2 even for an unsupported target.
        val launchContext = context.activity ?: context.context
        if (launchContext == null) {
            replyCallback(callbackId, context, errorEnvelope(-2, "context unavailable"))
            return
        }

        if (target != "studioDetail") {
            replyCallback(
                callbackId,
                context,
                errorEnvelope(-1, "unsupported target: $target")
            )
            return
        }

        // The url is passed on without any check here.
        ARouter.getInstance().build("/lm_module_web/webActivity")
            .withString("url", url)
            .withBoolean("hideTitleBar", true)
            .withBoolean("enableJsCallHandler", true)
            .withBoolean("enableAutoAppendParams", false)
            .withBoolean("enableUrlValidation", true)
            .withString("deviceUniqueId", getDeviceId())
            .navigation()

        // The reply is sent right after navigation() is called, without waiting for the page, and
        // echoes target, clientId and did but not url.
        replyCallback(
            callbackId,
            context,
            successEnvelope(
                JSONObject()
                    .put("target", target)
                    .put("clientId", clientId)
                    .put("did", did)
            )
        )
    }
}
