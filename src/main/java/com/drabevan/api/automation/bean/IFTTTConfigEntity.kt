/*
 * Groups a list of IFTTTEntity items with relation and duration integers, passed as a Parcelable.
 */
package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * By default the list is empty and both integers are zero.
 */
@Keep
@Parcelize
data class IFTTTConfigEntity(val content: List<IFTTTEntity> = ArrayList(), val relation: Int = 0, val duration: Int = 0) : Parcelable
