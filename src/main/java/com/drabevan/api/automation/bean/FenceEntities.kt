/*
 * Wraps a list of FenceEntity values in a single parcelable data class.
 */
package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class FenceEntities(
    val fenceDataList: ArrayList<FenceEntity>
): Parcelable
