/*
 * Maps the app's language to one of two codes for callers, resolved from the locale chosen through
 * MultiLanguages or else the system default.
 */
package com.evririo.aqaralife.utils

import android.content.Context
import com.hjq.language.MultiLanguages
import com.evririo.aqara.application.base.AppContext
import java.util.Locale

object AppLanguageCodeUtil {
    private const val CODE_ZH = "zh"//中文
    private const val CODE_EN = "en"//英文

    @JvmStatic
    fun getLanguage() = getLanguage(AppContext.getContext());

    @JvmStatic
    fun getLanguage(context: Context) =
        if (MultiLanguages.getAppLanguage(context).let {
                // A locale reported by MultiLanguages decides; the system default is used only
                // when it is null, and zh_TW yields "en" because the country must be CN.
                if (it != null) {
                    it.language == "zh" && it.country == "CN"
                } else
                    with(Locale.getDefault()) {
                        language == "zh" && country == "CN"
                    }
            }) {
            CODE_ZH
        } else {
            CODE_EN
        }

}
