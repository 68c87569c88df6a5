/*
 * Parcelable preview that groups IFTTTEntity items under a changeable position id; content
 * defaults to an empty list.
 */
package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class IFTTTPreviewEntity(
    var positionId: String,
    val content: List<IFTTTEntity> = arrayListOf(),
) : Parcelable
