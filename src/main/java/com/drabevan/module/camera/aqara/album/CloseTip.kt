package com.drabevan.module.camera.aqara.album

import com.drabevan.module.camera.ad.tip.AdTipProvider
import com.drabevan.module.camera.ad.tip.Tip

/**
 * Suspends while the provider closes the given tip.
 */
internal suspend fun closeTip(provider: AdTipProvider, tip: Tip) {
    provider.close(tip)
}
