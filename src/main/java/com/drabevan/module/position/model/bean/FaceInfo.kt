/*
 * Serializable record of one face entry and its sync status. Every status check reads only
 * sendState and dataState, with dataState 1 marking an entry that waits for deletion.
 */
package com.drabevan.module.position.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FaceInfo(

    var faceId: Long,//id
    var faceName: String,//用户姓名
    var state: Int,
    var failCode: String,
    var sendState: Int, //0 等待发送 1发送中 2发送成功 3发送失败
    var dataState: Int,
    var failMsg: String,
    var originalUrl: String,
    var faceUrl: String,
    var encryKey: String,
    var selectState: Boolean,
    var type: Int,

): Serializable {



    /**
     * 等待被删除
     */
    fun isWaitingDelete(): Boolean {
        return dataState == 1
    }

    /**
     * 同步失败
     */
    fun syncFailed(): Boolean {
        // Also true for sendState 0 or 1, so entries still waiting or still sending count as
        // failed here.
        return dataState== 0&&sendState != 2
    }


    fun isDeal(): Boolean {
        return (sendState == 2 || sendState == 3) && dataState == 0
    }

    fun isSuccess(): Boolean {
        return sendState == 2 && dataState == 0

    }
    /**
     * Same test as isSuccess.
     */
    fun isImport(): Boolean {
        return sendState == 2 && dataState == 0

    }
    fun isFail(): Boolean {
        return dataState== 0&&sendState == 3
    }
}
