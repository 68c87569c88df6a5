package com.drabevan.module.camera.aqara.album.entity

import com.drabevan.module.p2p.entity.TimeSlot

/**
 * 本地视频数据模型 for 详情
 */
class LocalDetailsVideoEntity(
    var timeSlot: TimeSlot
) : ItemEntity<TimeSlot>(timeSlot)
