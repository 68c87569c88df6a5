/*
 * Serializable holder for user profile fields, each defaulting to an empty string.
 */
package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class RoleInfo(var remark: String = "", var avatarUrl: String = "", var nickName: String = "", var email: String ="", var phoneNum: String = "", var userName: String =""): Serializable
