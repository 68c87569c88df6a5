/*
 * Holds one report card's title, two quota strings and target URL, all defaulting to empty.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LifeReportCardEntity(
    val title: String = "",
    val quota: String = "",
    val secondQuota: String = "",
    val targetUrl: String = ""
):Serializable
