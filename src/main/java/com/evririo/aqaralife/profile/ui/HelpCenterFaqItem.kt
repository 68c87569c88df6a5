/*
 * Holds one help-center FAQ entry: a question and its answer text.
 */
package com.evririo.aqaralife.profile.ui

internal data class HelpCenterFaqItem(
    val question: String,
    val answer: String
)
