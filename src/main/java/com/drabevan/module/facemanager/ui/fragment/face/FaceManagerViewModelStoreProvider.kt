/*
 * Supplies the host activity's ViewModelStore, so the ViewModel is shared at activity scope. It
 * throws if the fragment is not attached.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * FaceManagerFragment 中 by activityViewModels 的 viewModelStore
 */
internal class FaceManagerViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
