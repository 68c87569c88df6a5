package com.drabevan.module.camera.config

import androidx.annotation.Keep

/**
 * 通用事件data
 * key 用于区分不同类型消息 自定义key常量 eg：LiveEventConstants.CAMERA_COMMOM_EVENT_KEY
 * msg 具体数据字符串 可以自己封装json 或者 自定义数据格式做转换
 */
@Keep
data class LiveEventData(val key: String, val msg: String)
