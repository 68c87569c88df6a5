/*
 * Keeps home recommendations in step with the device list of a space, which may be null.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.space.bean.SpaceEntity
import kotlinx.coroutines.flow.collectLatest

/**
 * 监听空间内的设备快照，每次设备列表变化时重新拉取推荐插件。
 */
internal suspend fun collectHomeRecommendSpace(model: PluginViewModel, space: SpaceEntity?) {
    model.deviceRepository
        .observeDevices(space?.spaceId)
        .collectLatest { devices ->
            loadHomeRecommendDevices(model, devices)
        }
}
