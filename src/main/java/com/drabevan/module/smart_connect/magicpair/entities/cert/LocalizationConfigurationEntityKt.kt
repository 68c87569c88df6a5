/*
 * Turns the configured language into a hyphenated tag, used as the default voice and screen
 * language.
 */
@file:JvmName("LocalizationConfigurationEntityKt")

package com.drabevan.module.smart_connect.magicpair.entities.cert

import com.drabevan.external.LumiConfigWrapper

fun getLanguage(): String {
    val language = LumiConfigWrapper.getLanguage()
    return if (language.contains("_")) {
        // For example, en_US becomes en-US.
        language.replace("_", "-")
    } else if (!language.contains("-")) {
        "${language}-${LumiConfigWrapper.getCountry().uppercase()}"

    } else {
        language
    }
}
