/*
 * Wraps a nullable list of LocationEntity, which is null when no argument is passed.
 */
package com.drabevan.module.position.model.entity

import com.drabevan.module.position.model.entity.result.LocationEntity

data class LocationEntityEvent(var locationEntityList:List<LocationEntity>? = null)
