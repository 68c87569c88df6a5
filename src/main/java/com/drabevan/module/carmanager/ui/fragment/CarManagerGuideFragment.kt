/*
 * Shows the car guide screen from a fixed layout resource and reports dark mode as true to the
 * base fragment.
 */
package com.drabevan.module.carmanager.ui.fragment

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.carmanager.R

class CarManagerGuideFragment  : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    override fun getResLayoutId(): Int {
        return R.layout.lm_face_car_guide_fragment
    }

    override fun isDarkMode(): Boolean {
        return true
    }

}
