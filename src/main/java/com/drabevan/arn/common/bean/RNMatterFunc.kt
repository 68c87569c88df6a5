/*
 * Groups a function id with its nullable lists of RNMatterCmd and RNMatterTrait.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
data class RNMatterFunc (
    val id: Int? = -1,
    val cmds: List<RNMatterCmd>? = null,
    val traits: List<RNMatterTrait>? = null
)
