/*
 * Carries an optional template string, null by default, in a Serializable holder.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Contexts(
    val template: String? = null
):Serializable
