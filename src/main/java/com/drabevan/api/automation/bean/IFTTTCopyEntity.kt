/*
 * Carries a linkage id, a name and an integer check value, all non-null and passed as a
 * Parcelable.
 */
package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class IFTTTCopyEntity(var linkageId: String, var name: String, var check: Int) : Parcelable
