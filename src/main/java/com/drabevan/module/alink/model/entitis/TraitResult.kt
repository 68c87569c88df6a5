/*
 * Pairs a device id with the traits reported for it.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

@Keep
data class TraitResult(
    val deviceId: String? = null,
    val traits: List<Trait>? = null
)
