/*
 * Holds one command: an integer id defaulting to -1, a string mth and untyped args.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
data class RNMatterCmd (
    val id: Int? = -1,
    val mth: String? = "",
    val args: Any? = null
)
