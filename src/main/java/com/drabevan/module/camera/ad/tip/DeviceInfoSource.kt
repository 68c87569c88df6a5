/*
 * Supplies device, home and space ids straight from a DeviceInfo, using its positionId as the
 * space id.
 */
package com.drabevan.module.camera.ad.tip

import com.drabevan.module.lock.entity.DeviceInfo

class DeviceInfoSource(private val deviceInfo: DeviceInfo) : IDeviceInfoSource {
    override suspend fun getDid(): String? = deviceInfo.did
    override suspend fun getHomeId(): String? = deviceInfo.homeId
    override suspend fun getSpaceId(): String? = deviceInfo.positionId
}
