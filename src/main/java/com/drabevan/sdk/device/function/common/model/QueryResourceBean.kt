/*
 * Holds one item of the list returned by DeviceHttpModel.queryResourceById.
 */
package com.drabevan.sdk.device.function.common.model

import androidx.annotation.Keep

@Keep
data class QueryResourceBean(
    val timeStamp:Long,
    val resourceId:String,
    val value:String,
    val subjectId:String
)
