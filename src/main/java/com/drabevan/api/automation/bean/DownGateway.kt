/*
 * Holds a gateway's id, name, model and state as a parcelable data class, where only state 2
 * counts as removed.
 */
package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class DownGateway(
    var did: String,
    var deviceName:String,
    var model: String,
    val state: Int = 0,
): Parcelable {
    fun isRemove(): Boolean = state == 2
}
