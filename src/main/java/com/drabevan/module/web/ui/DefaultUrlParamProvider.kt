package com.drabevan.module.web.ui

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.isTablet
import com.drabevan.module.web.UrlParamProvider
import com.drabevan.module.web.WebParamConfig

/**
 * 默认的URL参数提供者实现
 */
class DefaultUrlParamProvider(
    private val context: Context,
) : UrlParamProvider {
    override val userId: String? get() = LumiConfigWrapper.getUserId()
    override val token: String? get() = LumiConfigWrapper.getUserToken()
    override val language: String? get() = LumiConfigWrapper.getLanguage()
    override val timeZone: String? get() = LumiConfigWrapper.getHomePositionTimeZone()
    override val area: String? get() = LumiConfigWrapper.getArea()
    override val countryCode: String? get() = LumiConfigWrapper.getCountry()
    override val supportDeviceArea: String? get() = LumiConfigWrapper.getDeviceSupportArea()

    override val temperatureUnit: Int? get() = 0
    override val pressureUnit: String? get() = "kPa"
    override val phoneMode: Int? get() = if(isTablet()) 1 else 0

    override val positionId: String? get() = LumiConfigWrapper.getHomePositionId()
    override val positionName: String? get() = LumiConfigWrapper.getHomePositionName()

    /**
     * Always non-null here, so the permission param is always sent: 0 for a home manager, -1
     * otherwise.
     */
    override val permission: Int? get() = if (LumiConfigWrapper.isHomeManager()) 0 else -1

    override val version: String? get() {
        // A version set in WebParamConfig takes precedence; the package versionName is read only
        // when that is null or empty.
        if (TextUtils.isEmpty(WebParamConfig.getVersion())) {
            return try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val versionName = packageInfo.versionName
                if (TextUtils.isEmpty(versionName)) {
                    null
                } else {
                    // 版本名只取第一个 '_' 之前的部分
                    val versions = versionName.split("_")
                    // For "3.2.1_beta" this gives "3.2.1"; a name without '_' is returned whole.
                    versions[0]
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A null version makes the URL builder leave out the version param.
                null
            }
        } else {
            return WebParamConfig.getVersion()
        }
    }

}
