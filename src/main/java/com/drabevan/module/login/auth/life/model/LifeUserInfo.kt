/*
 * Describes the user inside a login result, with each property mapped to the JSON key named in
 * SerializedName.
 */
package com.drabevan.module.login.auth.life.model

import com.google.gson.annotations.SerializedName

/**
 * Only userId and nickName are declared non-null; category is kept as a raw Int and registerDate
 * as an unparsed string.
 */
data class LifeUserInfo(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("userName")
    val userName: String? = null,
    @SerializedName("nickName")
    val nickName: String,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phoneNum")
    val phoneNum: String? = null,
    @SerializedName("category")
    val category: Int? = null,
    @SerializedName("countryAreaCode")
    val countryAreaCode: String? = null,
    @SerializedName("registerDate")
    val registerDate: String? = null
)
