package com.drabevan.module.camera.aqara.album

import com.drabevan.module.camera.ad.tip.AdTipProvider
import com.drabevan.module.camera.ad.tip.Tip

/**
 * Suspends until the provider returns the tip for id 1002.
 */
internal suspend fun loadTip(provider: AdTipProvider): Tip? {
    return provider.getTip(1002)
}
