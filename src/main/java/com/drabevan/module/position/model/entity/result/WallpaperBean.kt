/*
 * Holds one wallpaper choice by name, picture URL or resource id, with add-item and selected
 * flags.
 */
package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep

@Keep
data class WallpaperBean(
    var name : String = "",
    var picUrl : String = "",
    var mResId : Int = -1,
    var mIsAddItem : Boolean = false,
    var mIsSelected : Boolean = false
)
