/*
 * Keeps one process-wide list of DeviceFeatureRule entries, seeded with a default rule when the
 * object is first used, and returns the rules that fit a given model and firmware. Registration
 * appends without checking for duplicates, so a rule registered twice is returned twice.
 */
package com.drabevan.module.camera.config

import com.drabevan.api.camera.CameraConfig
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.utils.VersionComparator

object DeviceFeatureRuleManager {
    private val rules: MutableList<DeviceFeatureRule> = mutableListOf()

    init {
        registerDefaultRules()
    }

    private fun registerDefaultRules() {
        // The default rule covers models that isG5Camera accepts, with firmware at or above
        // 4.5.20_0004 as judged by VersionComparator.
        registerRule(
            DeviceFeatureRule(
                deviceMatcher = CameraConfig.Companion::isG5Camera,
                firmwareVersionMatcher = { version ->
                    VersionComparator.compareVersion(version, "4.5.20_0004") >= 0
                },
                tabProvider = {
                    listOf(
                        TabEntity(
                            // string resource id of the tab title
                            2132019401,
                            intArrayOf(6)
                        )
                    )
                }
            )
        )
    }

    fun getMatchingRules(deviceModel: String?, firmwareVersion: String?): List<DeviceFeatureRule> {
        // Returns a new list in registration order, which is empty when no rule matches.
        return rules.filter { it.matches(deviceModel, firmwareVersion) }
    }

    fun registerRule(rule: DeviceFeatureRule) {
        rules.add(rule)
    }
}
