/*
 * Sign-in response read by Gson, covering token, userId, user info, sign-up and phone-binding
 * flags. The account field is transient, so Gson's defaults neither read nor write it. mUserInfo
 * combines the nested user info with the top-level identifiers.
 */
package com.drabevan.module.login.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

@Keep
data class SignInResult(
    @SerializedName("token") var token: String? = "",
    @SerializedName("userId") var userId: String? = "",
    @Keep
    @SerializedName("userInfo") var userInfo: UserInfo?=null,
    @SerializedName("isreg") var isSignUp: Int? = -1,
    @SerializedName("bindPhone") var isBoundPhone: Int? = 0,
    @Transient
    var account:String?=""
) {
    // Copy of userInfo carrying this result's userId and token
    val mUserInfo: UserInfo?
        get() {
            // Computed again on every read; a null userInfo makes every later step a no-op, and
            // the getter returns null.
            val info= userInfo?.copy()
            // A null userId becomes an empty string, while a null token is passed through
            // unchanged.
            info?.userId = this.userId ?: ""
            info?.token=this.token
            return info
        }
}
