/*
 * Holds a circle's center coordinates and radius as doubles, passed as a Parcelable.
 */
package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FenceInfo(var longitude: Double, val latitude: Double,var radius: Double) : Parcelable {
}
