/*
 * Wraps a file's tag groups; the list itself may be null.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep

@Keep
data class VideoIntelligentTagsEntity(
    //文件的标签列表
    val tagList: List<VideoTagGroup>?
)
