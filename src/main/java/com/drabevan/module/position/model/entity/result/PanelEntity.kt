/*
 * Pairs a panel's name with its panel id, both empty by default.
 */
package com.drabevan.module.position.model.entity.result

data class PanelEntity (
    var name: String = "",
    var panelId: String = ""
)
