/*
 * Declares an ARouter provider that starts joining a device.
 */
package com.drabevan.common.service.device

import com.alibaba.android.arouter.facade.template.IProvider

interface IDeviceJoin: IProvider {

    fun goDeviceJoin(deviceId: String, roomId: String = "", positionId: String = "")
}
