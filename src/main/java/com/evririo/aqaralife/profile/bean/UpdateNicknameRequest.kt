/*
 * Carries the new nickname as the only field of an update request.
 */
package com.evririo.aqaralife.profile.bean

data class UpdateNicknameRequest(
    val nickName: String,
)
