/*
 * Handles the back press for a fragment that hosts child fragments. It pops the child back stack
 * and reports the press as consumed when there is something to pop. A container fragment keeps its
 * bottom entry as the root, so it needs more than one entry.
 */
package com.drabevan.module.camera.base.ui

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment

abstract class BaseBackStackFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    /**
     * 是否为可返回的容器fragment
     */
    open fun isContainerFragment(): Boolean = true

    override fun onBackPressedSupport(): Boolean {
        if (isContainerFragment()) {
            return if (childFragmentManager.backStackEntryCount > 1) {
                popChild()
                true
            } else {
                false
            }
        } else {
            return if (childFragmentManager.backStackEntryCount > 0) {
                popChild()
                true
            } else {
                false
            }
        }
    }

}
