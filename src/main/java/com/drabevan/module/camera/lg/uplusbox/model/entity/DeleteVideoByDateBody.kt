/*
 * Fastjson request body for deleting a did's videos of one videoType on the listed date strings.
 */
package com.drabevan.module.camera.lg.uplusbox.model.entity

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class DeleteVideoByDateBody(
    @JSONField(name = "did")
    var did: String = "",
    @JSONField(name = "videoType")
    var videoType: Int = 0,
    @JSONField(name = "dates")
    var dates: List<String> = listOf()
)
