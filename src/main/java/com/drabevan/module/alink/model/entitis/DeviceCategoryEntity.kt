/*
 * Groups device type strings under one category, with display names, a localized name and a list
 * position.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

@Keep
data class DeviceCategoryEntity (
    var index: Int = 0,
    val category: String,
    var categoryName: String,
    var categoryNameLocal: String = "",
    val types: ArrayList<String>
)
