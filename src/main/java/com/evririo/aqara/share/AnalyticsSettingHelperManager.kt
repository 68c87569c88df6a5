/*
 * Forwards analytics setting calls (encryption switch, activity pause and resume, profile
 * sign-off) to an IAnalyticsSettingHelper found through ARouter on first use and then cached.
 * While the lookup yields null, each call does nothing and the next call tries the lookup again.
 */
package com.evririo.aqara.share

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 统计工具类
 */
object AnalyticsSettingHelperManager {

    private var analyticsSettingHelper: IAnalyticsSettingHelper? = null

    private fun getAnalyticsSettingHelper(): IAnalyticsSettingHelper? {
        if (analyticsSettingHelper == null) {
            analyticsSettingHelper = ARouter.getInstance().navigation(IAnalyticsSettingHelper::class.java)
        }
        return analyticsSettingHelper
    }

    fun enableEncrypt(state:Boolean) {
        getAnalyticsSettingHelper()?.enableEncrypt(state)
    }

    fun onPause(activity:Activity) {
        getAnalyticsSettingHelper()?.onPause(activity)
    }

    fun onResume(activity: Activity) {
        getAnalyticsSettingHelper()?.onResume(activity)
    }

    fun onProfileSignOff() {
        getAnalyticsSettingHelper()?.onProfileSignOff()
    }
}
