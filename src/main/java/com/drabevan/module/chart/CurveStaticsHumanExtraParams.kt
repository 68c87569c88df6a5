/*
 * Holds optional labels for the human-count chart and turns each into display text. When a label
 * is null or blank, orDefault swaps in a string resource. The unit and the three marker labels are
 * mutable, so their getters return whatever was last assigned. The two center subtitles are fixed
 * at construction.
 */
package com.drabevan.module.chart

import androidx.annotation.Keep

import com.drabevan.external.LumiConfigWrapper

/**
 * 人体曲线补充参数配置
 *
 * @param unit 单位
 * @param dayCenterSubTitleText 日视图中间副标题文本
 * @param monthCenterSubTitleText 月视图中间副标题文本
 * @param markDateTimeTitleText 悬浮框日期副标题文本
 * @param markVisitorsTitleText 悬浮框标题文本
 * @param markTimeTitleText 悬浮框时间副标题文本
 * */
@Keep
data class CurveStaticsHumanExtraParams(
    var unit: String? = null,
    val dayCenterSubTitleText: String? = null,
    val monthCenterSubTitleText: String? = null,
    var markDateTimeTitleText: String? = null,
    var markVisitorsTitleText: String? = null,
    var markTimeTitleText: String? = null
) {

    /**
     * 获取[markDateTimeTitleText]属性的文本
     * */
    fun getDateTimeTitleTextOrDefault(): String {
        // The fallback resource string is fetched through LumiConfigWrapper.getApp() before
        // orDefault runs, because Kotlin evaluates arguments first. So the lookup happens on every
        // call, even when a label was supplied, and the same holds for each getter below.
        return markDateTimeTitleText.orDefault(LumiConfigWrapper.getApp().getString(R.string.sensor_device_date))
    }

    /**
     * 获取[dayCenterSubTitleText]属性的文本
     * */
    fun getDayCenterSubTitleTextOrDefault(): String {
        return dayCenterSubTitleText.orDefault(LumiConfigWrapper.getApp().getString(R.string.sensor_device_today_visits))
    }

    /**
     * 获取[monthCenterSubTitleText]属性的文本
     * */
    fun getMonthCenterSubTitleTextOrDefault(): String {
        return monthCenterSubTitleText.orDefault(LumiConfigWrapper.getApp().getString(R.string.sensor_device_total_visits))
    }

    /**
     * 获取[markTimeTitleText]属性的文本
     * */
    fun getTimeTitleTextOrDefault(): String {
        return markTimeTitleText.orDefault(LumiConfigWrapper.getApp().getString(R.string.sensor_device_title_time))
    }

    /**
     * 获取[unit]属性的文本
     * */
    fun getUnitTextOrDefault(): String {
        // Unlike the title getters, the unit falls back to a count-style resource, which is shown
        // beside the number rather than as a heading.
        return unit.orDefault(LumiConfigWrapper.getApp().getString(R.string.sensor_device_today_visits_count))
    }

    /**
     * 获取[markVisitorsTitleText]属性的文本
     * */
    fun getVisitorsTitleTextOrDefault(): String {
        return markVisitorsTitleText.orDefault(LumiConfigWrapper.getApp().getString(R.string.sensor_device_visits_count))
    }


}
