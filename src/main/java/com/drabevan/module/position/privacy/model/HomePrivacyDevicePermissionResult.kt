package com.drabevan.module.position.privacy.model

import androidx.annotation.Keep

/**
 * 隐私条款中设备授权申请结果通知
 */
@Keep
data class HomePrivacyDevicePermissionResult(

        /**
         * 授权申请的ID
         */
        val applyId: String? = null,

        /**
         * 授权申请的状态
         */
        val sendState:Int = 1,

        /**
         * 隐私设备ID
         */
        val deviceId: String? = null
        )
