/*
 * Lists the supported app languages, each pairing a Locale with the string resources for its
 * option label and its displayed value. fromLocale maps any Chinese locale to SIMPLIFIED_CHINESE
 * and every other locale to ENGLISH.
 */
package com.evririo.aqaralife.profile.model

import androidx.annotation.StringRes
import com.evririo.aqaralife.R
import java.util.Locale

enum class ProfileLanguageOption(
    val locale: Locale,
    @StringRes val optionLabelResId: Int,
    @StringRes val valueLabelResId: Int
) {
    SIMPLIFIED_CHINESE(
        locale = Locale.SIMPLIFIED_CHINESE,
        optionLabelResId = R.string.profile_language_option_chinese,
        valueLabelResId = R.string.profile_language_value_chinese
    ),
    ENGLISH(
        locale = Locale.ENGLISH,
        optionLabelResId = R.string.profile_language_option_english,
        valueLabelResId = R.string.profile_language_value_english
    );

    companion object {
        fun fromLocale(locale: Locale): ProfileLanguageOption {
            // Only the language code is compared, so a Traditional Chinese locale such as zh-TW
            // also maps to SIMPLIFIED_CHINESE. Lowercasing with Locale.US keeps the comparison
            // independent of the device's casing rules, and a locale such as French falls through
            // to ENGLISH.
            return if (locale.language.lowercase(Locale.US) == Locale.CHINESE.language) {
                SIMPLIFIED_CHINESE
            } else {
                ENGLISH
            }
        }
    }
}
