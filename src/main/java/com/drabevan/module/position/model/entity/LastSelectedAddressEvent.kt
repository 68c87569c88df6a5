/*
 * Pairs two address strings, both empty by default, with an optional LocationEntity.
 */
package com.drabevan.module.position.model.entity

import com.drabevan.module.position.model.entity.result.LocationEntity

data class LastSelectedAddressEvent (
    var lastSelectedAddress:String="",
    var homeAddress: String="",
    var locationEntity: LocationEntity? = null
)
