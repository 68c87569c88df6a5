/*
 * Immutable state for the terms and privacy screen; defaults mean not loading, both documents
 * available, and empty titles and error.
 */
package com.evririo.aqaralife.profile.model

internal data class ProfileTermsPrivacyUiState(
    val isLoading: Boolean = false,
    val isTermsAvailable: Boolean = true,
    val isPrivacyAvailable: Boolean = true,
    val termsTitle: String = "",
    val privacyTitle: String = "",
    val errorMessage: String = ""
)
