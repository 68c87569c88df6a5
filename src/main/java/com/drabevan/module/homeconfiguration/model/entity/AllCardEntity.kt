/*
 * Pairs a nullable panel board list with a complete flag.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

@Keep
data class AllCardEntity(
    val complete: Boolean = false,
    val panels: List<PanelBoardEntity>? = null
)
