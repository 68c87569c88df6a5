/*
 * Holds one log record: a time span, an attribute and value, a state, and flags for the newest and
 * oldest entries.
 */
package com.drabevan.common.service.log.entity

data class Log(
    var timeStamp: Long? = 0,
    var source: String? = "",
    var attr: String? = "",
    var value: String? = "",
    var subjectId: String? = "",
    var name: String? = "",
    var endTimeStamp: Long? = 0,
    var state: Int? = -1,
    var isLatestEntity: Boolean? = false,
    var isEarliestEntity: Boolean? = false
)
