/*
 * Holds one list row's text, image resource ids and divider flag, plus the source object in data.
 */
package com.drabevan.module.position.model.entity

import androidx.annotation.Keep

@Keep
data class PositionViewBean<T>(
    var mainInfo:String="",
    var subInfoFormatStringID:Int=0,
    var subInfo:String="",
    var leftImageId:Int=0,
    var rightImageId:Int=0,
    var isShowShadowLine: Boolean = true,
    var data:T
)
