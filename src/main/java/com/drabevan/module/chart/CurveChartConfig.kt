/*
 * Mutable settings holder for a curve chart: colour, unit suffix, fill drawable and label resource
 * IDs, plus y-axis range and label count. The three getters resolve label text the same way: a
 * non-blank explicit string wins, otherwise the paired resource ID is looked up through the
 * application from AppManager at each read.
 */
package com.drabevan.module.chart

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.drabevan.arms.lifecycle.delegate.AppManager

/**
 * 曲线图配置
 *
 */
class CurveChartConfig {
    @ColorRes
    var chartColorId: Int = R.color.colorPrimary

    var isForceAverage: Boolean = false

    var mColorId: Int = R.color.colorPrimary

    @StringRes
    var unitSuffixId: Int = R.string.suffix_time

    @DrawableRes
    var mFadeId: Int = R.drawable.background_graph

    /**
     * 当月平均
     */
    var mDetailId: Int = R.string.text_backgroundPage_details
    /**
     * When not blank, this overrides mNowWeekAverId in nowWeekAverString.
     */
    var mNowWeekAverStr: String? = null

    var mNowWeekAverId: Int = R.string.text_sensor_nowWeekAveragePeriod


    /**
     * 上月平均
     */
    var mPrevWeekAverStr: String? = null

    var mPrevWeekAverId: Int = 0


    /**
     * 显示最右侧信息(MARK)，如：最新离家时间 "12:56"
     */
    var isShowRightInfo: Boolean = false

    /**
     * 顶部智能洞察(MARK 遗留2) 当前日期 最新离开家 18：00
     */
    /**
     * 当前日期
     */
    var mDateLastValueId: Int = R.string.text_backgroundPage_latestTime
    var mDateLastValueStr: String? = null


    /**
     * 顶部智能洞察(MARK 遗留1) 当前日期 当月平均
     */
    /**
     * 当前日期
     */
    var mDateAverageValueId: Int = R.string.text_device_averagePeriodOfTimeDayAverage
    var mDateAverageValueStr: String? = null


    /**
     * y轴最大值，默认为5f
     */
    var yAxisMax: Float = 5f

    /**
     * y轴最小值，默认为0 当等于yAxisMax时 为自动获取最小最大值
     */
    var yAxisMin = 0f

    /**
     * y轴数量 默认为5 当小于1时为自动获取最小最大值
     */
    var mYAxisLabelCount = 5

    //region 方法


    val detailString: String
        get() {
            // Blank text such as "  " counts as absent, so the resource is used. The property is a
            // mutable var, so Kotlin cannot smart-cast it after this check, hence the elvis below.
            return if (mDetailValueStr.isNullOrBlank()) {
                // getString throws if mDetailId is not a valid string resource; for example, with
                // mDetailValueStr null the text_backgroundPage_details string is returned.
                AppManager.instance.getApp().getString(mDetailId)
            } else {
                mDetailValueStr ?: ""
            }
        }

    /**
     * Declared below its reader, which does not matter because the getter reads it only when
     * called.
     */
    var mDetailValueStr: String? = null

    val nowWeekAverString: String
        get() {
            return if (mNowWeekAverStr.isNullOrBlank()) {
                AppManager.instance.getApp().getString(mNowWeekAverId)
            } else {
                mNowWeekAverStr ?: ""
            }
        }


    /**
     * Same pattern: mDateAverageValueStr, when not blank, overrides mDateAverageValueId.
     */
    val dateAverageValueString: String
        get() {
            return if (mDateAverageValueStr.isNullOrBlank()) {
                AppManager.instance.getApp().getString(mDateAverageValueId)
            } else {
                mDateAverageValueStr ?: ""
            }
        }

    //endregion

}
