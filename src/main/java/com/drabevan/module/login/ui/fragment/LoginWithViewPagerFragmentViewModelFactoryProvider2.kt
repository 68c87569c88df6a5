/*
 * Lazily supplies the host activity's default ViewModel factory. Calling it before the fragment is
 * attached makes requireActivity throw IllegalStateException.
 */
package com.drabevan.module.login.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class LoginWithViewPagerFragmentViewModelFactoryProvider2(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
