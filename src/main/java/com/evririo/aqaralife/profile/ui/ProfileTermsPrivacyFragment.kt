/*
 * Shows the terms-and-privacy screen, with a row for the terms of usage, a row for the privacy
 * policy and an entry that opens the revoke page. On view creation it binds the layout, wires the
 * clicks, starts observing the view model's state and then asks the view model to load metadata
 * using the two localized titles. Each state update toggles the loading spinner and enables or
 * dims each row. A row tap gets a target from the view model and opens its url through the
 * router's web route.
 */
package com.evririo.aqaralife.profile.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentProfileTermsPrivacyBinding
import com.evririo.aqaralife.profile.model.ProfileTermsPrivacyUiState
import com.evririo.aqaralife.profile.model.ProfileTermsPrivacyViewModel
import com.evririo.aqaralife.profile.model.ProfileTermsPrivacyViewModelFactory
import com.evririo.aqaralife.utils.applyUnifiedBackIcon

class ProfileTermsPrivacyFragment : BaseFragment() {

    private var _binding: FragmentProfileTermsPrivacyBinding? = null
    /**
     * Non-null access to the binding, valid only between onViewCreated and onDestroyView; it
     * throws if used outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment through the factory, so view recreation gets the same instance; NONE
     * skips locking because it is only reached from lifecycle and click callbacks.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ProfileTermsPrivacyViewModelFactory()
        )[ProfileTermsPrivacyViewModel::class.java]
    }

    override fun getResLayoutId(): Int = R.layout.fragment_profile_terms_privacy

    override fun initObserver(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentProfileTermsPrivacyBinding.bind(view)
        setupView()
        observeViewState()
        // Runs on every view creation, so a recreated view triggers a new load with the current
        // localized titles.
        viewModel.loadTermsMetadata(
            getString(R.string.profile_terms_of_usage),
            getString(R.string.profile_privacy_policy)
        )
    }

    private fun setupView() {
        binding.titleBar.setTextCenter(getString(R.string.profile_terms_privacy_title))
        binding.titleBar.applyUnifiedBackIcon()
        binding.titleBar.setOnLeftClickListener {
            activity?.finish()
        }

        binding.textTermsOfUsage.text = getString(R.string.profile_terms_of_usage)
        binding.textPrivacyPolicy.text = getString(R.string.profile_privacy_policy)

        binding.rowTermsOfUsage.clickWithFilter { openTermsPage() }
        binding.rowPrivacyPolicy.clickWithFilter { openPrivacyPage() }
        binding.cardRevokeContainer.clickWithFilter {
            ProfileContainerActivity.launch(
                requireContext(),
                "page_terms_privacy_revoke"
            )
        }
    }

    private fun observeViewState() {
        // Bound to viewLifecycleOwner so updates stop at onDestroyView and never reach the nulled
        // binding.
        viewModel.uiState.observe(viewLifecycleOwner) { state: ProfileTermsPrivacyUiState ->
            renderState(state)
            // The toast appears only after loading ends and the message has non-whitespace text; a
            // blank message shows nothing.
            if (!state.isLoading && state.errorMessage.isNotBlank()) {
                showToast(state.errorMessage)
            }
        }
    }

    private fun renderState(state: ProfileTermsPrivacyUiState) {
        binding.progressLoading.isVisible = state.isLoading
        // The cards and the spinner are mutually exclusive: while isLoading is true, only the
        // spinner is visible.
        binding.cardTermsContainer.isVisible = !state.isLoading
        binding.cardRevokeContainer.isVisible = !state.isLoading

        binding.rowTermsOfUsage.isEnabled = state.isTermsAvailable
        binding.rowPrivacyPolicy.isEnabled = state.isPrivacyAvailable
        // An unavailable row is both disabled and dimmed to 45% opacity, and an available row is
        // reset to full opacity because later states may flip either flag.
        binding.rowTermsOfUsage.alpha = if (state.isTermsAvailable) 1f else 0.45f
        binding.rowPrivacyPolicy.alpha = if (state.isPrivacyAvailable) 1f else 0.45f

        binding.textTermsOfUsage.text = getString(R.string.profile_terms_of_usage)
        binding.textPrivacyPolicy.text = getString(R.string.profile_privacy_policy)
    }

    private fun openTermsPage() {
        // The view model turns the localized label into a target carrying both a url and a title.
        val target = viewModel.buildTermsTarget(getString(R.string.profile_terms_of_usage))
        openWebActivity(target.url, target.title)
    }

    private fun openPrivacyPage() {
        val target = viewModel.buildPrivacyTarget(getString(R.string.profile_privacy_policy))
        openWebActivity(target.url, target.title)
    }

    private fun openWebActivity(url: String, title: String) {
        // Opens the web route with the url, not full screen, and with JavaScript call handling
        // turned off.
        ARouter.getInstance()
            .build("/lm_module_web/webActivity")
            .withString("url", url)
            .withBoolean("isFullScreen", false)
            .withBoolean(
                "enableJsCallHandler",
                false
            )
            .navigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // itself lives on.
        _binding = null
    }
}
