/*
 * Pairs a home or room entity, kept in data, with the text and image IDs a row shows.
 */
package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import com.drabevan.module.position.R
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.RoomsEntity

@Keep
data class PositionViewBean<T>(var mainInfo: String = "", var subInfoFormatStringID: Int = 0, var subInfo: String = "", var leftImageId: Int = 0, var rightImageId: Int = 0, var isShowShadowLine: Boolean = true, var data: T)

/**
 * Home rows set roomCount as subInfo text beside a format string ID, with no right image and no
 * shadow line.
 */
fun buildFromHome(homeEntity: HomeEntity): PositionViewBean<HomeEntity> {
    return PositionViewBean(mainInfo = homeEntity.homeName, subInfoFormatStringID = R.string.room_number_entity, subInfo = "${homeEntity.roomCount}", leftImageId = R.drawable.img_home, rightImageId = 0, isShowShadowLine = false, data = homeEntity)
}

/**
 * Room rows keep the defaults, so subInfo stays empty and the shadow line shows.
 */
fun buildFromRoom(roomsEntity: RoomsEntity): PositionViewBean<RoomsEntity> {
    return PositionViewBean(mainInfo = roomsEntity.roomName, leftImageId = R.drawable.img_room, data = roomsEntity)
}
