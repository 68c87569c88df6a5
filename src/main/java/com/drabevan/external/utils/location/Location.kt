/*
 * Holds one location fix: its coordinates plus place names and identifiers, each of which defaults
 * to zero or empty.
 */
package com.drabevan.external.utils.location

data class Location(
        var longitude: Double = 0.0,
        var latitude: Double = 0.0,
        var province: String = "",
        var city: String = "",
        var district: String = "",
        var locationId: String = "",
        var countryCode: String = "",
        var country: String = "",
        var cityId: String = ""
) {
    /**
     * The parts are joined with no separator, so an empty part adds nothing.
     */
    val addressName get() = province + city + district
}
