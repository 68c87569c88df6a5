/*
 * Parcelable parameter entry that can nest child entries of the same type in e; options goes
 * through Parcel's raw value writing.
 */
package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Keep
@Parcelize
data class IFTTTParamEnum(
    val k: String? = null,
    val img: String? = null,
    var v: String? = null,
    val bid: String? = null,
    val isChecked: Boolean = false,
    val options: @RawValue Any? = null,
    val e: List<IFTTTParamEnum>? = null,
) : Parcelable
