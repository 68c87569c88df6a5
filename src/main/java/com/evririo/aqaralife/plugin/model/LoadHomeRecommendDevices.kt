/*
 * Reloads the home recommendation page state from a device list.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.device.model.DeviceSnapshot

/**
 * 基于设备列表的 deviceTypeList 拉取推荐插件：
 * 合并所有 deviceTypeList 去重后请求推荐接口。
 */
internal suspend fun loadHomeRecommendDevices(
    model: PluginViewModel,
    devices: List<DeviceSnapshot>
) {
    devices.map { it.deviceTypeList }
    // With append false the result replaces the page state instead of extending it. Only the first
    // request, with the fixed arguments 1 and 20, is made, and failures are posted to the browse
    // error stream.
    model.loadPagedScene(
        liveData = model._homeRecommendPage,
        listProvider = {
            model.repository.getRecommendedPage(1, 20, devices.flatMap { it.deviceTypeList }.distinct())
        },
        requestKey = "home_recommend",
        append = false,
        onSuccess = { },
        onError = { model._browseLoadError.postValue(it) },
    )
}
