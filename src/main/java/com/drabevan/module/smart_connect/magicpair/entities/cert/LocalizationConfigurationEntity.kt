package com.drabevan.module.smart_connect.magicpair.entities.cert

import com.google.gson.annotations.SerializedName
import com.drabevan.external.LumiConfigWrapper

/**
 * 语言配置
 */
data class LocalizationConfigurationEntity(
    @SerializedName(value = "VoiceLanguage", alternate = ["0"])
    val VoiceLanguage: String = getLanguage(),
    @SerializedName(value = "ScreenLanguage", alternate = ["1"])
    val ScreenLanguage: String = getLanguage(),
    @SerializedName(value = "TemperatureUnit", alternate = ["2"])
    val TemperatureUnit: Int = 0,
    @SerializedName(value = "CountryCode", alternate = ["3"])
    val CountryCode: String = LumiConfigWrapper.getCountry().uppercase(),  // 国家码
)
