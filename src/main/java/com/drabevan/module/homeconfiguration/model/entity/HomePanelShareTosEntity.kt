/*
 * Holds optional profile fields for one user: id, avatar address, phone, email and nickname. @Keep
 * guards the class against shrinking.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

@Keep
data class HomePanelShareTosEntity(
    val userId: String? = null,
    val avatarUrl: String? = null,
    val phoneNum: String? = null,
    val email: String? = null,
    val nickName: String? = null
)
