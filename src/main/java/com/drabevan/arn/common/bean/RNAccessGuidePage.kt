package com.drabevan.arn.common.bean

import androidx.annotation.Keep

/**
 * Both fields default to empty strings, which also gives a no-argument constructor.
 */
@Keep
data class RNAccessGuidePage(
    val imgUrl: String = "",
    val descDeviceState: String = ""
)
