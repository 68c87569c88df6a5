/*
 * Describes one form field: its property key, title and an optional list of options.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

@Keep
data class Field (
    val property: String = "",
    val options: List<Option>? = null,
    val title: String = ""
)
