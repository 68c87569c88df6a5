/*
 * Holds one ad entry with its text, whether it may be closed, and its redirect.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep

@Keep
data class AdClientItem(
    val id: Long = 0,
    val textContent: String? = null,
    val allowClose: Boolean = false,
    val redirect: AdRedirect = AdRedirect()
)
