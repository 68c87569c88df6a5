package com.drabevan.common.service.log.entity

import com.drabevan.common.service.log.ILog

/**
 * pageSize is read from ILog.INSTANCE whenever a body is built without one.
 */
data class LogRequestBody(
    var deviceId: String = "",
    var startTime: Long = -1L,
    var endTime: Long = -1L,
    var pageSize: Int = ILog.INSTANCE.getDEFAULT_PAGE_SIZE(),
    var startIndex: Int = -1,
    var attrs: MutableList<String> = mutableListOf()
)
