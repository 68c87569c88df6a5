package com.drabevan.sdk.device.function.common.event

/**
 * 改变事件的event
 */
data class DeviceFunctionPropChangeEvent(
    val subjectId: String,
    val attr: String,
    val value: String,
    val timeStamp: Long,
    val attrChannel: Int?,
    val source: String?,
    val identifyId: String?,
    val pushType: String?,
)
