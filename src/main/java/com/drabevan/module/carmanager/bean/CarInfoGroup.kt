/*
 * Wraps a mutable list of cars, starting empty when none is given.
 */
package com.drabevan.module.carmanager.bean

import androidx.annotation.Keep

@Keep
data class CarInfoGroup(
    var carInfoList: MutableList<CarInfo> = ArrayList()
)
