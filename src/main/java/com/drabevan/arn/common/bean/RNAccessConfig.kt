package com.drabevan.arn.common.bean

import androidx.annotation.Keep

/**
 * Every field has a default, so it can be built with no arguments. guidePage defaults to null.
 */
@Keep
data class RNAccessConfig(
    val deviceName: String = "",
    val guidePage: RNAccessGuidePage? = null
)
