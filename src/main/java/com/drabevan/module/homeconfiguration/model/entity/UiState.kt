/*
 * Mutable, serializable UI flags plus two integer fields; the defaults describe a visible,
 * enabled, non-clickable, idle, unselected element.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class UiState(
    var isHidden: Boolean = false,
    var isEnable: Boolean = true,
    var isClickable: Boolean = false,
    var isLoading: Boolean = false,
    var isSelect: Boolean = false,

    var state: Int = 0,

    var selectedIndex: Int = 0
) : Serializable
