/*
 * Wraps a form's optional list of Field entries, keeping their order.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

@Keep
data class Form (
    val fields: List<com.drabevan.module.homeconfiguration.model.entity.Field>? = null
)
