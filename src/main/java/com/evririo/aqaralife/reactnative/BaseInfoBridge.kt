/*
 * Answers React Native's base-info queries by delegating to the location and base-URL helpers;
 * only the open API address is built here, from baseUrl2.
 */
package com.evririo.aqaralife.reactnative

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arn.IRNBaseInfo
import com.evririo.aqara.location.repository.BaseUrlManager
import com.evririo.aqara.location.repository.LocationHelper

internal class BaseInfoBridge: IRNBaseInfo {
    override fun getAppImgPrefix(): String {
        return LocationHelper.getAppImgPrefix()
    }

    override fun getCurrentCountryCode(): String {
      return  LocationHelper.getServerCode2(AppManager.getInstance().applicationContext)
    }

    override fun getOpenApi(): String {
        // This is built in two steps: add a trailing slash if there is none, then append
        // open/api/v1/ unless the text already contains it. For example, a base of "x" becomes
        // "x/open/api/v1/", and "x/open/api/v1/abc" is returned unchanged.
        return BaseUrlManager.getInstance().baseUrl2.run {
            if (!this.endsWith("/")){
                "$this/"
            }else{
                this
            }
        }.run {
            if (this.contains("open/api/v1/")){
                this
            }else{
                "${this}open/api/v1/"
            }
        }
    }

}
