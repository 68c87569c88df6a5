/*
 * Groups a subject id with two mutable string lists, all compared by data-class equality.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

@Keep
data class SubscribeItem(
        var subjectId: String = "",
        var attrs: MutableList<String> = mutableListOf(),
        val resourceIds: MutableList<String> = mutableListOf()
) {

}
