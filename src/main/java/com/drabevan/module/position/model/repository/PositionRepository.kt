package com.drabevan.module.position.model.repository

import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.RoomsEntity

/**
 * 将Entity转换成HomeData
 */
fun PositionDbEntity.convertToHomeData() = HomeEntity().apply {
    homeName = this@convertToHomeData.positionName
    homeId = this@convertToHomeData.positionId
    // roomCount is copied as is, so it can differ from the one room at most added below.
    roomCount = this@convertToHomeData.roomCount

    val roomsEntity = RoomsEntity()
    // Only the first sub-position becomes the default room; with an empty list no room is added
    // here.
    if (this@convertToHomeData.subPositionList.size > 0) {
        roomsEntity.roomName = this@convertToHomeData.subPositionList[0].positionName
        roomsEntity.roomId = this@convertToHomeData.subPositionList[0].positionId
        roomsEntity.isDefault = true
        rooms.add(roomsEntity)
    }
}
