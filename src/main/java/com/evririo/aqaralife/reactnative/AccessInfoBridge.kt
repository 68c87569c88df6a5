/*
 * Supplies React Native with the fast-link URL, delegating entirely to LocationHelper.
 */
package com.evririo.aqaralife.reactnative

import com.drabevan.arn.IRNAccessInfo
import com.evririo.aqara.location.repository.LocationHelper

internal class AccessInfoBridge:IRNAccessInfo {
    override fun getFastLinkUrl(): String {
        return LocationHelper.getFastlinkUrl()
    }
}
