/*
 * Maps the configuration locale to a language tag: Chinese becomes zh-Hant-TW, zh-HK or zh-Hans
 * depending on the country, and any other language returns its bare code.
 */
package com.drabevan.arn.utils

import com.drabevan.arn.ArnBridge
import java.util.Locale

object RnLanguageUtil {

  fun getCurrentAppLanguage(): String? {
    val resources = ArnBridge.instance.context.resources
    val configuration = resources.configuration
    val locale = configuration.locale
    val country = locale.country.lowercase()
    // 判断简体还是繁体
    return if (locale.language.equals("zh", ignoreCase = true)) {
      when {
        country == "tw" -> "zh-Hant-TW"
        country == "hk" -> "zh-HK"
        else -> "zh-Hans"
      }
    } else {
      locale.language
    }
  }
}
