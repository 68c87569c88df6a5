package com.drabevan.module.studio.access

import android.content.Context
import android.content.res.Configuration
import com.hjq.language.MultiLanguages
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.module.web.js.handler.JsCallContext
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * getThemeMode / syncLanguage action handler.
 */
public class ThemeModeActionHandler : BaseJsCallHandler() {

    public companion object {
        public const val REGISTRY_KEY: String = "theme-mode-action"
        /**
         * Held weakly so the companion never keeps a JsCallContext alive.
         */
        private var configCallbackContextRef: WeakReference<JsCallContext>? = null

        /**
         * Resolve the current theme mode string.
         *
         * @return `dark` when the current configuration is night mode, otherwise `light`.
         */
        public fun resolveThemeMode(context: Context): String {
            return resolveThemeMode(context.resources.configuration)
        }

        /**
         * Resolve the theme mode string from an Android configuration snapshot.
         */
        public fun resolveThemeMode(configuration: Configuration): String {
            // Only the night bits of uiMode are compared, so both UI_MODE_NIGHT_NO and
            // UI_MODE_NIGHT_UNDEFINED give light.
            return if ((configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
        }

        /**
         * Resolve the current language tag in standard BCP 47 format.
         *
         * @return a non-blank language tag such as `zh-CN` or `en-US`.
         */
        public fun resolveLanguageTag(context: Context): String =
            runCatching { MultiLanguages.getAppLanguage(context) }
                .getOrNull()
                ?.toLanguageTag()
                .orEmpty()
                .ifBlank { Locale.getDefault().toLanguageTag() }

    }

    override fun getPriority(): Int = 101

    override fun getSupportedTypes(): List<String> {
        return listOf("getThemeMode", "syncLanguage")
    }

    override fun handle(type: String, msg: String, context: JsCallContext): Boolean {
        // Only the first live context is kept. A later context replaces it only after the earlier
        // one has been collected.
        if (configCallbackContextRef?.get() == null) {
            configCallbackContextRef = WeakReference(context)
        }
        return when (type) {
            "getThemeMode" -> {
                handleGetThemeMode(msg, context)
                true
            }

            "syncLanguage" -> {
                handleSyncLanguage(msg, context)
                true
            }

            else -> false
        }
    }

    /**
     * getThemeMode bridge call.
     *
     * Replies with `themeMode` as `light` or `dark`.
     */
    private fun handleGetThemeMode(msg: String, context: JsCallContext) {
        val request = parseRequest(msg)
        val callbackId = extractCallback(request)
        val launchContext = resolveAppContext(context)
        if (launchContext == null) {
            replyCallback(callbackId, context, errorEnvelope(-2, "context unavailable"))
            return
        }

        replyCallback(
            callbackId,
            context,
            successEnvelope(JSONObject().put("themeMode", resolveThemeMode(launchContext)))
        )
    }

    /**
     * Apply the language given as `language`, `locale` or `lang`.
     *
     * Values starting with zh or en map to fixed locales; others are parsed as language tags
     * and applied through [MultiLanguages].
     */
    private fun handleSyncLanguage(msg: String, context: JsCallContext) {
        val request = parseRequest(msg)
        val callbackId = extractCallback(request)
        val launchContext = resolveAppContext(context)
        if (launchContext == null) {
            replyCallback(callbackId, context, errorEnvelope(-2, "context unavailable"))
            return
        }

        // Keys are tried in the order language, locale, lang, and a blank value falls through to
        // the next. If all three are blank the result is an empty string, which parseLocale
        // rejects.
        val rawLanguage = request.optString("language")
            .ifBlank { request.optString("locale") }
            .ifBlank { request.optString("lang") }

        val targetLocale = parseLocale(rawLanguage)
        if (targetLocale == null) {
            replyCallback(
                callbackId,
                context,
                errorEnvelope(-1, "invalid language: $rawLanguage")
            )
            return
        }

        // The locale is applied to the application context. A false result is answered with -1 and
        // no success reply.
        val success = MultiLanguages.setAppLanguage(launchContext, targetLocale)
        if (!success) {
            replyCallback(callbackId, context, errorEnvelope(-1, "apply language failed"))
            return
        }

        // The reply echoes the applied tag, not the raw input. For example, "zh_TW" comes back as
        // zh-CN.
        replyCallback(
            callbackId,
            context,
            successEnvelope(
                JSONObject().put(
                    "language",
                    targetLocale.toLanguageTag()
                )
            )
        )
    }

    /**
     * Parse a language string into a concrete locale.
     *
     * Expected input accepts `zh`, `en`, or standard BCP 47 tags. Returns `null` when the token
     * cannot be recognized as a language identifier.
     */
    private fun parseLocale(rawValue: String): Locale? {
        val normalized = rawValue.trim()
        if (normalized.isBlank()) {
            return null
        }

        // Locale.US keeps the lowercasing independent of the device locale. Any zh or en prefix
        // wins over the rest of the tag, so "zh-TW" maps to simplified Chinese and "en-GB" to
        // plain English.
        val lower = normalized.lowercase(Locale.US)
        // For other inputs, underscores become hyphens so "pt_BR" parses as pt-BR. A tag that
        // yields no language gives null.
        return when {
            lower.startsWith("zh") -> Locale.SIMPLIFIED_CHINESE
            lower.startsWith("en") -> Locale.ENGLISH
            else -> Locale.forLanguageTag(normalized.replace('_', '-')).takeIf { it.language.isNotBlank() }
        }
    }

    /**
     * Resolve the application context from the call context, falling back to the current activity.
     */
    private fun resolveAppContext(context: JsCallContext): Context? {
        // Only an application context is returned, so no Activity is held. The lookup order is the
        // call context, then its activity, then AppManager's current activity.
        return context.context?.applicationContext
            ?: context.activity?.applicationContext
            ?: AppManager.getInstance().currentActivity?.applicationContext
    }
}
