package com.drabevan.module.camera.event

import androidx.annotation.Keep

/**
 * 主动触发画廊数据刷新
 */
@Keep
class GalleryRefreshEvent(val did: String, val types: Set<Int>)
