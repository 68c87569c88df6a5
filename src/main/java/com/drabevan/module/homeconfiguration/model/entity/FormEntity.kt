/*
 * Ties a form id and a resolver string to an optional Form.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

@Keep
data class FormEntity (
    val formId: String = "",
    val resolver: String = "",
    val form: com.drabevan.module.homeconfiguration.model.entity.Form? = null
)
