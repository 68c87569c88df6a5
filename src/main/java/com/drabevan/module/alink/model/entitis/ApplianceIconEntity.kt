/*
 * Holds one appliance id with its icon ids, which may be null.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

@Keep
data class ApplianceIconEntity(
        val applianceId: String,
        val iconIds: List<String>? = null
)
