/*
 * Opens the chart screen through ARouter at "/lm_msg_chart/main" and passes the title, device id,
 * model, resource ids and optional style parcels as extras. goToChartByCurveJson first has
 * DeviceChartUtils parse a JSON config. It then reads the page title, curve type, service type,
 * data keys and styles back from that shared instance, so the load must come before those reads.
 * The other go methods set a fixed CHART_TYPE code and forward the caller's values unchanged.
 * initSDK stores the context and config and initializes ARouter, so it has to run before any
 * navigation or getApp call.
 */
package com.drabevan.module.chart

import android.app.Application
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.chart.bean.config.IChartConfig
import com.drabevan.module.chart.router.api.BarChartStyle
import com.drabevan.module.chart.router.api.StateChartStyle

class LumiChartManager private constructor() {


    companion object {
        const val VERSION = "1.0.12"

        /**
         * The synchronized lazy delegate builds exactly one manager on first access, even when
         * several threads touch instance at the same time.
         */
        val instance: LumiChartManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LumiChartManager()
        }


    }

    fun goToChartByCurveJson(
        title: String?,
        did: String?,
        model: String,
        mfConfigJson: String,
        privateProtocol: String?
    ) {
        // Shortcut overload that always enables the right-side setting.
        goToChartByCurveJson(title, did, model, mfConfigJson, privateProtocol, true)
    }

    /**
     * The page title from the parsed config wins, and the title argument is used only when the
     * config has none.
     */
    fun goToChartByCurveJson(
        title: String?,
        did: String?,
        model: String,
        //曲线设置的内容
        mfConfigJson: String,
        privateProtocol: String?,
        enableRightSetting: Boolean
    ) {
        //1.解析配置文件
        DeviceChartUtils.getInstance().loadConfig(mfConfigJson)

        //2.跳转到图表页
        ARouter.getInstance().build("/lm_msg_chart/main")
            .withString("TITLE", DeviceChartUtils.getInstance().pageTitle ?: title)
            .withString("DID", did)
            .withInt("CHART_TYPE", when (DeviceChartUtils.getInstance().curveType) {

                "status" -> {
                    // Each curveType string maps to the same CHART_TYPE code that the matching
                    // direct method sends: status is 4 as in goStateChart, zigbee 3, electric 5,
                    // and events 2 as in goStackedBarChart.
                    4
                }
                "zigbee" -> {
                    3
                }
                "electric" -> {
                    5
                }
                "events" -> {
                    2
                }
                else -> {
                    // A null or unrecognized curveType falls back to 1, the generic chart that
                    // goToChart opens.
                    1
                }
            })
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", DeviceChartUtils.getInstance().serviceType)
            .withString(
                "ONLINE_RES_ID",
                DeviceChartUtils.getInstance().otherDataKey
            )
            .withString(
                "OFFLINE_RES_ID",
                DeviceChartUtils.getInstance().offlineDataKey
            )
            .withString("PRIVATE_PROTOCOL", privateProtocol)
            .withBoolean("ENABLE_RIGHT_SETTING", enableRightSetting)
            .withParcelable(
                "BAR_CHART_STYLE",
                DeviceChartUtils.getInstance().buildBarChartStyle()
            )
            .withParcelable(
                "STATE_CHART_STYLE",
                DeviceChartUtils.getInstance().buildStateChartStyle()
            )
            .navigation()
    }

    /**
     * Stays null until initSDK assigns it, so readers must handle the null case.
     */
    var chartConfig: IChartConfig? = null


    /**
     * Holds only the application context, so no activity is kept alive by this singleton.
     */
    private var app: Context? = null

    fun getApp(): Context {
        // Fails with a RuntimeException when initSDK has not been called yet.
        return app?.applicationContext ?: throw RuntimeException("need call init ")
    }


    /**
     * Sends chart type 5 with only an online resource id, and no offline id or style parcel.
     */
    fun goElectricChart(
        title: String,
        did: String,
        model: String,
        serviceType: String,
        onlineResId: String
    ) {
        ARouter.getInstance().build("/lm_msg_chart/main")
            .withString("TITLE", title)
            .withInt(
                "CHART_TYPE",
                5
            )
            .withString("DID", did)
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", serviceType)
            .withString("ONLINE_RES_ID", onlineResId)
            .navigation()
    }

    /**
     * Sends chart type 2, and the online resource id comes from the style object rather than a
     * separate argument.
     */
    fun goStackedBarChart(
        title: String,
        did: String,
        model: String,
        serviceType: String,
        styleConfig: BarChartStyle
    ) {
        ARouter.getInstance().build("/lm_msg_chart/main")
            .withString("TITLE", title)
            .withInt(
                "CHART_TYPE",
                2
            )
            .withString("DID", did)
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", serviceType)
            .withString("ONLINE_RES_ID", styleConfig.onlineResId)
            .withParcelable("BAR_CHART_STYLE", styleConfig)
            .navigation()
    }

    /**
     * Sends chart type 4, with both the online and the offline resource id read from the style
     * object.
     */
    fun goStateChart(
        title: String,
        did: String,
        model: String,
        serviceType: String,
        styleConfig: StateChartStyle
    ) {
        ARouter.getInstance().build("/lm_msg_chart/main")
            .withString("TITLE", title)
            .withInt(
                "CHART_TYPE",
                4
            )
            .withString("DID", did)
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", serviceType)
            .withString("ONLINE_RES_ID", styleConfig.onlineResId)
            .withString("OFFLINE_RES_ID", styleConfig.offlineResId)
            .withParcelable("STATE_CHART_STYLE", styleConfig)
            .navigation()
    }


    /**
     * Sends chart type 1, and every nullable argument goes into the extras exactly as given.
     */
    fun goToChart(
        title: String?,
        did: String?,
        model: String,
        serviceType: String?,
        onlineResId: String?,
        offlineResId: String?,
        privateProtocol: String?
    ) {

        ARouter.getInstance().build("/lm_msg_chart/main")
            .withString("TITLE", title)
            .withString("DID", did)
            .withInt(
                "CHART_TYPE",
                1
            )
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", serviceType)
            .withString("ONLINE_RES_ID", onlineResId)
            .withString("OFFLINE_RES_ID", offlineResId)
            .withString("PRIVATE_PROTOCOL", privateProtocol)
            .navigation()
    }


    /**
     * Sends chart type 3 with a single online resource id.
     */
    fun goZigbeeChart(title: String, did: String, model: String, serviceType: String, onlineResId: String) {
        ARouter.getInstance().build("/lm_msg_chart/main")
            .withString("TITLE", title)
            .withInt(
                "CHART_TYPE",
                3
            )
            .withString("DID", did)
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", serviceType)
            .withString("ONLINE_RES_ID", onlineResId)
            .navigation()
    }

    /**
     * 做一个初始化的操作
     */
    fun initSDK(context: Context, chartConfig: IChartConfig) {
        this.app = context.applicationContext;
        this.chartConfig = chartConfig
        // ARouter must be initialized before any build or navigation call in this class can work.
        ARouter.init(context.applicationContext as Application)
    }

}
