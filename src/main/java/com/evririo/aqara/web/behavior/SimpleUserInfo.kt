/*
 * Carries a user's basic profile and contact details as nullable, mutable fields; data-class
 * equality compares all six values.
 */
package com.evririo.aqara.web.behavior

import androidx.annotation.Keep

@Keep
data class SimpleUserInfo(
    /**
     * 用户UserId
     */
    var userId: String?,

    var userName: String?,

    /**
     * 用户昵称
     */
    var nickName: String?,


    /**
     * 用户头像地址
     */
    var avatarUrl: String?,


    /**
     * 用户手机号
     */
    var phoneNum: String?,

    /**
     * 用户邮箱
     */
    var email: String?
)
