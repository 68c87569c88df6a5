package com.drabevan.module.camera.album

import androidx.annotation.Keep

/**
 * 当前页面的请求参数
 * @param startTime 查询开始的时间
 * @param endTime 查询结束的时间
 * @param reversed 排序 0按时间正序，1按时间倒序
 * @param size 一页的个数
 * @param deviceIds 设备 Id
 * @param input 视频描述  查询文本
 * @param videoTypeList  查询视频类型标签集合
 * @param videoTagType   视频类型（0 单标签，1 多标签）
 * @param positionId  运动方位 (1/2/3/4/5/6/7/8）（从正面朝向设备开始顺时针编号）
 * @param sortType  查询搜索方式（1 抓拍视频，2 事件视频）
 */
@Keep
data class CurPageReqParams(
    val deviceIds: String = "",
    var endTime: Long = 0,
    val input: String = "",
    var positionId: String = "",
    var reversed: Int = 1,
    var size: Int = 20,
    val sortType: Int = 1,
    var startIndex: Int = 0,
    var startTime: Long = 0,
    val videoTagType: String = "",
    val videoTypeList: String = "",
)
