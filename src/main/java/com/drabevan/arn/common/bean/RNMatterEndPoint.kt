/*
 * Describes one endpoint by id and type, plus its nullable list of RNMatterFunc.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
data class RNMatterEndPoint (
    val id: Int? = -1,
    val type: String? = "",
    val funcs: List<RNMatterFunc>? = null
)
