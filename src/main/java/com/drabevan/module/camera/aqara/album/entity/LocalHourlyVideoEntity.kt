package com.drabevan.module.camera.aqara.album.entity

/**
 * 本地视频数据模型,一个小时的数据item
 * @param [hourlyVideoEntity] 本地数据
 */
class LocalHourlyVideoEntity(
    hourlyVideoEntity: HourlyRecordEntity
) : ItemEntity<HourlyRecordEntity>(hourlyVideoEntity)
