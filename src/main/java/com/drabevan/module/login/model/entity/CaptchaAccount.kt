/*
 * Holds a captcha account and type with its last send time and count.
 */
package com.drabevan.module.login.model.entity

import androidx.annotation.Keep

@Keep
data class CaptchaAccount(
    var account: String = "",
    var type: String = "",
    var lastTimestamp: Long = 0,
    var lastCountNum: Int = 0
)
