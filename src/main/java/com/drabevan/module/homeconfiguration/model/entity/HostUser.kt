/*
 * Holds the host user's profile with isHost defaulting to true, and implements Serializable so
 * Java serialization can write it.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HostUser constructor(
    val isHost: Boolean = true,
    val avatarUrl: String? = null,
    val nickName: String? = null,
    /**
     * 备注
     */
    val remark: String? = null,
    val phoneNum: String? = null,
    val permission: Int = 0,
    val userId: String? = null,
    val email: String? = null,
) : Serializable {
    /**
     * Worked out again on every read, with the same order as HomeShareMembersEntity.getName
     * (remark, nickName, phoneNum, then email), and empty when all four lack text.
     */
    val name: String
        get() = when {
            !remark.isNullOrEmpty() -> remark
            !nickName.isNullOrEmpty() -> nickName
            !phoneNum.isNullOrEmpty() -> phoneNum
            !email.isNullOrEmpty() -> email
            else -> ""
        }
}
