package com.drabevan.external.utils

/**
 * The app languages that map to a fixed Locale (LanguageUtil.getLocaleByLanguage).
 */
enum class LanguageType(val language: String) {
    CHINESE("zh"),
    ENGLISH("en")
}
