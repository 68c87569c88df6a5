/*
 * Parcelable sheet item that holds a title, a value and an icon id, which defaults to 0.
 */
package com.drabevan.module.homeconfiguration.base

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ActionSheetEntity(var title: String?, var value: String?, var iconId: Int = 0) :
    Parcelable
