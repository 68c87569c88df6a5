package com.drabevan.sdk.device.function.matter.ecology

import androidx.annotation.Keep

/**
 * Desc : matter 设备对应的品牌信息
 */

@Keep
data class MatterBrandInfo(
        val vendor_id : Int,
        val manufacturer : String,
        val fabric : String,
        val node_id : String

)
