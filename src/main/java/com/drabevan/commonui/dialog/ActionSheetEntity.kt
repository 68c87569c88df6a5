/*
 * Parcelable holder of a title, a value and an optional hint, which defaults to null.
 */
package com.drabevan.commonui.dialog

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ActionSheetEntity @JvmOverloads constructor(var title: String?, var value: String?, var hint: String? = null) : Parcelable
