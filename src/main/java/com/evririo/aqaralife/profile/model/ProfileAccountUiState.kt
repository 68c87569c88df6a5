/*
 * Holds the account fields shown on the profile screen, each one defaulting to an empty string.
 */
package com.evririo.aqaralife.profile.model

data class ProfileAccountUiState(
    val nickname: String = "",
    val phone: String = "",
    val email: String = "",
    val region: String = "",
    val aqaraId: String = "",
    val avatarUrl: String = "",
)
