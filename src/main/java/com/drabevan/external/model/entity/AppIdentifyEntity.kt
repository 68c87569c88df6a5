/*
 * Holds a nullable app id and key pair, both null by default.
 */
package com.drabevan.external.model.entity

import androidx.annotation.Keep

@Keep
data class AppIdentifyEntity(
    var appId: String? = null,
    var appKey: String? = null
)
