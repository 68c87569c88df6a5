/*
 * Defines the contract a tracking backend implements so that Statistics.register can plug it in.
 * Methods with empty bodies are optional hooks, and an implementation that does not override them
 * simply drops those calls. All others must be implemented, including the deprecated trackEvent
 * overloads, even though Statistics forwards only to the eventId overloads.
 */
package com.evririo.aqara.statistics

import android.content.Context
import android.view.View
import android.webkit.WebView
import org.json.JSONObject

interface StatisticsStrategy {


    fun init(context: Context)

    /**
     * Empty by default, so a backend that does not override this ignores per-view requests.
     */
    fun ignoreAutoTrackView(view: View, ignore: Boolean) {

    }

    /**
     * 忽略View的点击事件
     */
    fun ignoreAutoTrackView(clazz: Class<*>) {

    }


    fun resumeAutoTrackView(clazz: Class<*>) {

    }

    /**
     * Required by the interface but not called by Statistics, whose deprecated overload passes
     * "-1" to the eventId overload instead.
     */
    @Deprecated("move to trackEvent with eventId", ReplaceWith("trackEvent(eventName: String, eventId: String)"), level = DeprecationLevel.WARNING)
    fun trackEvent(eventName: String)


    /**
     * Receives "-1" as eventId when a caller uses the deprecated one-argument
     * Statistics.trackEvent.
     */
    fun trackEvent(eventName: String, eventId: String)


    @Deprecated("move to trackEvent with eventId", ReplaceWith("trackEvent(eventName: String, properties: JSONObject, eventId: String)"), level = DeprecationLevel.WARNING)
    fun trackEvent(eventName: String, properties: JSONObject)


    /**
     * Receives "-1" as eventId when a caller uses the deprecated properties overload of
     * Statistics.trackEvent.
     */
    fun trackEvent(eventName: String, properties: JSONObject, eventId: String)

    @Deprecated("move to trackEvent with eventId", ReplaceWith("trackEvent(eventName: String, property: String, value: String, eventId: String)"),level = DeprecationLevel.WARNING)
    fun trackEvent(eventName: String, property: String, value: String)


    /**
     * Receives "-1" as eventId when a caller uses the deprecated property/value overload of
     * Statistics.trackEvent.
     */
    fun trackEvent(eventName: String, property: String, value: String, eventId: String)


    /**
     * @param webView 屏蔽webview的前端埋点设置
     */
    fun showUpWebView(webView: WebView, show: Boolean)

    /**
     * @param loginId 设定用户ID
     */
    fun login(loginId: String)

    /***
     * @param clazz 开启　Fragment　的自动上报
     */
    fun enableAutoTrackFragment(clazz: Class<*>)

    /**
     * @param clazz 忽略　Fragment Activity 的自动上报
     */
    fun ignoreAutoTrackFragment(clazz: Class<*>) {

    }
    /**
     * @param clazz 恢复 Fragment Activity 的自动上报
     */
    fun resumeAutoTrackFragment(clazz: Class<*>) {

    }

    /**
     * @param clazz 忽略 Activity的自动上报
     */
    fun ignoreAutoTrackActivity(clazz: Class<*>) {

    }

    /**
     * @param clazz 恢复 Activity 的自动上报
     */
    fun resumeAutoTrackActivity(clazz: Class<*>) {

    }

    /***
     * @param enable 全局开关
     */
    fun enableStatistics(enable: Boolean)

    /***
     * 上报安装时间
     */
    fun trackInstallation()


    /***
     * @return 预设属性
     */
    fun getPresetProperties(): JSONObject


}
