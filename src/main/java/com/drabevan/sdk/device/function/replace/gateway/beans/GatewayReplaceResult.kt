package com.drabevan.sdk.device.function.replace.gateway.beans

import androidx.annotation.Keep

/**
 * code: 操作代码
 * newDid: 新的did
 * oldDid: 旧的did
 * newDevName: 新的设备名字
 * oldDevName: 旧的设备名字
 */
@Keep
data class GatewayReplaceResult(val code: String, val newDid:String, val oldDid:String, val newDevName:String, val oldDevName:String)
