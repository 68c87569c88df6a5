/*
 * Outcome of a write: result, code, request id and message, all nullable.
 */
package com.evririo.aqaralife.plugin.web.bean

data class SpecWriteResult(
    val result: String? = null,   // 写特征值的结果
    val code: Int? = null,   // 错误码
    val requestId: String? = null,
    val message: String? = null  // 错误信息描述
)
