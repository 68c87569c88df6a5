package com.evririo.aqaralife.profile.model

import androidx.annotation.StringRes
import java.util.Locale

enum class ProfileLanguageOption(
    val locale: Locale,
    @StringRes val optionLabelResId: Int,
    @StringRes val valueLabelResId: Int
) {
    SIMPLIFIED_CHINESE(
        locale = Locale.SIMPLIFIED_CHINESE,
        optionLabelResId = 2132025367,
        valueLabelResId = 2132025369
    ),
    ENGLISH(
        locale = Locale.ENGLISH,
        optionLabelResId = 2132025366,
        valueLabelResId = 2132025368
    );

    companion object {
        /**
         * Only the language code is compared, so every Chinese locale, including zh-TW, maps here
         * and every other language maps to ENGLISH. Lowercasing with Locale.US avoids
         * locale-specific case rules.
         */
        fun fromLocale(locale: Locale): ProfileLanguageOption {
            return if (locale.language.lowercase(Locale.US) == Locale.CHINESE.language) {
                SIMPLIFIED_CHINESE
            } else {
                ENGLISH
            }
        }
    }
}
