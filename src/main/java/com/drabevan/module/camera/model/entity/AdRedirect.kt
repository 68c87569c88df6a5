/*
 * Describes where an ad leads; every field is nullable and defaults to null.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep

@Keep
data class AdRedirect(
    val jumpPage: String? = null,
    val needHiddenNav: Boolean? = null,
    val url: String? = null,
    val jumpUrlType :Int ?= null
)
