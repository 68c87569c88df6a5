/*
 * Mutable data holder for a subject id with attrs and resourceIds string lists, each empty by
 * default.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

@Keep
data class SubscribeItem(
    var subjectId: String = "",
    var attrs: MutableList<String> = arrayListOf(),
    val resourceIds: MutableList<String> = arrayListOf()
)
