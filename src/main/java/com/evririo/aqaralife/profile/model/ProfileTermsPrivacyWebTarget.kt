/*
 * Pairs a fully built page URL with the title to show for it.
 */
package com.evririo.aqaralife.profile.model

internal data class ProfileTermsPrivacyWebTarget(
    val url: String,
    val title: String
)
