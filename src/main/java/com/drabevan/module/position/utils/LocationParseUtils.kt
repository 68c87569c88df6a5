/*
 * Reads a location tree that is walked only along the first child at each level, as a chain from
 * the top down. One walk builds a display name, another fills an AddressEntity by level, and a
 * third returns the deepest node; a separate helper filters a flat list by name. Both
 * address-filling walks pass the same AddressEntity down the recursion, so one supplied by the
 * caller is filled in place.
 */
package com.drabevan.module.position.utils

import android.text.TextUtils
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.position.model.entity.result.AddressEntity
import com.drabevan.module.position.model.entity.result.Level
import com.drabevan.module.position.model.entity.result.LocationEntity

/**
 * 根据路径递归得到地址名
 */
fun getLocationPathAddressName(
    location: LocationEntity?,
    root: Boolean,
    address: AddressEntity? = null,
): String {
    // Example with root true and a chain of levels 1, 2, 3 named A, B, C. A adds nothing, B gives
    // "B", and the leaf C gives "C". The result is "C B" for an English locale and "B C"
    // otherwise.
    return location?.let {
        var addressTemp = address ?: AddressEntity()
        when (location.level) {
            Level.COUNTRY.value -> {
                addressTemp.country = location.name
            }
            Level.PROVINCE.value -> {
                addressTemp.region1 = location.name
            }
            Level.CITY.value -> {
                addressTemp.region2 = location.name
            }
            Level.REGION.value -> {
                addressTemp.region3 = location.name
            }
        }
        var expect = ""
        // When root is true, only level 1 names are hidden; otherwise levels 1 and 2 are both
        // hidden. A leaf always shows its own name.
        expect = if (root) {
            if (location.level != 1) location.name else expect
        } else {
            if (location.level != 1 && location.level != 2) location.name else expect
        }
        if (location.child.isNotEmpty()) {
            var local = app.resources.configuration.locale
            var lang = local.language
            when {
                // English puts the deeper name first, from the smallest area to the largest.
                lang.contains("en") -> {
                    if (expect.isEmpty()) {
                        expect += getLocationPathAddressName(location.child[0], root, addressTemp)
                    } else {
                        expect = "${getLocationPathAddressName(location.child[0],
                            root,
                            addressTemp)} $expect"
                    }
                }
                else -> {
                    expect += if (expect.isEmpty()) {
                        getLocationPathAddressName(location.child[0], root, addressTemp)
                    } else {
                        " ${getLocationPathAddressName(location.child[0], root, addressTemp)}"
                    }
                }
            }
        } else {
            expect = location.name
        }

        expect
    } ?: ""
}


/**
 *  过滤list，显示名字中包含有key的数据
 */
fun filterAreaBykey(list: List<LocationEntity>, key: String = ""): List<LocationEntity>? {
    // An empty key returns the given list itself. Otherwise a new list keeps, in order, the items
    // whose name contains the key, matched case-sensitively.
    if (!TextUtils.isEmpty(key)) {
        val showList: MutableList<LocationEntity> = arrayListOf()
        list.forEach { item ->
            if (item.name.isNotEmpty() && item.name.contains(key)) {
                showList.add(item)
            }
        }
        return showList
    } else {
        return list
    }
}

/**
 * 获取底层元素，该函数的调用前提是 location返回的是单链 元素
 */
fun getBottomLocation(location: LocationEntity?): LocationEntity? {
    var tempLocation: LocationEntity? = null
    location?.let {
        var bottom = location
        // Only child[0] is followed, so later siblings are never reached.
        if (!location.child.isNullOrEmpty()) {
            bottom = getBottomLocation(location.child[0])
            return bottom

        } else {
            tempLocation = location
            return tempLocation
        }
    } ?: kotlin.run {
        return null
    }
}


/**
 * 获取address info by location
 */
fun getLocationAddress(location: LocationEntity?, address: AddressEntity? = null): AddressEntity {
    var addressEntity = address ?: AddressEntity()
    location?.let {
        when (location.level) {
            Level.COUNTRY.value -> {
                addressEntity.country = location.name
            }
            Level.PROVINCE.value -> {
                addressEntity.region1 = location.name
            }
            Level.CITY.value -> {
                addressEntity.region2 = location.name
            }
            Level.REGION.value -> {
                addressEntity.region3 = location.name
            }
        }
        if (it.child.isNotEmpty()) {
            addressEntity = getLocationAddress(it.child[0], addressEntity)
        }
    }
    return addressEntity
}
