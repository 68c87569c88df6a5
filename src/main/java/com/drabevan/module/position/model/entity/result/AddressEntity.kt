/*
 * Holds one address as a country plus three region levels and joins them into one space-separated
 * string. getAddress picks the word order from the app's current locale and pulls each part
 * through the one-line getters. reset blanks the country and the three regions but leaves cityId,
 * cityName, countryCode and locationId unchanged.
 */
package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import com.drabevan.arms.lifecycle.delegate.getApp

/**
 * 功能介绍:地址表
 */
@Keep
data class AddressEntity(

    /**
     * 地址表的城市id
     */
    var cityId: String = "",

    /**
     * 城市名
     */
    val cityName: String = "",

    /**
     * 地址的region_1，比如云南省就是region_1是省，对应国内就是“省级”
     */
    var region1: String = "",

    /**
     * 地址的region_2，比如昆明市就是region_2是市，对应国内就是“市级”
     */
    var region2: String = "",

    /**
     * 地址的region_3，比如五华就是region_3，对应国内就是“县级”
     */
    var region3: String = "",

    /**
     * 地址的国家名成
     */
    var country: String = "",
    /**
     * 地址表的国家id
     */
    val countryCode: String = "",
    /**
     * 地址表的位置id
     */

    val locationId: String = "",
) {
    /**
     * 获取格式化完成地址
     */
    fun getAddress(showCountry: Boolean): String {
        val strBuilder = StringBuilder()
        // The locale is read on every call, so the order follows the configuration at that moment.
        val systemLocale = getApp().resources.configuration.locale
        val language = systemLocale.language //语言
        // This is a substring test, so any language code containing "en" takes this branch. For
        // example, region3 "A", region2 "B", region1 "C" and country "D" give "A B C D" here and
        // "D C B A" in the else branch.
        if (language.contains("en"))  //如果是在英文环境就将名字反过来显示
        {
            strBuilder.append(getAddressRegion()) //五华
            // Separators are appended unconditionally, so an empty part still leaves its space; an
            // empty region3 yields " B C".
            strBuilder.append(" ")
            strBuilder.append(getAddressCity()) //昆明市
            strBuilder.append(" ")
            strBuilder.append(getAddressProvince()) //云南省
            if (showCountry) { //如果showCountry为true，就返回国家
                strBuilder.append(" ")
                strBuilder.append(getAddressCountry()) //中国
            }
        } else {
            if (showCountry) { //如果showCountry为true，就返回国家
                strBuilder.append(getAddressCountry()) //中国
                strBuilder.append(" ")
            }
            strBuilder.append(getAddressProvince()) //云南省
            strBuilder.append(" ")
            strBuilder.append(getAddressCity()) //昆明市
            strBuilder.append(" ")
            strBuilder.append(getAddressRegion()) //五华
        }
        return strBuilder.toString()
    }

    /**
     * 获取省级地址
     */
    fun getAddressProvince(): String {
        return region1
    }

    /**
     * 获取市级地址
     */
    fun getAddressCity(): String = region2

    /**
     * 获取县级地址
     */
    fun getAddressRegion(): String = region3

    /**
     * 获取国家地址
     */
    fun getAddressCountry(): String = country

    /**
     * 重置国家和省市县地址
     */
    fun reset() {
        country = ""
        region1 = ""
        region2 = ""
        region3 = ""
    }
}
