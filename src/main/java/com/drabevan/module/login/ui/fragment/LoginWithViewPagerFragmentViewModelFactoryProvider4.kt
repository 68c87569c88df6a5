/*
 * Returns the activity-level default ViewModel factory on demand. It only works once the fragment
 * is attached, because requireActivity throws otherwise.
 */
package com.drabevan.module.login.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class LoginWithViewPagerFragmentViewModelFactoryProvider4(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
