/*
 * Describes one face feature with its images, key and sync status, serializable so it can be
 * passed whole, and turns the sendState and dataState codes into status checks.
 */
package com.drabevan.module.facemanager.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 人脸特征
 */
@Keep
data class FaceInfo(
    var faceId: Long,
    var faceName: String,
    var state: Int,
    var failCode: String,
    //发送状态：2-成功；3-失败
    var sendState: Int,
    //数据状态：1-等待删除
    var dataState: Int,
    //失败原因
    var failMsg: String,
    //原图
    var originalUrl: String,
    //人脸图
    var faceUrl: String,

    //加密key
    var encryKey: String,
    //是否选中
    var selectState: Boolean,
    var type: Int,
) :Serializable{


    /**
     * 是否处理中
     */
    fun isDeal(): Boolean {
        return ((sendState == 2 || sendState == 3) && dataState == 0)
    }

    /**
     * 是否导入成功
     */
    fun isImport(): Boolean {
        // Same test as isSuccess: sendState 2 with dataState 0.
        return sendState == 2 && dataState == 0
    }

    /**
     * 是否成功
     */
    fun isSuccess(): Boolean {
        return sendState == 2 && dataState == 0
    }

    /**
     *是否导入失败
     */
    fun isFail(): Boolean {
        // dataState 1 with sendState 3 gives false here, while isWaitingDelete gives true.
        return dataState == 0 && sendState == 3
    }

    /**
     * 等待删除
     */
    fun isWaitingDelete(): Boolean {
        return dataState == 1
    }

    /**
     * 是否同步失败
     */
    fun syncFailed(): Boolean {
        // Wider than isFail: with dataState 0, a sendState of 0 or 1 also counts as failed, as
        // does 3.
        return dataState == 0 && sendState != 2
    }
}
