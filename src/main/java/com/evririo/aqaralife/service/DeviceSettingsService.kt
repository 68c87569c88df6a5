package com.evririo.aqaralife.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.device.IDeviceSettings
import com.drabevan.ota.firmware.OtaRouterHub

/**
 * The device-settings service (/app/IDeviceSettings): every form of startDeviceSettingsActivity opens the settings
 * page of the device it names (/device/device_setting_no_model, which reads the did and the model); the firmware
 * upgrade opens the upgrade page of the device (which reads the did).
 */
@Route(path = "/app/IDeviceSettings")
class DeviceSettingsService : IDeviceSettings {

    override fun init(context: Context?) {
    }

    override fun startDeviceSettingsActivity(did: String, model: String, owner_uid: String?) {
        open(did, model)
    }

    override fun startDeviceSettingsActivity(did: String, model: String, owner_uid: String?, permission: String?, scene_id: String) {
        open(did, model)
    }

    override fun startDeviceSettingsActivity(
        did: String, model: String, owner_uid: String?, permission: String?, did_parent: String?, scene_id: String
    ) {
        open(did, model)
    }

    /** This form names the parent did and no model: the page gets the device without its model. */
    override fun startDeviceSettingsActivity(did: String, did_parent: String, owner_uid: String?, scene_id: String) {
        open(did, "")
    }

    override fun startUpgradeFirmwareActivity(packageContext: Context, did: String, isAutoUpdate: Boolean, isShowSilent: Boolean) {
        ARouter.getInstance().build(OtaRouterHub.FIRMWARE_UPGRADE_PATH)
            .withString(OtaRouterHub.KEY_DID, did)
            .navigation(packageContext)
    }

    private fun open(did: String, model: String) {
        ARouter.getInstance().build("/device/device_setting_no_model")
            .withString("did", did)
            .withString("model", model)
            .navigation()
    }
}
