package com.drabevan.module.chart

import androidx.annotation.Keep
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.LumiConfigWrapper

/**
 * 去约束性状图的格式化额外参数
 */
@Keep
data class CurveEventExtraParams(

    /**
     * Y轴右侧单位 0.10.85 "%s"  0.21.85 "%s"
     */
    var unit: String? = null,
    /**
     * 显示日期 "7月15日 星期三"
     */
    var formatUnit: String? = null,
    /**
     * 最中心 文本 "触发了%s次"
     */
    var centerFormatSubTitleText: String? = null,

    /**
     * 曲线的移动 最左边信息 文本 “在离家”
     */
    var markTimeTitleText: String? = null,
    /**
     * 曲线的移动 日期信息 文本 “2023-09-02”
     */
    var markDateTimeTitleText: String? = null,
    /**
     * 曲线的移动 最右边信息 文本 “触发0次”
     */
    var markTriggerTitleText: String? = null,
) {

    //region 方法

    /**
     * 曲线的移动 日期信息 文本 “2023-09-02”
     */
    val dateTimeTitleTextOrDefault: String
        get() {
            // Kotlin evaluates arguments eagerly, so the resource string is read even when
            // markDateTimeTitleText is set.
            return markDateTimeTitleText.orDefault(AppManager.instance.getApp().getString(R.string.sensor_device_date)
            )
        }

    /**
     * 曲线的移动 最右边信息 文本 “触发0次”
     */
    val triggerTitleTextOrDefault: String
        get() {
            // The resource is read eagerly here as well, so every get needs the app context.
            return markTriggerTitleText.orDefault(AppManager.instance.getApp().getString(R.string.curve_tirgger)
            )
        }

    /**
     * 曲线的移动 最左边信息 文本 “在离家”
     */
    val markTimeTitleTextOrDefault: String
        get() {
            return markTimeTitleText.orDefault(AppManager.instance.getApp().getString(R.string.sensor_device_title_time)
            )
        }


    /**
     *  Y轴右侧单位 0.10.85 "%s"  0.21.85 "%s"
     */
    val formatUnitTextOrDefault: String
        get() {
            return formatUnit.orDefault(AppManager.instance.getApp().getString(R.string.other_times)
            )
        }

    /**
     * 最中心 文本 "触发了%s次"
     */
    fun centerFormatSubTitleFormat(value: String): String {
        // A custom template with a bad specifier makes format throw. The resource is then
        // formatted with value instead. For example, "触发了%s次" with "3" gives "触发了3次".
        return try {
            centerFormatSubTitleTextOrDefault.format(value)
        } catch (e: Exception) {
            e.printStackTrace()
            AppManager.instance.getApp().getString(R.string.curve_event_trigger_1, value)
        }
    }

    /**
     * 最中心 文本 "触发了%s次"
     */
    private val centerFormatSubTitleTextOrDefault: String
        get() {
            return centerFormatSubTitleText.orDefault(AppManager.instance.getApp().getString(R.string.curve_event_trigger_1)
            )
        }


    /**
     * 显示日期 "7月15日 星期三"
     */
    fun unitTextFormatOrDefault(value: String): String {
        // The template comes from DeviceChartUtils.getInstance().eventExtraParams, not from this
        // object's formatUnit. On a format error, R.string.other_times is formatted with value.
        return try {
            DeviceChartUtils.getInstance()
                .eventExtraParams
                .formatUnitTextOrDefault
                .format(value)
        } catch (e: Exception) {
            e.printStackTrace()
            LumiConfigWrapper.getApp()
                .getString(R.string.other_times, value)
        }
    }

    /**
     * Y轴右侧单位 0.10.85 "%s"  0.21.85 "%s"
     */
    val unitTextOrDefault: String
        get() {
            // This is the plain unit text and is not formatted. It falls back to
            // R.string.common_unit_times.
            return unit.orDefault(AppManager.instance.getApp().getString(R.string.common_unit_times)
            )
        }
    //endregion
}
