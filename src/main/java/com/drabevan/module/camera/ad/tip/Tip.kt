/*
 * Holds an ad's text, close flag, redirect and id; AdTipProvider.close reports by adId.
 */
package com.drabevan.module.camera.ad.tip

import androidx.annotation.Keep
import com.drabevan.module.camera.model.entity.AdRedirect

@Keep
data class Tip(
    val text: String,
    val showClose: Boolean,
    val redirect: AdRedirect,
    val adId: Long
)
