/*
 * Returns the host activity's ViewModelStore, so view models kept there are shared with the
 * activity and outlive this fragment.
 */
package com.drabevan.module.login.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class LoginWithViewPagerFragmentViewModelStoreProvider1(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
