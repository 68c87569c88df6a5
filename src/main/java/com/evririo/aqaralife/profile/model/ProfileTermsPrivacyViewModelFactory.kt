/*
 * Hands a ViewModelProvider a new ProfileTermsPrivacyViewModel, which takes no arguments.
 */
package com.evririo.aqaralife.profile.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds [ProfileTermsPrivacyViewModel]. */
internal class ProfileTermsPrivacyViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is not read; every request gets this model through an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileTermsPrivacyViewModel() as T
}
