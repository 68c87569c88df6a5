/*
 * Returns the device id it was given, and reads the home and space ids from the current
 * PositionHelper state on every call.
 */
package com.drabevan.module.camera.ad.tip

import com.drabevan.module.position.model.manager.PositionHelper

class PositionHelperFallbackSource(private val did: String) : IDeviceInfoSource {
    override suspend fun getDid(): String? = did
    override suspend fun getHomeId(): String? = PositionHelper.getInstance().mCurrentHome.homeId
    override suspend fun getSpaceId(): String? = PositionHelper.getInstance().currentPosition.value
}
