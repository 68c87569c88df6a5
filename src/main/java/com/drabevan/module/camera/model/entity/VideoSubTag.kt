/*
 * Describes one sub-tag with its group's id and name; only extendInfo is nullable.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep

@Keep
data class VideoSubTag(
    //标签组id
    val groupId: String,
    //标签组名称
    val groupName: String,
    //子标签id
    val tagId: String,
    //子标签名称
    val tagName: String,
    //扩展信息
    val extendInfo: String?
)
