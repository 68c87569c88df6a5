/*
 * Describes a location node with time-zone and summer-time fields, which can nest further nodes
 * through child to form a tree; every field is nullable and defaults to null.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Location(
    val summerTimeEnd: String? = null,
    val summerTimeStart: String? = null,
    val summerTimeZoneCode: String? = null,
    val timeZone: String? = null,
    val summerTimeZone: String? = null,
    val path: String? = null,
    val timeZoneCode: String? = null,
    val locationId: String? = null,
    val timeZoneCity: String? = null,
    val name: String? = null,
    val nowTimeZone: String? = null,
    val level: Int? = null,
    val bottom: Int? = null,
    val child: List<Location>? = null
):Serializable
