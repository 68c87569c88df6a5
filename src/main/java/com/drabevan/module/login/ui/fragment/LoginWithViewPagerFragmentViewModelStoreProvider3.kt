/*
 * Supplies the activity's ViewModelStore on each call, which gives activity scope to view models
 * looked up through it.
 */
package com.drabevan.module.login.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class LoginWithViewPagerFragmentViewModelStoreProvider3(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
