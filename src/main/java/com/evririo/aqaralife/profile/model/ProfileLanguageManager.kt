/*
 * Chooses and persists the app language through MultiLanguages. A boolean in ShadowMMKV-backed
 * shared preferences records whether the user has ever picked a language. Before that,
 * initializeAppLanguage derives the default from the device's first configured locale. Both
 * current and default locales are mapped onto ProfileLanguageOption.
 */
package com.evririo.aqaralife.profile.model

import android.content.Context
import com.didiglobal.booster.instrument.ShadowMMKV
import com.hjq.language.MultiLanguages
import java.util.Locale

object ProfileLanguageManager {

    private const val LANGUAGE_PREFS = "profile_language_prefs"
    private const val KEY_HAS_EXPLICIT_LANGUAGE_CHOICE = "has_explicit_language_choice"

    fun getCurrentValue(context: Context): String {
        return context.getString(getCurrentOption(context).valueLabelResId)
    }

    fun getCurrentOption(context: Context): ProfileLanguageOption {
        // When MultiLanguages reports no app language, this falls back to the JVM default locale.
        val currentLocale = MultiLanguages.getAppLanguage(context) ?: Locale.getDefault()
        return ProfileLanguageOption.fromLocale(currentLocale)
    }

    fun applyLanguage(context: Context, option: ProfileLanguageOption): Boolean {
        val applied = MultiLanguages.setAppLanguage(context, option.locale)
        // The flag is set whatever setAppLanguage returns, so later calls to initializeAppLanguage
        // skip the system default.
        setExplicitLanguageChoice(context, true)
        return applied
    }

    // Follows the system locale only until the user has picked a language.
    fun initializeAppLanguage(context: Context) {
        if (hasExplicitLanguageChoice(context)) {
            return
        }

        MultiLanguages.setDefaultLanguage(resolveDefaultOption(context).locale)
    }

    private fun hasExplicitLanguageChoice(context: Context): Boolean {
        return ShadowMMKV.getSharedPreferences(context, LANGUAGE_PREFS, Context.MODE_PRIVATE)
            .getBoolean(KEY_HAS_EXPLICIT_LANGUAGE_CHOICE, false)
    }

    private fun setExplicitLanguageChoice(context: Context, value: Boolean) {
        ShadowMMKV.getSharedPreferences(context, LANGUAGE_PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_HAS_EXPLICIT_LANGUAGE_CHOICE, value)
            .apply()
    }

    private fun resolveDefaultOption(context: Context): ProfileLanguageOption {
        // Only the first entry of the configuration's locale list decides the default.
        val defaultLocale = context.resources.configuration.locales[0] ?: Locale.getDefault()
        return ProfileLanguageOption.fromLocale(defaultLocale)
    }
}
