/*
 * Supplies on/off feature switches and the allowed card types for each home type as overridable
 * defaults, all enabled. A strategy for a more limited panel overrides only the switches it turns
 * off and may narrow supportCardType.
 */
package com.drabevan.module.homeconfiguration

/**
 * 功能权限基类，不同类型面板，可在此配置不同的权限
 */
interface IPanelPermissionStrategy {
    /**
     * Every switch defaults to true, so an implementation that overrides nothing allows all
     * features.
     */
    fun supportSwitchHome() = true
    fun supportStatistics() = true
    fun supportVoice() = true
    fun supportThemePanel() = true
    fun supportFamilyManager() = true
    /** 支持挂载的卡片类型 */
    fun supportCardType(): MutableMap<String, MutableList<String>> {
        // A fresh map is built on each call, so a caller may change it without affecting later
        // calls; a lookup for TYPE_AUTOMATION_SERVICE returns null because that key is absent.
        return mutableMapOf(
            TYPE_HOME_SERVICE to mutableListOf(
                Group.LIGHT_CONTROL_PANEL.typeName,
                Group.TEMPERATURE_CONTROL_PANEL.typeName,
                Group.CONSUMPTION_STATS_PANEL.typeName,
                Group.WEATHER_PANEL.typeName,
                Group.SECURITY_GUARD_PANEL.typeName,
                Group.SECURITY_RECORD_PANEL.typeName,
                Group.MONITOR_CONTROL_PANEL.typeName,
                Group.LIFE_REPORT_PANEL.typeName
            ),
            TYPE_SCENE_SERVICE to mutableListOf(Group.SCENE_PANEL.typeName),
            TYPE_DEVICE_SERVICE to mutableListOf(Group.DEVICE_ENDPOINT_PANEL.typeName),
            TYPE_PLAYER_SERVICE to mutableListOf(
                Group.MONITOR_CAROUSEL_PANEL.typeName,
                Group.PLAYER_PANEL.typeName
            )
        )
    }
    /** 是否支持卡片管理，如排序、删除 */
    fun supportEditCard() = true

    /** 是否支持卡片点击跳转*/
    fun supportCardClick() = true

    /**
     * 创建新家庭场景、设备、自动化
     * */
    fun supportAddDeviceSceneAutomation(): Boolean = true
}
