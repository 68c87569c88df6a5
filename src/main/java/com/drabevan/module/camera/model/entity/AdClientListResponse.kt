/*
 * Wraps the ad item list; it defaults to null, so readers must handle a missing list.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep

@Keep
data class AdClientListResponse(
    val list: List<AdClientItem>? = null
)
