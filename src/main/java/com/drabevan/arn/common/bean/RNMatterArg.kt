/*
 * Bundles a nullable id, method name and untyped value, each defaulted.
 */
package com.drabevan.arn.common.bean

data class RNMatterArg(
    val id: Int? = -1,
    val mth: String? = "",
    val value: Any? = null
)
