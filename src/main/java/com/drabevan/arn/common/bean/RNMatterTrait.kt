/*
 * Pairs a trait id, defaulting to -1, with a nullable list of RNMatterArg.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
data class RNMatterTrait (
    val id: Int? = -1,
    val args: List<RNMatterArg>? = null
)
