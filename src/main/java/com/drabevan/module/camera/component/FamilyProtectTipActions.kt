/*
 * Suspend helpers around AdTipProvider: one fetches the tip for a fixed id, the other closes a tip
 * it is given.
 */
package com.drabevan.module.camera.component

import com.drabevan.module.camera.ad.tip.AdTipProvider
import com.drabevan.module.camera.ad.tip.Tip

internal suspend fun loadFamilyProtectTip(adTipProvider: AdTipProvider) = adTipProvider.getTip(1001)

internal suspend fun closeFamilyProtectTip(adTipProvider: AdTipProvider, tip: Tip) {
    adTipProvider.close(tip)
}
