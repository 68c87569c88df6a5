/*
 * Keeps one registered StatisticsStrategy and forwards every tracking call to it through a safe
 * call, so until register runs each call does nothing and getPresetProperties returns a new empty
 * JSONObject. Callers should call register before init, because init reaches only the strategy
 * held at that moment. Each deprecated overload without eventId calls the matching eventId
 * overload with the literal "-1", so the strategy's own deprecated overloads are never reached
 * through this object.
 */
package com.evririo.aqara.statistics

import android.content.Context
import android.view.View
import android.webkit.WebView
import org.json.JSONObject

object Statistics {


    /**
     * Shared by all callers in the process; a later register replaces it, and from then on calls
     * go to the new strategy only.
     */
    private var statisticsStrategy: StatisticsStrategy? = null

    @JvmStatic
    fun register(statisticsStrategy: StatisticsStrategy) {
        // Replacing the strategy does not call init on the new one, so init must be called again
        // after a swap.
        this.statisticsStrategy = statisticsStrategy
    }

    @JvmStatic
    fun init(context: Context) {
        // With no strategy registered the context is dropped, and no later register will receive
        // it.
        this.statisticsStrategy?.init(context)
    }

    @Deprecated("use trackEvent with eventId", ReplaceWith("Statistics.trackEvent(eventName: String, eventId: String)"), level = DeprecationLevel.WARNING)
    @JvmStatic
    fun trackEvent(eventName: String) {
        // Goes to the strategy's two-argument overload, not its deprecated one-argument overload.
        this.statisticsStrategy?.trackEvent(eventName, "-1")
    }

    @JvmStatic
    fun trackEvent(eventName: String,eventId:String) {
        this.statisticsStrategy?.trackEvent(eventName,eventId)
    }

    @Deprecated("use trackEvent with eventId", ReplaceWith("Statistics.trackEvent(eventName: String, properties: JSONObject, eventId: String)"), level = DeprecationLevel.WARNING)
    @JvmStatic
    fun trackEvent(eventName: String, properties: JSONObject) {
        // Goes to the strategy's eventId overload with "-1", so the strategy's deprecated
        // two-argument overload is skipped.
        this.statisticsStrategy?.trackEvent(eventName, properties, "-1")
    }

    @JvmStatic
    fun trackEvent(eventName: String, properties: JSONObject,eventId:String) {
        this.statisticsStrategy?.trackEvent(eventName, properties,eventId)
    }

    @Deprecated("use trackEvent with eventId", ReplaceWith("Statistics.trackEvent(eventName: String, property: String, value: String, eventId: String)"), level = DeprecationLevel.WARNING)
    @JvmStatic
    fun trackEvent(eventName: String, property: String, value: String) {
        // As with the other deprecated overloads, the strategy receives "-1" as eventId.
        this.statisticsStrategy?.trackEvent(eventName, property, value, "-1")
    }

    @JvmStatic
    fun trackEvent(eventName: String, property: String, value: String,eventId: String) {
        this.statisticsStrategy?.trackEvent(eventName, property, value,eventId)
    }

    @JvmStatic
    fun showUpWebView(webView: WebView, show: Boolean) {
        this.statisticsStrategy?.showUpWebView(webView, show)
    }

    @JvmStatic
    fun login(userId: String) {
        this.statisticsStrategy?.login(userId)
    }

    @JvmStatic
    fun enableAutoTrackFragment(clazz: Class<*>) {
        this.statisticsStrategy?.enableAutoTrackFragment(clazz)
    }

    @JvmStatic
    fun ignoreAutoTrackFragment(clazz: Class<*>) {
        this.statisticsStrategy?.ignoreAutoTrackFragment(clazz)
    }

    @JvmStatic
    fun resumeAutoTrackFragment(clazz: Class<*>) {
        this.statisticsStrategy?.resumeAutoTrackFragment(clazz)
    }

    @JvmStatic
    fun ignoreAutoTrackActivity(clazz: Class<*>) {
        this.statisticsStrategy?.ignoreAutoTrackActivity(clazz)
    }

    @JvmStatic
    fun resumeAutoTrackActivity(clazz: Class<*>) {
        this.statisticsStrategy?.resumeAutoTrackActivity(clazz)
    }

    @JvmStatic
    fun ignoreAutoTrackView(clazz: Class<*>) {
        this.statisticsStrategy?.ignoreAutoTrackView(clazz)
    }

    @JvmStatic
    fun resumeAutoTrackView(clazz: Class<*>) {
        this.statisticsStrategy?.resumeAutoTrackView(clazz)
    }

    @JvmStatic
    fun enableStatistics(enable: Boolean) {
        this.statisticsStrategy?.enableStatistics(enable)
    }

    @JvmStatic
    fun ignoreAutoTrackView(view: View, ignore: Boolean) {
        // Per-instance switch, separate from the class-based ignoreAutoTrackView overload, which
        // matches views by their class.
        this.statisticsStrategy?.ignoreAutoTrackView(view, ignore)
    }

    @JvmStatic
    fun trackInstallation() {
        this.statisticsStrategy?.trackInstallation()
    }

    @JvmStatic
    fun getPresetProperties(): JSONObject {
        // Falls back to a fresh empty JSONObject when no strategy is registered, so changes made
        // to it are not kept between calls.
        return this.statisticsStrategy?.getPresetProperties() ?: kotlin.run {
            JSONObject()
        }
    }


}
