/*
 * Holds the magic-pair settings, with each field defaulting to a value read from LumiConfigWrapper
 * when it is not passed in.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import android.icu.util.TimeZone
import com.drabevan.external.LumiConfigWrapper
import java.util.Locale

/**
 * Defaults run on each construction, so a no-argument instance takes the wrapper's current values.
 * roomId and positionId both default to the home position id. A blank time zone or country falls
 * back to the device default, so a blank country under an en-US locale gives "US".
 */
data class MagicPairConfigImpl(
    override val roomId: String = LumiConfigWrapper.getHomePositionId(),
    override val positionId: String = LumiConfigWrapper.getHomePositionId(),
    override val positionZoneId: String = LumiConfigWrapper.getHomePositionTimeZone().takeIf { it.isNotBlank() } ?: TimeZone.getDefault().id,
    override val server: String = LumiConfigWrapper.getBaseUrl(),
    override val coapServer: String = LumiConfigWrapper.getCoapServer(),
    override val countryCode: String = LumiConfigWrapper.getCountry().takeIf { it.isNotBlank() } ?: Locale.getDefault().country,
    override val area: String = LumiConfigWrapper.getArea(),
    override val userId: String = LumiConfigWrapper.getUserId(),
    override val userToken: String = LumiConfigWrapper.getUserToken()
) : IMagicPairConfig
