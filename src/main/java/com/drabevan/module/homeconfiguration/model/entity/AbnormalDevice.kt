/*
 * Holds one device reported in an abnormal state, with its space, position, model, name, did and
 * attributes; every field is nullable and defaults to null.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

@Keep
data class AbnormalDevice(

        // 空间名称
        val positionName: String? = null,

        // 所属位置信息
        val positionId: String? = null,

        // 异常状态
        val abnormalState: Int? = null,

        // 设备型号
        val model: String? = null,

        // 设备名字
        val deviceName: String? = null,

        // did
        val did: String? = null,

        // 属性列表
        val attrs: List<AttrEntity>? = null
)
