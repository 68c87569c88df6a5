/*
 * Gives detection strategies one shared build. A subclass only supplies the event configs for a
 * model. build turns those configs into DetectionSettingData and adds a fixed cloud-record group
 * and a fixed push group.
 */
package com.drabevan.module.camera.setting.detection

/**
 * 公共出口管线：getEventConfigs → fromConfig → 包成三个区块。
 */
internal abstract class BaseStrategy : DetectionSettingStrategy {

    abstract fun getEventConfigs(model: Int?): List<EventConfig>

    override fun build(model: Int?): DetectionSettingData {
        val configs = getEventConfigs(model)
        // mapNotNull drops every config for which fromConfig returns null, so eventGroup can hold
        // fewer rows than configs.
        val eventGroup = configs.mapNotNull { DetectionSettingItem.fromConfig(it) }

        val recordGroup = listOf(
            DetectionSettingItem.toggle(DetectionEventRegistry.CLOUD_RECORD, true)
        )
        val pushGroup = listOf(
            DetectionSettingItem.toggle(DetectionEventRegistry.PUSH, true)
        )

        return DetectionSettingData(eventGroup, recordGroup, pushGroup)
    }
}
