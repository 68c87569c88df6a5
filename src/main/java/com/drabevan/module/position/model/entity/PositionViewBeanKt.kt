/*
 * Builds a list row from a home. The home name is the main line and the room count, as a string,
 * is the sub-line. The row uses a house icon, no right image and no shadow line.
 */
@file:JvmName("PositionViewBeanKt")

package com.drabevan.module.position.model.entity

import com.drabevan.module.position.R
import com.evririo.aqara.service.bean.HomeEntity

fun buildFromHome(homeEntity: HomeEntity): PositionViewBean<HomeEntity> {
    return PositionViewBean(
        mainInfo = homeEntity.homeName,
        subInfoFormatStringID = R.string.rooms_sub_block,
        subInfo = homeEntity.roomCount.toString(),
        leftImageId = R.drawable.ic_house_list,
        rightImageId = 0,
        data = homeEntity,
        isShowShadowLine = false)
}
