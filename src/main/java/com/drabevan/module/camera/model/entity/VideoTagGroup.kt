/*
 * Groups sub-tags under one tag group id and name; subTags is non-null.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep

@Keep
data class VideoTagGroup(
    //标签组id
    val tagGroupId: String,
    //标签组名称
    val tagGroupName: String,
    //子标签信息
    val subTags: List<VideoSubTag>
)
