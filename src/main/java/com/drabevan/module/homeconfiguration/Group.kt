/*
 * Lists the home panel kinds with the type strings found in panel entities; CardCreatorManager
 * compares entity types against typeName.
 */
package com.drabevan.module.homeconfiguration

enum class Group(var typeName: String) {
    SCENE_PANEL("scene_panel"), // 场景
    DEVICE_ENDPOINT_PANEL("device_endpoint_panel"), // 设备
    AUTOMATION("automation_panel"), // 自动化
    MONITOR_CAROUSEL_PANEL("monitor_carousel_panel"), // 监控轮播
    PLAYER_PANEL("player_panel"), // 播放器
    SECURITY_GUARD_PANEL("security_guard_panel"), // 安防
    SECURITY_RECORD_PANEL("security_record_panel"), // 安防记录
    WEATHER_PANEL("weather_panel"), // 天气
    CONSUMPTION_STATS_PANEL("consumption_stats_panel"), // 用电统计
    LIGHT_CONTROL_PANEL("light_control_panel"), // 灯光
    TEMPERATURE_CONTROL_PANEL("temperature_control_panel"),
    /**
     * The type string differs from the constant's name; this value selects the camera card.
     */
    MONITOR_CONTROL_PANEL("house_camera_panel"), // 监控
    LIFE_REPORT_PANEL("intelligent_life_report_panel"), // 智能生活
}
