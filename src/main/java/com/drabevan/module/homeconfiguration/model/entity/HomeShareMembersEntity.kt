/*
 * Holds one member's profile and sharing state, where isHost, selected, dashboardCount and
 * themeList are var and so can be changed after construction.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

@Keep
data class HomeShareMembersEntity constructor(
    val userId: String? = null,
    val avatarUrl: String? = null,
    val phoneNum: String? = null,
    val email: String? = null,
    val nickName: String? = null,
    /**
     * 备注
     */
    val remark: String? = null,
    var isHost: Boolean = false,
    var selected: Boolean = false,
    val permission: Int? = null,
    val sharedFromUserCount: Int = 0,
    var dashboardCount: Int = 0,
    var themeList: List<String>? = null,
) {
    /**
     * Picks the first non-null, non-empty value in the order remark, nickName, phoneNum, email,
     * and returns an empty string if none has text; for example, remark "" and nickName "Ann" give
     * "Ann".
     */
    fun getName(): String {
        return when {
            !remark.isNullOrEmpty() -> remark
            !nickName.isNullOrEmpty() -> nickName
            !phoneNum.isNullOrEmpty() -> phoneNum
            !email.isNullOrEmpty() -> email
            else -> ""
        }
    }
}
