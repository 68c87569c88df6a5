/*
 * Plain data holder for one chart's configuration, which DeviceChartUtils.loadConfig fills from
 * JSON with fastjson. The dataKey, events, status and curve fields hold raw JSON text that
 * DeviceChartUtils parses again on every read. The other fields are typed extra parameters,
 * display texts and flags.
 */
package com.drabevan.module.chart;

import androidx.annotation.Keep;

import com.drabevan.module.chart.utils.AggregateConfig;

@Keep
public class CurveConfigEntity {

    public String dataKey;
    public String events;                             //事件
    public String status;
    public String curve;                              //曲线
    public String curveType;                          // 聚合类型
    public CurveEventExtraParams eventExtraParams;     // 事件扩展参数

    public CurveStayHumanCountExtraParams stayHumanCountExtraParams; // 人体停留时长聚合日志（总）扩展参数
    public CurveAvgStayDurationExtraParams avgStayDurationExtraParams; // 人体停留时长聚合日志（平均）扩展参数
    public CurveStaticsHumanExtraParams staticsHumanExtraParams; // 人体检测图表事件配置
    public String pageTitle;                          // 曲线标题
    public String userFeedbackUrl;                    // 用户反馈 URL
    public Boolean absoluteTotalDate = false;         // 累计日历展示
    public AggregateConfig aggregatedDataConfig;       // 图表聚合配置
    public String serviceType;

}
