/*
 * Wraps a nullable list of report cards, which defaults to null.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LifeReportEntity(
    val cards: List<LifeReportCardEntity>? = null
):Serializable
