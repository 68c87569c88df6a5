/*
 * Checks scanned text as a link and builds a ScanRoute from it, or returns null. Links on the
 * expected https host and path are read from their query parameters, and scene and action must
 * form one of the two supported pairs. Any other http-style URL with a host becomes a web-open
 * route that carries the raw text.
 */
package com.evririo.aqaralife.scan

import android.net.Uri
import java.util.Locale

object ScanRouteParser {
    private const val EXPECTED_SCHEME = "https"
    private const val EXPECTED_HOST = "link.scanapp.example"
    private const val EXPECTED_PATH = "/open"

    const val SCENE_PLUGIN = "plugin"
    const val SCENE_WEB = "web"

    const val ACTION_DETAIL = "detail"
    const val ACTION_OPEN = "open"

    const val PARAM_PLUGIN_ID = "pluginId"
    const val PARAM_URL = "url"


    /**
     * Keeps only the one parameter its scene/action pair needs, so an unsupported pair or a
     * missing value rejects the whole link. Example: scene=plugin&action=detail&pluginId=42 gives
     * {pluginId=42}.
     */
    private fun extractParams(scene: String, action: String, uri: Uri): Map<String, String>? {
        return when {
            scene == SCENE_PLUGIN && action == ACTION_DETAIL -> {
                val pluginId = uri.getQueryParameter(PARAM_PLUGIN_ID).orEmpty()
                if (pluginId.isBlank()) {
                    null
                } else {
                    mapOf(PARAM_PLUGIN_ID to pluginId)
                }
            }

            scene == SCENE_WEB && action == ACTION_OPEN -> {
                val url = uri.getQueryParameter(PARAM_URL).orEmpty()
                if (url.isBlank()) {
                    null
                } else {
                    mapOf(PARAM_URL to url)
                }
            }

            else -> null
        }
    }

    fun parse(rawData: String): ScanRoute? {
        if (rawData.isBlank()) {
            return null
        }

        // runCatching turns any exception thrown while parsing into a null result instead of a
        // crash.
        val uri = runCatching {
            Uri.parse(rawData.trim())
        }.getOrNull() ?: return null

        if (uri.scheme == EXPECTED_SCHEME && uri.host == EXPECTED_HOST && uri.path == EXPECTED_PATH) {
            // Lowercasing lets scene=WEB&action=Open still match the web constants. The values
            // placed in params keep their original case.
            val source = uri.getQueryParameter("source").orEmpty().lowercase(Locale.ROOT)
            val scene = uri.getQueryParameter("scene").orEmpty().lowercase(Locale.ROOT)
            val action = uri.getQueryParameter("action").orEmpty().lowercase(Locale.ROOT)
            val traceId = uri.getQueryParameter("traceId").orEmpty().lowercase(Locale.ROOT)

            if (scene.isBlank() || action.isBlank()) {
                return null
            }

            val params = extractParams(scene, action, uri) ?: return null

            return ScanRoute(
                source = source,
                scene = scene,
                action = action,
                params = params,
                traceId = traceId
            )
        } else if(uri.scheme?.startsWith("http") == true && uri.host?.isNotEmpty() == true) {
            // A scheme starting with http covers both http and https, so ordinary web links open
            // as a web page with source scan and an empty trace id.
            return ScanRoute(
                source = "scan",
                scene = SCENE_WEB,
                action = ACTION_OPEN,
                params = hashMapOf(PARAM_URL to rawData),
                traceId = ""
            )
        } else {
            return null
        }

    }
}
