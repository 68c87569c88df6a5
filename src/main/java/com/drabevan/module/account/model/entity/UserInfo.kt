/*
 * Holds one user's profile as a single object that Gson fills from JSON and Room stores as a row
 * of the user_info table. Each property's SerializedName gives its JSON key and its ColumnInfo
 * gives its column name. Properties without ColumnInfo, such as email, gender, token and isLogin,
 * use the property name as the column name.
 */
package com.drabevan.module.account.model.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming the fields, which matters because Gson falls back to the
 * field names userId, token and isLogin, which have no SerializedName. countryCode is Ignore, so
 * Gson reads it but Room never stores or reloads it. userId is the only non-null property and acts
 * as the primary key, so each stored user needs a distinct userId.
 */
@Keep
@Entity(tableName = "user_info")
data class UserInfo(

    @SerializedName("avatarUrl") @ColumnInfo(name = "avatar_url") var avatarUrl: String? = "",

    @SerializedName("category") @ColumnInfo(name = "category") var category: Int? = 0,

    @SerializedName("countryCode") @Ignore var countryCode: String? = "",

    @SerializedName("email") var email: String? = "",

    @SerializedName("nickName") @ColumnInfo(name = "nick_name") var nickName: String? = "",

    @SerializedName("phoneNum") @ColumnInfo(name = "phone_num") var phoneNum: String? = "",

    @SerializedName("registerDate") @ColumnInfo(name = "register_date") var registerDate: String? = "",

    @SerializedName("area") var area: String? = "",

    @SerializedName("birthDay") @ColumnInfo(name = "birthday") var birthDay: String? = "",

    @SerializedName("gender") var gender: Long? = 0,

    @SerializedName("wechatId") @ColumnInfo(name = "wechat_id") var wechatId: String? = "",

    @SerializedName("facebook") @ColumnInfo(name = "facebook_id") var facebook: String? = "",

    @SerializedName("faceBookNickName") @ColumnInfo(name = "facebook_nick_name") var faceBookNickName: String? = "",

    @SerializedName("facebookPhotoUrl") @ColumnInfo(name = "facebook_photo_url") var facebookPhotoUrl: String? = "",

    @ColumnInfo(name = "user_id") @PrimaryKey var userId: String = "",

    @SerializedName("userType") @ColumnInfo(name = "user_type") var userType: Int? = 0,

    @SerializedName("project_token") @ColumnInfo(name = "project_token") var projectToken: String? = "",

    @SerializedName("userName") @ColumnInfo(name = "user_name") var userName: String? = "",

    @SerializedName("wechatNickName") @ColumnInfo(name = "wechat_nick_name") var wechatNickName: String? = "",

    @SerializedName("wechatPhotoUrl") @ColumnInfo(name = "wechat_photo_url") var wechatPhotoUrl: String? = "",

    @SerializedName("realName") @ColumnInfo(name = "real_name") var realName: String? = "",

    @SerializedName("userIcon") @ColumnInfo(name = "user_icon") var userIcon: String? = "",

    @SerializedName("other_info") @ColumnInfo(name = "other_info") var otherInfo: String? = "", var token: String? = "", var isLogin: Boolean? = false)
