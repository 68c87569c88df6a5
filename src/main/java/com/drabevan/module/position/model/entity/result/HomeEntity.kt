/*
 * Holds one home's details, including its room list, as a Serializable data class mapped by Gson,
 * with every field given a default value.
 */
package com.drabevan.module.position.model.entity.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomeEntity(
    var rooms: MutableList<RoomsEntity> = mutableListOf(),//房间列表
    var homeName: String = "",//家庭名称
    var homeId: String = "",//id
    @SerializedName("locationId")
    var locationId: String = "",//位置id
    var homeDesc: String = "",//家庭描述
    var option: String = "",//其他属性
    var timeZone: String = "",//时区
    var timeZoneCity: String = "",//时区城市
    var summerTimeZoneAutoSwitch: Int = 0,//自动夏令时
    var background: String = "",//家庭背景图
    var permission: Int = 0,//权限
    var shareCount: Int = 0,//分享成员数量
    var shareId: String = "",//分享的id
    @SerializedName("roomCount")
    var roomCount: Int = 0,//房间数
    var createTime: Long = 0L // 家庭创建时间
) :Serializable{
    /**
     * Counted from the rooms list as it is now, so it can differ from roomCount, which is read
     * from JSON separately and never updated here.
     */
    val roomSize: Int
        get() = rooms.size
}
