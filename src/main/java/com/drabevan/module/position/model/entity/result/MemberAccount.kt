/*
 * Holds a member's phone number, email and user name, each defaulting to an empty string.
 */
package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MemberAccount(
    var phoneNum: String = "",
    var email: String = "",
    var userName: String = ""
) : Serializable
