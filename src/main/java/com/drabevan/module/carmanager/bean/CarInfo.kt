/*
 * Serializable car record whose predicates combine the send and data status codes. Every predicate
 * except isWaitingDelete also requires dataState 0, meaning not deleted.
 */
package com.drabevan.module.carmanager.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CarInfo(
    var carId: Long,
    var carName: String,
    var state: Int,
    var failCode: String,
    var sendState: Int,//发送状态（2接收成功，3接收失败）
    var dataState: Int,//数据状态（0未被删除，1待删除）
    var failMsg: String,
    var originalUrl: String,
    var carUrl: String,
    var encryKey: String,
    var selectState: Boolean,//选择状态，false：未选中，true：选中
    var type: Int
) : Serializable {
    fun isSuccess(): Boolean {
        return sendState == 2 && dataState == 0
    }

    fun isDeal(): Boolean {
        return (sendState == 2 || sendState == 3) && dataState == 0
    }

    fun isFail(): Boolean {
        return dataState == 0 && sendState == 3
    }

    fun isWaitingDelete(): Boolean {
        return dataState == 1
    }

    /**
     * Unlike isFail, any sendState except 2 counts, so sendState 0 with dataState 0 gives true.
     */
    fun syncFailed(): Boolean {
        return dataState == 0 && sendState != 2
    }

    /**
     * Same test as isSuccess.
     */
    fun isImport(): Boolean {
        return sendState == 2 && dataState == 0
    }
}
