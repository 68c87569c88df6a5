/*
 * Shows a two-row language picker for Simplified Chinese and English, and applies a choice as soon
 * as it is tapped. onViewCreated binds the view and reads the language in effect into both
 * currentOption and selectedOption. It then draws the check marks and wires the rows and the back
 * button. A tap goes through selectAndApplyLanguage, which updates the marks, and then
 * applyLanguageSelection, which either just closes the screen or applies the language and restarts
 * MainActivity in a cleared task before finishing.
 */
package com.evririo.aqaralife.profile.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentProfileLanguageBinding
import com.evririo.aqaralife.profile.model.ProfileLanguageManager
import com.evririo.aqaralife.profile.model.ProfileLanguageOption
import com.evririo.aqaralife.utils.applyUnifiedBackIcon

class ProfileLanguageFragment : BaseFragment() {

    private var _binding: FragmentProfileLanguageBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * The language in effect when the screen opened; selectedOption holds the tapped choice and is
     * compared against this value to decide whether a restart is needed.
     */
    private var currentOption: ProfileLanguageOption = ProfileLanguageOption.SIMPLIFIED_CHINESE
    private var selectedOption: ProfileLanguageOption = ProfileLanguageOption.SIMPLIFIED_CHINESE

    override fun getResLayoutId(): Int = R.layout.fragment_profile_language

    override fun initObserver(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentProfileLanguageBinding.bind(view)

        initializeLanguageState()
        setupClicks()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initializeLanguageState() {
        currentOption = ProfileLanguageManager.getCurrentOption(requireContext())
        selectedOption = currentOption
        renderSelectedState()
    }

    private fun renderSelectedState() {
        binding.imageLanguageChineseSelected.isVisible = selectedOption == ProfileLanguageOption.SIMPLIFIED_CHINESE
        binding.imageLanguageEnglishSelected.isVisible = selectedOption == ProfileLanguageOption.ENGLISH
    }

    private fun selectAndApplyLanguage(option: ProfileLanguageOption) {
        // Tapping the row that is already checked does nothing, so the screen neither redraws nor
        // closes.
        if (option == selectedOption) {
            return
        }
        selectedOption = option
        renderSelectedState()

        applyLanguageSelection()
    }

    private fun setupClicks() {
        binding.titleBar.applyUnifiedBackIcon()
        binding.titleBar.setOnLeftClickListener {
            activity?.finish()
        }

        binding.rowLanguageChinese.clickWithFilter {
            selectAndApplyLanguage(ProfileLanguageOption.SIMPLIFIED_CHINESE)
        }

        binding.rowLanguageEnglish.clickWithFilter {
            selectAndApplyLanguage(ProfileLanguageOption.ENGLISH)
        }
    }

    private fun applyLanguageSelection() {
        // If the choice matches the language already in effect, the screen closes without changing
        // the language or restarting.
        if (selectedOption == currentOption) {
            activity?.finish()
            return
        }

        // This runs before the navigation below, so the new task is requested only after the
        // manager call returns.
        ProfileLanguageManager.applyLanguage(requireContext(), selectedOption)
        // Restart the main screen in a fresh task so the new language takes effect
        ARouter.getInstance()
            .build("/app/MainActivity")
            .withInt("extra_target_tab", 3)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation(requireContext())
        // FLAG_ACTIVITY_CLEAR_TASK already clears the old task, and this call also finishes the
        // hosting activity directly.
        activity?.finish()
    }
}
