/*
 * Bundles an optional address and LocationEntity with three flags that all default to false.
 */
package com.drabevan.module.position.model.entity

import com.drabevan.module.position.model.entity.result.LocationEntity

/**
 * A call with no arguments gives null address and location and leaves every flag false.
 */
data class AddressEvent(
    var address: String? = null,
    var locationEntity: LocationEntity? = null,
    var hasNextAddress: Boolean = false,
    var isHideTopLocation: Boolean = false,
    var isNetError: Boolean = false
)
