/*
 * Pairs a deploy environment code with base and fastlink URLs and a nested AppIdentifyEntity.
 */
package com.drabevan.external.model.entity

import androidx.annotation.Keep

@Keep
data class BaseUrlEntity(
    var deployEnvCode: String? = null,
    var baseUrl: String? = null,
    var fastlinkUrl: String? = null,
    @field:Keep
    var appIdentify: AppIdentifyEntity? = null
)
