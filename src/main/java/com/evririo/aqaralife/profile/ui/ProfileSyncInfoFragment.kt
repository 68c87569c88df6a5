/*
 * Static screen about profile sync: it binds its layout, closes the hosting activity from the
 * title bar's back button, and answers the call-to-action with a coming-soon toast.
 */
package com.evririo.aqaralife.profile.ui

import android.os.Bundle
import android.view.View
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentProfileSyncInfoBinding
import com.evririo.aqaralife.utils.applyUnifiedBackIcon

class ProfileSyncInfoFragment : BaseFragment() {

    private var _binding: FragmentProfileSyncInfoBinding? = null
    /**
     * Non-null only from onViewCreated until onDestroyView clears it, so the fragment drops its
     * reference to the destroyed view.
     */
    private val binding get() = _binding!!

    override fun getResLayoutId(): Int = R.layout.fragment_profile_sync_info

    override fun initObserver(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentProfileSyncInfoBinding.bind(view)

        binding.titleBar.applyUnifiedBackIcon()
        binding.titleBar.setOnLeftClickListener {
            activity?.finish()
        }

        binding.profileSyncCta.clickWithFilter {
            // The button only shows a toast here and starts no sync.
            showToast(getString(R.string.coming_soon_title))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
