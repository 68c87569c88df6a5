/*
 * Orders LocationEntity values by comparing their names as strings in natural order.
 */
package com.drabevan.module.position.viewmodel

import com.drabevan.module.position.model.entity.result.LocationEntity

class WrapComparator : Comparator<LocationEntity> {
    override fun compare(entity1: LocationEntity, entity2: LocationEntity): Int {
        return entity1.name.compareTo(entity2.name)
    }
}
