package com.drabevan.module.carmanager.ui.fragment

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment

/**
 * View lookups go through the delegated AndroidExtensions implementation.
 */
class CarManagerGuideFragment  : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    override fun getResLayoutId(): Int {
        // layout resource id
        return 2131624580
    }

    /**
     * This screen always reports dark mode.
     */
    override fun isDarkMode(): Boolean {
        return true
    }

}
