/*
 * Fastjson model of storage figures: available and total as nullable Long, plus an
 * insufficientAlert string, defaulting to zero or empty.
 */
package com.drabevan.module.camera.lg.uplusbox.model.entity

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class UPlusBoxStorageEntity(
    @JSONField(name = "available")
    var available: Long? = 0,
    @JSONField(name = "insufficientAlert")
    var insufficientAlert: String? = "",
    @JSONField(name = "total")
    var total: Long? = 0
)
