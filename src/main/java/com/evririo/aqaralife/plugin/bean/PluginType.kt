/*
 * Maps plugin type strings and cloud integer codes to H5 or RN, falling back to H5 for anything
 * unrecognised.
 */
package com.evririo.aqaralife.plugin.bean

/**
 * 插件类型，未知值时默认为 H5
 */
enum class PluginType(val value: String) {
    H5("h5"), 
    RN("rn");
    companion object {
        /**
         * The match is exact and case-sensitive, so "rn" gives RN but "RN" gives H5.
         */
        fun fromValue(value: String): PluginType = 
            entries.find { it.value == value } ?: H5

        /**
         * Only 1 yields RN; null, 0 or any other code yields H5.
         */
        fun fromCloudValue(integer: Int?): PluginType {
            return when (integer) {
                1 -> RN
                else -> H5
            }
        }
    }
}
