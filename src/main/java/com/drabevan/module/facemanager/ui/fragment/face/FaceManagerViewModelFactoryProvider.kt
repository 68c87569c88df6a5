/*
 * Factory producer that returns the host activity's default ViewModel factory. requireActivity
 * throws IllegalStateException if the fragment is not attached when this is invoked.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * FaceManagerFragment 中 by activityViewModels 的 factory producer
 */
internal class FaceManagerViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
