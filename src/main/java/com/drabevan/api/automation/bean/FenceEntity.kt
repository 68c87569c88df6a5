/*
 * Groups a geofence's identifiers, owner and device details as nullable strings that can be passed
 * between Android components as a Parcelable.
 */
package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to an empty string, but null is still accepted.
 */
@Keep
@Parcelize
data class FenceEntity(var clientId: String?="", var fenceInfo:String?="",
                       var mapInfo: String?="",
                       var nickName: String?="",
                       var phoneModel:String?="",
                       var userId: String?="", var fenceId: String?="", var geofenceType:String?="",  var linkageId: String?=""):Parcelable;
