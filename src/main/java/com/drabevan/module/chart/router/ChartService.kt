/*
 * Routing service that opens the chart screen and forwards curve-data deletion to a repository.
 * Every go method navigates to the same path with extras under fixed keys, and CHART_TYPE tells
 * the screen which chart to draw. goChart takes CHART_TYPE from the config; the others fix it at 1
 * for curves, 2 for stacked bars, 3 for Zigbee and 4 for state charts. Each navigation uses
 * greenChannel, which makes ARouter skip its interceptors.
 */
package com.drabevan.module.chart.router

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.chart.repository.ChartRepository
import com.drabevan.module.chart.router.api.BarChartStyle
import com.drabevan.module.chart.router.api.ChartConfig
import com.drabevan.module.chart.router.api.IChart
import com.drabevan.module.chart.router.api.StateChartStyle

/**
 * ARouter registers this provider under this path so callers can look up IChart by it.
 */
@Route(path = "/lm_msg_chart/IChart")
class ChartService : IChart {

    /**
     * Nothing needs setting up before the go or delete methods are called.
     */
    override fun init(context: Context?) {
    }

    /**
     * The delete methods only delegate to this repository.
     */
    private var chartRepository: ChartRepository = ChartRepository()

    /**
     * Every config field is copied, so the caller picks the chart type.
     */
    override fun goChart(chartConfig: ChartConfig<*>) {
        ARouter.getInstance()
            .build("/lm_msg_chart/main")
            .withString("TITLE", chartConfig.title)
            .withInt("CHART_TYPE", chartConfig.chartType)
            .withString("DID", chartConfig.did)
            .withString("MODEL", chartConfig.model)
            .withString("SERVICE_TYPE", chartConfig.serviceType)
            .withString("ONLINE_RES_ID", chartConfig.onlineResId)
            .withString("OFFLINE_RES_ID", chartConfig.offlineResId)
            .withString("PRIVATE_PROTOCOL", chartConfig.privateProtocol)
            .greenChannel()
            .navigation()
    }

    /**
     * offlineResId and privateProtocol may be null and are put under their keys as they are.
     */
    override fun goCurveChart(
        title: String, did: String, model: String,
        serviceType: String, onlineResId: String, offlineResId: String?,
        privateProtocol: String?
    ) {
        ARouter.getInstance()
            .build("/lm_msg_chart/main")
            .withString("TITLE", title)
            .withString("DID", did)
            .withString("MODEL", model)
            .withInt("CHART_TYPE", 1)
            .withString("SERVICE_TYPE", serviceType)
            .withString("ONLINE_RES_ID", onlineResId)
            .withString("OFFLINE_RES_ID", offlineResId)
            .withString("PRIVATE_PROTOCOL", privateProtocol)
            .greenChannel()
            .navigation()
    }

    /**
     * Resource ids come from styleConfig, not from parameters, and the whole style also travels as
     * a Parcelable.
     */
    override fun goStateChart(
        title: String,
        did: String,
        model: String,
        serviceType: String,
        styleConfig: StateChartStyle,
        privateProtocol: String?
    ) {
        ARouter.getInstance()
            .build("/lm_msg_chart/main")
            .withString("TITLE", title)
            .withInt("CHART_TYPE", 4)
            .withString("DID", did)
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", serviceType)
            .withString("ONLINE_RES_ID", styleConfig.onlineResId)
            .withString("OFFLINE_RES_ID", styleConfig.offlineResId)
            .withParcelable("STATE_CHART_STYLE", styleConfig)
            .withString("PRIVATE_PROTOCOL", privateProtocol)
            .greenChannel()
            .navigation()
    }

    /**
     * resId goes only under ONLINE_RES_ID; no offline id or protocol extra is set here.
     */
    override fun goBarStackedChart(
        title: String, did: String, model: String,
        serviceType: String, resId: String, styleConfig: BarChartStyle
    ) {
        ARouter.getInstance()
            .build("/lm_msg_chart/main")
            .withString("TITLE", title)
            .withInt("CHART_TYPE", 2)
            .withString("DID", did)
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", serviceType)
            .withString("ONLINE_RES_ID", resId)
            .withParcelable("BAR_CHART_STYLE", styleConfig)
            .greenChannel()
            .navigation()
    }

    // Zigbee自定义图表
    override fun goZigbeeChart(title: String, did: String, model: String) {
        // Only title, did, model and a fixed online resource id are sent, with no SERVICE_TYPE;
        // navigation happens inside the block.
        ARouter.getInstance().build("/lm_msg_chart/main").also {
            it.withString("TITLE", title)
                .withInt("CHART_TYPE", 3)
                .withString("DID", did)
                .withString("MODEL", model)
                .withString("ONLINE_RES_ID", "8.0.2007")
                .greenChannel()
                .navigation()
        }
    }

    /**
     * Removes stored curve data for the device through the repository.
     */
    override fun deleteCurveDataByDid(did: String) {
        chartRepository.deleteCurveDataByDid(did)
    }

    /**
     * Narrows deletion to one resource of the device.
     */
    override fun deleteCurveDataByResId(did: String, resId: String) {
        chartRepository.deleteCurveDataByResId(did, resId)
    }
}
