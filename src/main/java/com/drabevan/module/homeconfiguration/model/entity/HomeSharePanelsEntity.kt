/*
 * Holds one panel's name, layout entity id and share targets, plus changeable selected, hidden and
 * theme fields; sharedTos defaults to an empty list, not null.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

@Keep
data class HomeSharePanelsEntity constructor(
    val name: String? = null,
    val layoutEntityId: String? = null,
    val sharedTos: List<HomePanelShareTosEntity> = mutableListOf(),
    var selected: Boolean = false,
    var isHidden: Boolean = false,
    var themeType: String? = null,
)
