/*
 * Wires the home tab section once its view exists: a button opening the manager popup for
 * positionId, a side strip clMenu that show and hide buttons animate open and closed, a radio
 * group used as three navigation shortcuts, and a red dot driven by a sticky bus event. The show
 * and hide buttons each hide themselves and reveal the other, and the strip opens as soon as the
 * view is created.
 */
package com.drabevan.module.homeconfiguration.ui.section

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.HomeLaunchRouter
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.databinding.HomeSectionTabBinding
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.utils.extensions.FragmentViewBindingDelegate
import com.drabevan.module.homeconfiguration.utils.extensions.showHomeManagerPopup
import com.drabevan.module.homeconfiguration.utils.extensions.toPx

class HomeTabSectionFragment : HomeBaseFragment() {
    private val binding : HomeSectionTabBinding by FragmentViewBindingDelegate(HomeSectionTabBinding::class.java)

    override fun getResLayoutId(): Int {
        return R.layout.home_section_tab
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.run {
            homeMenuImage.clickWithFilter {
                it.showHomeManagerPopup(positionId)
            }
            showMenuImage.clickWithFilter {
                it.visibility = View.GONE
                hideMenuImage.visibility = View.VISIBLE
                // Width runs from 0 to 80.toPx() over 300 ms; each frame writes the animated value
                // into clMenu's layout params, and reassigning layoutParams is what makes the view
                // lay out again.
                val animator = ValueAnimator.ofInt(0, 80.toPx()).apply {
                    duration = 300
                }
                animator.addUpdateListener {
                    clMenu.layoutParams = (clMenu.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        width = it.animatedValue as Int
                    }
                }
                animator.start()
            }
            // Runs the show listener once, so the strip animates open and the hide button is the
            // visible one when the section first appears.
            showMenuImage.callOnClick()
            hideMenuImage.clickWithFilter {
                it.visibility = View.GONE
                showMenuImage.visibility = View.VISIBLE
                // Reverse of the opening animation, shrinking clMenu from 80.toPx() back to 0.
                val animator = ValueAnimator.ofInt(80.toPx(), 0).apply {
                    duration = 300
                }
                animator.addUpdateListener {
                    clMenu.layoutParams = (clMenu.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        width = it.animatedValue as Int
                    }
                }
                animator.start()
            }

            // The radio buttons act as one-shot launchers: after navigating, clearCheck resets the
            // group so tapping the same button again still fires a change. clearCheck itself calls
            // back with checkedId -1, which matches no branch and does nothing.
            rbMainMenu.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_automation -> {
                        HomeLaunchRouter.getInstance().gotoAutomationListPage(requireContext())
                        group.clearCheck()
                    }
                    R.id.rb_device_list -> {
                        HomeLaunchRouter.getInstance().gotoDeviceListPage(requireContext())
                        group.clearCheck()
                    }
                    R.id.rb_mine -> {
                        HomeLaunchRouter.getInstance().gotoMinePage(requireContext())
                        group.clearCheck()
                    }
                }
            }

            // observeSticky delivers the latest posted value even if it was sent before this view
            // existed, so the dot matches current state each time the view is created; observation
            // ends with the view lifecycle.
            LiveEventBus.get("event_show_mine_red_dot", Boolean::class.java).observeSticky(viewLifecycleOwner){
                binding.redSpotImage.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }
}
