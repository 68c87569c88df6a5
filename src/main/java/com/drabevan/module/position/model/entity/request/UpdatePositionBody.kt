/*
 * Serializable request body with two ids, a defaultSummer int defaulting to -1 and two time-zone
 * strings; lacking @SerializedName, Gson uses the property names.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class UpdatePositionBody(
    var positionId: String = "",
    var locationId: String = "",
    var defaultSummer: Int = -1,
    var timeZone: String = "",
    var timeZoneCity: String = ""
) : Serializable {
    /**
     * Matches the primary constructor with timeZone and timeZoneCity left empty, but defaultSummer
     * must be passed here.
     */
    constructor(positionId: String, locationId: String, defaultSummer: Int) : this(
        positionId,
        locationId,
        defaultSummer,
        "",
        ""
    )
}
