/*
 * Shows the about page: a title bar whose back action finishes the host activity, and the app's
 * version name formatted into a string resource. The binding exists only between onViewCreated and
 * onDestroyView.
 */
package com.evririo.aqaralife.profile.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentProfileAboutBinding
import com.evririo.aqaralife.utils.applyUnifiedBackIcon

class ProfileAboutFragment : BaseFragment() {

    private var _binding: FragmentProfileAboutBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, when the backing field is null.
     */
    private val binding get() = _binding!!

    override fun getResLayoutId(): Int = R.layout.fragment_profile_about

    override fun initObserver(savedInstanceState: Bundle?) = Unit

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        _binding = FragmentProfileAboutBinding.bind(view)

        binding.titleBar.applyUnifiedBackIcon()

        binding.titleBar.setOnLeftClickListener {
            @Suppress("DEPRECATION")
            activity?.finish()
        }

        binding.profileAboutVersion.text = buildVersionText()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    private fun buildVersionText(): String {
        // Any exception from the package lookup becomes null, and a null version name is passed on
        // as an empty string, so the label still renders with an empty version.
        val versionName = runCatching {
            @Suppress("DEPRECATION")
            requireContext().packageManager
                .getPackageInfo(
                    requireContext().packageName,
                    PackageManager.GET_CONFIGURATIONS
                ).versionName
        }.getOrNull()

        return getString(
            R.string.profile_about_version,
            versionName.orEmpty()
        )
    }
}
