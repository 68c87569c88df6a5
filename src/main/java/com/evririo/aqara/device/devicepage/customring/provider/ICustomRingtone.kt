/*
 * ARouter provider contract for opening a device's ringtone management from the user center or
 * from device settings.
 */
package com.evririo.aqara.device.devicepage.customring.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface ICustomRingtone : IProvider {
    fun goRingtoneManagerByUserCenter(deviceId: String, deviceModel: String)
    fun goRingtoneManagerByDeviceSetting(deviceId: String, deviceModel: String,ringtoneName:String? = "")
}
