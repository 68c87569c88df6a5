/*
 * Holds one card panel's id, type and name, plus mutable subjects, position and home-manager
 * settings.
 */
package com.drabevan.card.uiModel

data class CardPanelEntity(
    val cardId: String,
    val type: String = "",
    val name: String = "",
    var subjects: String = "",
    var positionId: String = "",
    var isHomeManager: Boolean = true
)
