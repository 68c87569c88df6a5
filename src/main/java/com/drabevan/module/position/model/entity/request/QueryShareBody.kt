package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

/**
 * Only size and startIndex are required; omitting states falls back to messageStates.
 */
/** Every message state, the default filter of a share-message query. */
val messageStates: ArrayList<String>
    get() = com.drabevan.module.position.model.entity.result.MessageState.values().mapTo(ArrayList()) { it.value.toString() }

@Keep
data class QueryShareBody(
    var size: Int,
    var startIndex: Int,
    var states: ArrayList<String> = messageStates
)
