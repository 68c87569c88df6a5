/*
 * Holds a selectable overview item's title, description, icon and selection state.
 */
package com.drabevan.module.homeconfiguration.model.entity

data class OverViewEntity(
    val isSelected : Boolean = false,
    val title: String = "",
    val description: String = "",
    val icon: String = ""
)
