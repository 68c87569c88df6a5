/*
 * Flat login session snapshot; only account may be null.
 */
package com.drabevan.module.login.auth.life.session

data class SharedAccountSession(
    val token: String,
    val userId: String,
    val account: String?,
    val userInfoJson: String,
)
