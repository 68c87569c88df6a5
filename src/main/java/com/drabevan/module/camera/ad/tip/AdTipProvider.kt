/*
 * Looks up ads for a device and turns the first one into a tip; closing a tip reports it and then
 * posts the device id on the event bus.
 */
package com.drabevan.module.camera.ad.tip

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.module.camera.model.repository.CameraRepository

class AdTipProvider(
    private val deviceInfoSources: List<IDeviceInfoSource>
) : TipProvider {
    private val repo by lazy { CameraRepository() }

    override suspend fun getTip(flagI: Int): Tip? {
        // Each id comes from the first source, in list order, that returns non-null, so the three
        // ids may come from different sources; any empty id skips the query.
        val did = deviceInfoSources.firstNotNullOfOrNull { it.getDid() } ?: ""
        val homeId = deviceInfoSources.firstNotNullOfOrNull { it.getHomeId() } ?: ""
        val spaceId = deviceInfoSources.firstNotNullOfOrNull { it.getSpaceId() } ?: ""
        if (did.isEmpty() || homeId.isEmpty() || spaceId.isEmpty()) {
            return null
        }
        val adListResponse = repo.queryAdClientList(
            homeId,
            spaceId,
            did,
            flagI
        )
        if (!adListResponse.isSuccess()) {
            return null
        }
        // Only the first ad is used, and an ad without text gives no tip.
        return adListResponse.data.list?.firstOrNull()?.let {
            val text = it.textContent ?: return null
            Tip(text = text, showClose = it.allowClose, redirect = it.redirect, adId = it.id)
        } ?: return null
    }

    override suspend fun close(tip: Tip) {
        val adId = tip.adId
        val did = deviceInfoSources.firstNotNullOfOrNull { it.getDid() } ?: ""
        if (did.isEmpty()) {
            return
        }
        //关闭是上报，不管有没有成功，不影响功能
        runCatching { repo.closeAdClient(adId, did) }
        // Runs even when the close report throws, so listeners always hear of the close.
        LiveEventBus.get<String>(LIVE_EVENT_AD_TIP_CLOSE).post(did)
    }

    companion object {
        const val LIVE_EVENT_AD_TIP_CLOSE = "LIVE_EVENT_AD_TIP_CLOSE"
    }
}
