package com.drabevan.card.uiModel.securtiy

import androidx.annotation.Keep
import com.drabevan.module.alink.model.entitis.AttrEntity

/**
 * A device of a security zone that is offline or abnormal, as the security check reports it.
 */
@Keep
data class SecurityDevice(
    val positionName: String? = null,
    val positionId: String? = null,
    val abnormalState: Int? = null,
    val model: String? = null,
    val deviceName: String? = null,
    val did: String? = null,
    val attrs: List<AttrEntity>? = null
)
