/*
 * Lets the user withdraw consent to the terms and privacy policy. On view creation the revoke
 * button stays locked during a five-second countdown, after which the button is enabled. A tap
 * asks for confirmation in a dialog. Confirming stores the consent flag as false, clears the
 * cached terms entry, routes to login and finishes the activity. The timer shares the view's
 * lifetime with the binding.
 */
package com.evririo.aqaralife.profile.ui

import android.app.AlertDialog
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqara.application.utils.SPUtils
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentProfileTermsPrivacyRevokeBinding
import com.evririo.aqaralife.utils.applyUnifiedBackIcon

class ProfileTermsPrivacyRevokeFragment : BaseFragment() {

    private companion object {
        /**
         * The consent flag is written to a file named inline in executeRevokeAuthorization, while
         * the cached terms entry lives in the privacy data file.
         */
        private const val AGREED_TERMS_PRIVACY_KEY = "agree_terms_privacy"
        private const val TERMS_PRIVACY_CACHE_KEY = "terms_privacy"
        private const val PRIVACY_DATA_FILE_NAME = "privacy_data"

        private const val LOGIN_ROUTE = "/api/goLogin"

        /**
         * Five seconds in one-second ticks, so the label counts down roughly once per second until
         * onFinish.
         */
        private const val REVOKE_COUNTDOWN_TOTAL_MS = 5000L
        private const val REVOKE_COUNTDOWN_INTERVAL_MS = 1000L
    }

    private var _binding: FragmentProfileTermsPrivacyRevokeBinding? = null
    private val binding get() = _binding!!

    private var revokeCountDownTimer: CountDownTimer? = null

    override fun getResLayoutId(): Int = R.layout.fragment_profile_terms_privacy_revoke

    override fun initObserver(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentProfileTermsPrivacyRevokeBinding.bind(view)
        setupView()
        startRevokeCountdown()
    }

    private fun setupView() {
        binding.titleBar.applyUnifiedBackIcon()
        binding.titleBar.setOnLeftClickListener {
            activity?.finish()
        }
        binding.textRevokeDescription.movementMethod = ScrollingMovementMethod.getInstance()
        binding.buttonRevokeAuthorization.clickWithFilter {
            showRevokeDialog()
        }
    }

    private fun showRevokeDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.terms_privacy_revoke_dialog_title)
            .setMessage(R.string.terms_privacy_revoke_dialog_message)
            .setNegativeButton(R.string.terms_privacy_revoke_dialog_button_cancel, null)
            .setPositiveButton(R.string.terms_privacy_revoke_dialog_button_confirm) { _, _ ->
                executeRevokeAuthorization()
            }
            .show()
    }

    // Keeps the revoke button disabled until the countdown has run out.
    private fun startRevokeCountdown() {
        binding.buttonRevokeAuthorization.isEnabled = false
        // Cancels any earlier timer so that only one countdown drives the button.
        revokeCountDownTimer?.cancel()
        revokeCountDownTimer = object : CountDownTimer(
            REVOKE_COUNTDOWN_TOTAL_MS,
            REVOKE_COUNTDOWN_INTERVAL_MS
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4,999 ms left shows as "(4s)".
                val seconds = millisUntilFinished / 1000
                binding.buttonRevokeAuthorization.text = getString(
                    R.string.profile_terms_privacy_revoke_button_countdown,
                    "(${seconds}s)"
                )
            }

            override fun onFinish() {
                // Only this callback re-enables the button, so the dialog cannot be opened before
                // the full countdown ends.
                binding.buttonRevokeAuthorization.isEnabled = true
                binding.buttonRevokeAuthorization.text =
                    getString(R.string.profile_terms_privacy_revoke_button_active)
            }
        }.start()
    }

    // Clears the stored consent and cached terms, then returns to login.
    private fun executeRevokeAuthorization() {
        // The two stores use different files, share_data and privacy_data, and both writes are
        // issued before navigating away.
        SPUtils.put(
            requireContext(),
            AGREED_TERMS_PRIVACY_KEY,
            false,
            "share_data"
        )
        SPUtils.put(
            requireContext(),
            TERMS_PRIVACY_CACHE_KEY,
            "",
            PRIVACY_DATA_FILE_NAME
        )
        // Login is opened first, then this activity is finished, so going back does not return to
        // the revoke screen.
        ARouter.getInstance().build(LOGIN_ROUTE).navigation()
        activity?.finish()
    }

    override fun onDestroyView() {
        // The timer is cancelled before the binding is nulled, because a later tick would
        // dereference the null binding through _binding!!.
        revokeCountDownTimer?.cancel()
        revokeCountDownTimer = null
        super.onDestroyView()
        _binding = null
    }
}
