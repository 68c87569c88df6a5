/*
 * Returns the host activity's ViewModelStore, so ViewModels made with it outlive the fragment;
 * requireActivity throws if unattached.
 */
package com.drabevan.module.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
