/*
 * Shows the home page's voice entry and keeps it in step with shared state. The view model is
 * scoped to the parent fragment, so any sibling requesting HomeVoiceViewModel from that same owner
 * gets the same instance. Home entity changes call showVoiceBall, and voiceStateLiveData then
 * decides whether the entry and its text switcher are visible. onViewCreated styles the entry,
 * starts the text switcher and routes taps to the voice page.
 */
package com.drabevan.module.homeconfiguration.ui.section

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.utils.color
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.PositionHelper
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.databinding.HomeSectionVoiceBinding
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.utils.extensions.FragmentViewBindingDelegate
import com.drabevan.module.homeconfiguration.utils.extensions.toPx
import com.drabevan.module.homeconfiguration.viewmodel.HomeVoiceViewModel
import androidx.fragment.app.viewModels

class HomeVoiceSectionFragment : HomeBaseFragment() {
    private val rootVB: HomeSectionVoiceBinding by FragmentViewBindingDelegate(HomeSectionVoiceBinding::class.java)
    private lateinit var voiceContext: Context
    private lateinit var parent: HomeBaseFragment
    /**
     * The owner lambda reads the lateinit parent the first time viewModel is accessed, so nothing
     * may touch viewModel before onViewCreated assigns parent.
     */
    private val viewModel: HomeVoiceViewModel by viewModels({ parent })

    override fun getResLayoutId(): Int {
        return R.layout.home_section_voice
    }

    override fun initObserver(bundle: Bundle?) {
        super.initObserver(bundle)
        LiveEventBus.get<Any>("event_change_theme").observe(viewLifecycleOwner) {
            rootVB.textSwitcher.updateTextColor()
        }
        PositionHelper.homeEntity.observe(viewLifecycleOwner){
            viewModel.showVoiceBall()
        }
        // 0: voice entry hidden, 1: voice entry without text, 2: voice entry with text
        viewModel.voiceStateLiveData.observe(viewLifecycleOwner) {
            // Values other than 0, 1 and 2 change nothing.
            when(it) {
                0 -> rootVB.layoutVoice.visibility = View.GONE
                1 ->{
                    rootVB.layoutVoice.visibility = View.VISIBLE
                    rootVB.textSwitcher.visibility = View.GONE
                }
                2 -> {
                    rootVB.layoutVoice.visibility = View.VISIBLE
                    rootVB.textSwitcher.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        voiceContext = requireContext()
        // Throws when there is no parent fragment or it is not a HomeBaseFragment.
        parent = parentFragment as HomeBaseFragment
        rootVB.run {
            // Rounded background filled with c_f2f2f2 and a corner radius of 24.toPx(), built in
            // code rather than from a drawable resource.
            val background = GradientDrawable().apply {
                setColor(voiceContext.color(R.color.c_f2f2f2))
                cornerRadius = 24.toPx().toFloat()
            }
            layoutVoice.background = background
            textSwitcher.start()
            layoutVoice.clickWithFilter {
                viewModel.gotoVoicePage(_mActivity)
            }
        }
    }
}
