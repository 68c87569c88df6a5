/*
 * Supplies the values UrlParamBuilder puts into web page URLs: most come straight from
 * LumiConfigWrapper, the temperature and pressure units are fixed, and phone mode, permission and
 * version are worked out here. The builder substitutes its own defaults wherever a getter returns
 * null.
 */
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
    override fun getUserId(): String? = LumiConfigWrapper.getUserId()
    override fun getToken(): String? = LumiConfigWrapper.getUserToken()
    override fun getLanguage(): String? = LumiConfigWrapper.getLanguage()
    override fun getTimeZone(): String? = LumiConfigWrapper.getHomePositionTimeZone()
    override fun getArea(): String? = LumiConfigWrapper.getArea()
    override fun getCountryCode(): String? = LumiConfigWrapper.getCountry()
    override fun getSupportDeviceArea(): String? = LumiConfigWrapper.getDeviceSupportArea()

    override fun getTemperatureUnit(): Int? = 0
    override fun getPressureUnit(): String? = "kPa"
    /**
     * 1 for a tablet, 0 otherwise.
     */
    override fun getPhoneMode(): Int? = if(isTablet()) 1 else 0

    override fun getPositionId(): String? = LumiConfigWrapper.getHomePositionId()
    override fun getPositionName(): String? = LumiConfigWrapper.getHomePositionName()

    /**
     * 0 when isHomeManager() is true, -1 otherwise; never null, so the builder always sends a
     * permission parameter.
     */
    override fun getPermission(): Int? = if (LumiConfigWrapper.isHomeManager()) 0 else -1

    override fun getVersion(): String? {
        // A non-empty WebParamConfig.version takes priority; otherwise versionName is read from
        // the package manager on each call, because the result is not stored.
        if (TextUtils.isEmpty(WebParamConfig.version)) {
            return try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val versionName = packageInfo.versionName
                if (TextUtils.isEmpty(versionName)) {
                    null
                } else {
                    // 版本名只取第一个 '_' 之前的部分
                    val versions = versionName.split("_")
                    // For example "3.2.1_beta_2" gives "3.2.1", and a name with no '_' is returned
                    // whole.
                    versions[0]
                }
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        } else {
            return WebParamConfig.version
        }
    }

}
