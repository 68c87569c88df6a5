/*
 * Declares an ARouter IProvider contract for the security feature. It covers opening security
 * screens, showing prompt dialogs chosen by a string key, and passing timer, trigger-device,
 * geolocation, ringtone and trigger-build values into the security flow. It holds no state and
 * defines no behaviour of its own.
 */
package com.drabevan.api.security

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.module.security.entity.SecurityAlertLogEntity

interface ISecurity : IProvider {

    fun goSecurity(activity : FragmentActivity?)

    /**
     * 前往安防配置引导页
     */
    fun gotoSecurityConfigGuidePage(activity : FragmentActivity?, model: String?, deviceId: String?)

    /**
     * Unlike the other navigation methods, this one needs a non-null activity and alert entity,
     * and only videoInfo may be null.
     */
    fun gotoVideosPage(context: FragmentActivity, security: SecurityAlertLogEntity, videoInfo : SecurityAlertLogEntity.VideoInfo?)

    fun gotoSecurityCameraPage()

    fun gotoSecuritySettingPage(activity : FragmentActivity?)


    fun refreshSecurityState()

    /**
     * 打开安防提示弹框
     */
    fun gotoSecurityDialogByKey(
        activity: FragmentActivity,
        key: String,
        deviceId: String,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null
    )

    fun setTimer(activity: Fragment, key: String, value: Int, call: () -> Unit)

    fun setTriggerDevice(activity: Fragment, key: String, value: Int)

    fun setGeoLocation(key: String)

    fun setAlarmRingtone(type: String, value: String)

    fun setTriggerBuildType(key: String)

    /**
     * These constants are const vals, so they are inlined into callers at compile time, and a
     * changed value reaches other modules only when they are recompiled.
     */
    object SecurityDialogKey{
        const val KEY_ERROR_DEVICE  = "errorDevice"
        const val KEY_BASIC_SECURITY = "BasicSecurity"
        const val KEY_OFFLINE_TIP = "offlineTip"
    }

}
