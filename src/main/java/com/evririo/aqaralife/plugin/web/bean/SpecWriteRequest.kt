/*
 * Write request for did with string-keyed values; type defaults to 0.
 */
package com.evririo.aqaralife.plugin.web.bean

data class SpecWriteRequest(
    val did: String,
    val data: Map<String, Any>,  // 写入的特征id和值
    val type: Int = 0,
    val time: Long? = null
)
