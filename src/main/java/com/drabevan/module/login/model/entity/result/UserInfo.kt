/*
 * Holds a user's profile and login state as one mutable record. Gson fills it from JSON by the
 * @SerializedName keys, and Room annotations map it to table columns: phoneNum is stored as
 * phone_num, and @Ignore keeps countryCode out of storage.
 */
package com.drabevan.module.login.model.entity.result

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName

@Keep
data class UserInfo(
    @SerializedName("avatarUrl") var avatarUrl: String? = "",
    @SerializedName("category") var category: Int? = 0,
    @Ignore @SerializedName("countryCode") var countryCode: String? = "",
    @SerializedName("email") var email: String? = "",
    @SerializedName("nickName") var nickName: String? = "",
    @SerializedName("phoneNum") @ColumnInfo(name = "phone_num") var phoneNum: String? = "",
    @SerializedName("registerDate") var registerDate: String? = "",
    @SerializedName("area") var area: String? = "",
    @SerializedName("birthDay") var birthDay: String? = "",
    @SerializedName("gender") var gender: Long? = 0,
    @SerializedName("wechatId") var wechatId: String? = "",
    @SerializedName("facebook") var facebook: String? = "",
    @SerializedName("faceBookNickName") var faceBookNickName: String? = "",
    @SerializedName("facebookPhotoUrl") var facebookPhotoUrl: String? = "",
    var userId: String? = "",
    @SerializedName("userType") var userType: Int? = 0,
    @SerializedName("project_token") var projectToken: String? = "",
    @SerializedName("userName") var userName: String? = "",
    @SerializedName("wechatNickName") var wechatNickName: String? = "",
    @SerializedName("wechatPhotoUrl") var wechatPhotoUrl: String? = "",
    @SerializedName("realName") var realName: String? = "",
    @SerializedName("userIcon") var userIcon: String? = "",
    var token: String? = "",
    var isLogin: Boolean? = false
)
