/*
 * Holds one device's detail record as Gson decodes it from JSON, with each JSON key tied to a
 * mutable property through @SerializedName. The Parcelize plugin generates the Parcelable code, so
 * an instance can travel between Android components in an Intent or Bundle. Because every
 * constructor parameter has a default, Kotlin also emits a no-argument constructor, which Gson can
 * use; keys absent from the JSON then keep their default values.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DeviceDetailResponseBody(
    @SerializedName("connectGatewayAgreement")
    var connectGatewayAgreement: Int = 0,
    @SerializedName("createTime")
    var createTime: Long = 0,
    @SerializedName("deviceName")
    var deviceName: String = "",
    @SerializedName("did")
    var did: String = "",
    @SerializedName("homeId")
    var homeId: String = "",
    @SerializedName("isExistsFaq")
    var isExistsFaq: Int = 0,
    @SerializedName("manualUrl")
    var manualUrl: String = "",
    @SerializedName("model")
    var model: String = "",
    @SerializedName("modelName")
    var modelName: String = "",
    @SerializedName("parentDeviceId")
    var parentDeviceId: String = "",
    @SerializedName("parentDeviceName")
    var parentDeviceName: String = "",
    @SerializedName("parentModel")
    var parentModel: String = "",
    @SerializedName("positionId")
    var positionId: String = "",
    @SerializedName("positionName")
    var positionName: String = "",
    @SerializedName("privacyAgreementUrl")
    var privacyAgreementUrl: String = "",
    @SerializedName("state")
    var state: Int = 0,
    @SerializedName("supportMaterial")
    var supportMaterial: Int = 0,
    @SerializedName("termContent")
    var termContent: String = "",
    @SerializedName("timeZone")
    var timeZone: String = "",
    @SerializedName("timeZoneId")
    var timeZoneId: String = "",
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("updateTime")
    var updateTime: Long = 0,
    @SerializedName("usageType")
    var usageType: Int = 0
) : Parcelable {

}
