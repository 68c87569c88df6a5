/*
 * Holds the settings for creating a when/if/then rule as a Parcelable value; whenConfig and
 * thenConfig are required, while ifConfig, fenceDataList and the id fields may be null.
 */
package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties, so every field type,
 * including FenceEntity and IFTTTConfigEntity, must itself be parcelable; Keep stops code
 * shrinking from removing or renaming the class.
 */
@Parcelize
@Keep
data class IFTTTCreateEntity(
    var name: String,
    var positionId: String,
    var iconInfo: String? = null,
    val linkageId: String? = null,
    val oldLinkageId: String? = null,
    val executeOnce: Boolean = false,
    var fenceDataList: ArrayList<FenceEntity>? = null,
    var whenConfig: IFTTTConfigEntity,
    var ifConfig: IFTTTConfigEntity? = null,
    var thenConfig: IFTTTConfigEntity
) : Parcelable
