/*
 * Answers subscribeConfigurationChanged by echoing the parsed request back to its callback in a
 * success envelope. It also offers static helpers that turn an Android Configuration into a JSON
 * string with the theme mode, uiMode, orientation and font scale.
 */
package com.drabevan.module.web.js.handler

import android.content.res.Configuration
import org.json.JSONObject

/**
 * Exposes native theme/configuration changes to any WebView consumer.
 *
 * H5 calls `subscribeConfigurationChanged` with a callback; the request is echoed back
 * to that callback inside a success envelope.
 */
class ConfigurationChangeHandler : BaseJsCallHandler() {

    override fun getPriority(): Int = Int.MAX_VALUE - 1

    override fun getSupportedTypes(): List<String> = listOf(TYPE_SUBSCRIBE_CONFIGURATION_CHANGED)

    override fun handle(type: String, msg: String, context: JsCallContext): Boolean {
        if (type != TYPE_SUBSCRIBE_CONFIGURATION_CHANGED) return false

        val request = parseRequest(msg)
        // A missing callback returns false, so JsCallDispatcher moves on to later handlers. For
        // {"onSuccess":"cb"} the script becomes H5Invoke("cb", …) with data equal to that same
        // object.
        val callback = extractCallback(request) ?: return false
        emitEvent(callback, context, successEnvelope(request))
        return true
    }

    companion object {
        const val TYPE_SUBSCRIBE_CONFIGURATION_CHANGED = "subscribeConfigurationChanged"
        const val EVENT_THEME_MODE_CHANGED = "onThemeModeChanged"

        fun buildConfigurationData(
            configuration: Configuration,
            callbackName: String = EVENT_THEME_MODE_CHANGED
        ): String {
            val themeMode = resolveThemeMode(configuration)
            return JSONObject()
                .put("themeMode", themeMode)
                .put("uiMode", configuration.uiMode)
                .put("orientation", configuration.orientation)
                .put("fontScale", configuration.fontScale)
                .put("onSuccess", callbackName)
                .toString()
        }

        fun resolveThemeMode(configuration: Configuration): String {
            // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_NO and
            // UI_MODE_NIGHT_UNDEFINED both give "light".
            val isDark = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            return if (isDark) "dark" else "light"
        }
    }
}
