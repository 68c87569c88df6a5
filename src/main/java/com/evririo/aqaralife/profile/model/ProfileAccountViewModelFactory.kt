/*
 * Hands a ViewModelProvider a ProfileAccountViewModel built over a new ProfileRepository.
 */
package com.evririo.aqaralife.profile.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evririo.aqaralife.profile.repository.ProfileRepository

/** Builds [ProfileAccountViewModel] with its repository. */
class ProfileAccountViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is not read; every request gets this model through an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileAccountViewModel(ProfileRepository()) as T
}
