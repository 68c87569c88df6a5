package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * Only size and startIndex are required; omitting states falls back to messageStates.
 */
@Keep
data class QueryShareBody(
    var size: Int,
    var startIndex: Int,
    var states: ArrayList<String> = messageStates
)
