/*
 * Turns a language string into a Locale and applies it to Android resources in one of two ways:
 * attachBaseContext returns a new context built from a configuration carrying that locale, while
 * changeAppLanguage writes the locale into the given context's own resources. Both go through
 * getLocaleByLanguage, so one string gives the same locale on either path.
 */
package com.drabevan.external.utils

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import java.util.Locale

/**
 * 语言工具类
 */
object LanguageUtil {

    private const val TAG = "LanguageUtil"

    /**
     * 设置 app 内语言
     */
    fun attachBaseContext(context: Context, language: String): Context {
        Log.d(TAG, "attachBaseContext: ${Build.VERSION.SDK_INT}")
        return updateResources(context, language)
    }

    /**
     * 设置 app 多语言
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, language: String): Context {
        val resources = context.resources
        val locale = getLocaleByLanguage(language)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // A LocaleList with this single entry makes the chosen locale the only one in the list;
        // this call is what the API-level annotation above refers to.
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }

    /**
     * 根据 应用 Local 切换 APP 内语言
     */
    fun changeAppLanguage(context: Context, newLanguage: String) {
        // An empty string leaves the current configuration untouched, so no locale is built or
        // applied.
        if (TextUtils.isEmpty(newLanguage)) {
            return
        }
        val resources = context.getResources()
        val configuration = resources.configuration
        configuration.setLocale(getLocaleByLanguage(newLanguage))
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * 根据多语言 根据 language 获取 Local 对象
     */
    fun getLocaleByLanguage(language: String): Locale {
        val locale = when (language) {
            LanguageType.CHINESE.language -> {
                Locale.SIMPLIFIED_CHINESE
            }
            LanguageType.ENGLISH.language -> {
                Locale.ENGLISH
            }
            else -> {
                // Any other value is read as a BCP 47 tag, so "fr-CA" gives French as used in
                // Canada.
                Locale.forLanguageTag(language)
            }
        }
        Log.d(TAG, "getLocaleByLanguage: ${locale.displayName}")
        return locale
    }
}
