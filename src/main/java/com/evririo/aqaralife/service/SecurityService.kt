package com.evririo.aqaralife.service

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.security.ISecurity
import com.drabevan.card.R
import com.drabevan.card.uiModel.securtiy.SecurityEntity
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.dialog.showSecondaryConfirmationDialog
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.security.entity.SecurityAlertLogEntity

/**
 * Registered under "/security/ISecurity": what the home page's security card asks of the security
 * module. Its tips are the shared confirmation dialog listing the devices of the zone JSON handed in:
 * "offlineTip" the offline devices, "errorDevice" the abnormal ones with back (onPositive) and arm
 * anyway (onNegative). The tree has no security page, so goSecurity opens nothing, as the app's home
 * router leaves the pages the app does not have; the members nothing calls do nothing.
 */
@Route(path = "/security/ISecurity")
class SecurityService : ISecurity {

    override fun init(context: Context?) {
    }

    override fun goSecurity(activity: FragmentActivity?) {}

    override fun gotoSecurityDialogByKey(
        activity: FragmentActivity,
        key: String,
        deviceId: String,
        onPositive: (() -> Unit)?,
        onNegative: (() -> Unit)?
    ) {
        val devices = deviceId.toBean(SecurityEntity::class.java).abnormalDevice.orEmpty()
            .joinToString("\n") { device -> listOfNotNull(device.deviceName, device.positionName?.let { "($it)" }).joinToString(" ") }
        when (key) {
            ISecurity.SecurityDialogKey.KEY_OFFLINE_TIP -> activity.showSecondaryConfirmationDialog(
                activity.getString(R.string.security_text_subtitle_off_line), devices,
                uiType = SecondaryConfirmationDialog.TYPE_WITHOUT_CANCEL
            ) {}
            ISecurity.SecurityDialogKey.KEY_ERROR_DEVICE -> activity.showSecondaryConfirmationDialog(
                activity.getString(R.string.abnormal_device), devices,
                confirmStr = activity.getString(R.string.security_arm),
                cancel = { onPositive?.invoke() }
            ) { onNegative?.invoke() }
        }
    }

    override fun gotoSecurityConfigGuidePage(activity: FragmentActivity?, model: String?, deviceId: String?) {}

    override fun gotoVideosPage(context: FragmentActivity, security: SecurityAlertLogEntity, videoInfo: SecurityAlertLogEntity.VideoInfo?) {}

    override fun gotoSecurityCameraPage() {}

    override fun gotoSecuritySettingPage(activity: FragmentActivity?) {}

    override fun refreshSecurityState() {}

    override fun setTimer(activity: Fragment, key: String, value: Int, call: () -> Unit) {}

    override fun setTriggerDevice(activity: Fragment, key: String, value: Int) {}

    override fun setGeoLocation(key: String) {}

    override fun setAlarmRingtone(type: String, value: String) {}

    override fun setTriggerBuildType(key: String) {}
}
