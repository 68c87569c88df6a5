/*
 * Base fragment for device function screens. It reads the device id and model from its arguments
 * once the view is created, and styles the status bar around the title bar each subclass supplies.
 * It also decides how to leave the screen: finish the host activity, pop this fragment, or hand
 * the back step to a parent base fragment.
 */
package com.drabevan.sdk.device.function.common.base

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import me.yokeyword.fragmentation.ISupportActivity

abstract class DeviceFunctionBaseFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Empty until onViewCreated runs, and stays empty when arguments or the "did" key are missing;
     * model follows the same rule.
     */
    var did: String = ""
    var model: String = ""

    private fun initBaseData() {
        did = arguments?.getString("did") ?: ""
        model = arguments?.getString("model") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so did and model are still empty in onCreate and in anything called
        // before this point.
        initBaseData()
    }

    override fun initImmersionBar() {
        // The status bar font is dark only when isDarkMode returns true; the view from getTitleBar
        // is laid out under the status bar.
        ImmersionBar.with(requireActivity())
            .statusBarDarkFont(isDarkMode())
            .titleBar(getTitleBar())
            .init()
    }

    abstract fun getTitleBar(): View?

    fun finishActivityOrParentFragment() {
        // Order matters: a base activity host is checked first, so the whole activity finishes
        // even when a parent base fragment exists.
        when {
            activity is DeviceFunctionBaseActivity -> activity?.finish()
            parentFragment is DeviceFunctionBaseFragment -> {
                val parent = parentFragment as DeviceFunctionBaseFragment
                parent.pop()
            }
            else -> popOrFinish()
        }
    }


    fun popOrFinish() {
        when  {
            parentFragment is DeviceFunctionBaseFragment -> {
                val parent = parentFragment as DeviceFunctionBaseFragment
                // More than one child entry means the parent still has a screen below this one, so
                // only this fragment pops; with one entry the call climbs to the parent.
                if (parent.childFragmentManager.backStackEntryCount > 1) {
                    pop()
                } else {
                    parent.popOrFinish()
                }
            }

            activity is DeviceFunctionBaseActivity -> {
                //获取返回栈数量
                val backCount  = activity?.supportFragmentManager?.backStackEntryCount ?: 0
                // For example, a count of 2 pops back to the previous fragment, while 1, or 0 from
                // a null manager, finishes the activity.
                if (backCount > 1) {
                    pop()
                } else {
                    activity?.finish()
                }
            }

            activity is ISupportActivity -> {
                (activity as ISupportActivity).onBackPressedSupport()
            }

            else -> {
                pop()
            }
        }
    }
}
