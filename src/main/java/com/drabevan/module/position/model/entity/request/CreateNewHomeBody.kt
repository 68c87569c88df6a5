/*
 * Groups the settings for a new home, all defaulted so an empty instance builds; Parcelize
 * generates its Parcelable code.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Keep
@Parcelize
data class CreateNewHomeBody(
    var homeName: String = "",
    var timeZone: String = "",
    var background: String = "",
    var locationId: String = "",
    var isOpenDST: Boolean = false
) : Parcelable
