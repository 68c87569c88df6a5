package com.drabevan.module.position.model.entity.result

import java.io.Serializable

/**
 * @category - 位置 module
 *
 * @description - 房间实体类
 */
data class RoomsEntity(var roomDesc: String = "",
                       var roomId: String = "",
                       var roomName: String = "",
                       var option: String = "",
                       var isDefault:Int = 0,
                       var createTime: Long = 0L,
                       var background: String = ""
)
    : Serializable
