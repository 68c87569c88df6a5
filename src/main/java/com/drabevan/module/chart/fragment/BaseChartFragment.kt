/*
 * Gives chart fragments a shared base that lazily builds a rotation helper from the host activity
 * and scopes ViewModels to a root chart fragment. getViewModel climbs through parent
 * BaseChartFragments until one returns true from isRoot. Nested chart fragments under that root
 * therefore share ViewModel instances; with no root found, the activity is the scope.
 */
package com.drabevan.module.chart.fragment

import androidx.lifecycle.ViewModelProvider

import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.chart.utils.AutoRotationUtil
import com.drabevan.module.chart.viewmodel.BaseChartViewModel
import com.drabevan.module.router.LumiRouterManager

/**
 * <pre>
 *     desc   : BaseChartFragment
 * <pre>
 */

abstract class BaseChartFragment : BaseFragment() {

    open fun isPadModel(): Boolean {
        return LumiRouterManager.instance.isTablet
    }

    open fun isRoot() = false
    open fun enableAutoRotation() = false
    var rotationUtil: AutoRotationUtil? = null
        get() {
            // Built on first read only once an activity exists, so it stays null and is retried on
            // later reads while detached.
            if (field == null) {
                field = activity?.let { AutoRotationUtil(it) }
                field?.setLocked(isPadModel())

                if (enableAutoRotation()) {
                    field?.enable()
                } else {
                    field?.disable()
                }
            }
            return field
        }

    @org.jetbrains.annotations.Nullable
    private fun getRootFragment(): BaseChartFragment? {
        return if (parentFragment != null || isRoot()) {
            if (isRoot()) {
                this
            } else {
                // A parent that is not a BaseChartFragment ends the search with null.
                if (parentFragment is BaseChartFragment) {
                    (parentFragment as BaseChartFragment).getRootFragment()
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

    fun <T : BaseChartViewModel> getViewModel(clazz: Class<T>): T {
        return ViewModelProvider(getRootFragment() ?: requireActivity()).get(clazz)
    }
}
