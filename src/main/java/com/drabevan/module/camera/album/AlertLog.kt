/*
 * Holds one alert log entry that Gson fills from JSON using the keys named in each SerializedName,
 * and that Parcelize lets Android pass between components as a Parcelable. The nested Messages
 * object carries the detail payload. Keep stops code shrinkers from removing or renaming these
 * classes, which Gson's reflection depends on. Every constructor parameter has a default, so
 * Kotlin generates a no-argument constructor and keys missing from the JSON keep those defaults.
 */
package com.drabevan.module.camera.album

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The top-level messageType is an Int while Messages.messageType is a String, so the two should
 * not be compared directly. A record without a colorId key gets the fixed hex colour string shown,
 * but an explicit JSON null still yields null.
 */
@Keep
@Parcelize
data class AlertLog(
    @SerializedName("linkageGroupId")
    val linkageGroupId: String? = null,
    @SerializedName("linkageId")
    val linkageId: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("messageType")
    val messageType: Int = 0,
    @SerializedName("messages")
    val messages: Messages? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("scanId")
    val scanId: String? = null,
    @SerializedName("serviceId")
    val serviceId: String? = null,
    @SerializedName("state")
    val state: Int = 0,
    @SerializedName("timeStamp")
    val timeStamp: Long = 0L,
    @SerializedName("triggerSource")
    val triggerSource: String? = null,
    @SerializedName("colorId")
    val colorId: String? = "#4660FF"
) : Parcelable {

    /**
     * JSON keys are case-sensitive, so "timeStamp" and "timestamp" fill two separate fields, and
     * whichever key is absent stays 0.
     */
    @Keep
    @Parcelize
    data class Messages(
        @SerializedName("enable")
        val enable: Int = 0,
        @SerializedName("linkageGroupId")
        val linkageGroupId: String? = null,
        @SerializedName("linkageId")
        val linkageId: String? = null,
        @SerializedName("linkageName")
        val linkageName: String? = null,
        @SerializedName("messageType")
        val messageType: String? = null,
        @SerializedName("paramValue")
        val paramValue: String? = null,
        @SerializedName("pictureUrl")
        val pictureUrl: String? = null,
        @SerializedName("positionId")
        val positionId: String? = null,
        @SerializedName("source")
        val source: String? = null,
        @SerializedName("state")
        val state: String? = null,
        @SerializedName("timeStamp")
        val timeStamp: Long = 0L,
        @SerializedName("timestamp")
        val timestamp: Long = 0L,
        @SerializedName("triggerDefinitionId")
        val triggerDefinitionId: String? = null,
        @SerializedName("triggerDefinitionName")
        val triggerDefinitionName: String? = null,
        @SerializedName("triggerPositionName")
        val triggerPositionName: String? = null,
        @SerializedName("triggerSubjectId")
        val triggerSubjectId: String? = null,
        @SerializedName("triggerSubjectModel")
        val triggerSubjectModel: String? = null,
        @SerializedName("triggerSubjectName")
        val triggerSubjectName: String? = null,
        @SerializedName("triggerTime")
        val triggerTime: Int = 0,
        @SerializedName("userId")
        val userId: String? = null
    ) : Parcelable
}
