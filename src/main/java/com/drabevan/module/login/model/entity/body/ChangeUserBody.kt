/*
 * Body with account and newAuthCode; countryCode defaults to "-86", but Gson skips it by default
 * because it is transient.
 */
package com.drabevan.module.login.model.entity.body

import com.google.gson.annotations.SerializedName

data class ChangeUserBody (
    @SerializedName("countryCode")
    @Transient
    var countryCode: String? = "-86",

    @SerializedName("account")
    var account: String,

    @SerializedName("newAuthCode")
    var newAuthCode: String,
)
