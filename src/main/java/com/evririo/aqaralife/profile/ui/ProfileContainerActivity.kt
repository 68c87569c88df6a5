/*
 * Hosts one profile sub-page chosen by a string extra, reached either through the router path or
 * through launch. On first creation, initData binds the layout, maps the extra to a fragment and
 * loads it as the root of the container; an unknown or missing page closes the activity. After
 * recreation nothing is loaded again.
 */
package com.evririo.aqaralife.profile.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.aqara.location.RegionListFragment
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.ActivityProfileContainerBinding
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = ProfileContainerActivity.ROUTE_PROFILE_CONTAINER)
class ProfileContainerActivity : BaseActivity() {

    companion object {
        const val ROUTE_PROFILE_CONTAINER = "/profile/container"
        const val EXTRA_PAGE = "extra_page"

        const val PAGE_LANGUAGE = "page_language"
        const val PAGE_ACCOUNT = "page_account"
        const val PAGE_ABOUT = "page_about"
        const val PAGE_HELP_CENTER = "page_help_center"
        const val PAGE_TERMS_PRIVACY = "page_terms_privacy"
        const val PAGE_TERMS_PRIVACY_REVOKE = "page_terms_privacy_revoke"
        const val PAGE_SYNC_INFO = "page_sync_info"

        /**
         * Puts only the page extra on the intent, so a region page opened this way always sees
         * should_logout as false.
         */
        fun launch(context: Context, page: String) {
            val intent = Intent(context, ProfileContainerActivity::class.java).apply {
                putExtra(EXTRA_PAGE, page)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityProfileContainerBinding

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_profile_container

    override fun initData(savedInstanceState: Bundle?) {
        // The binding wraps the first child of the content frame, which is the inflated layout; if
        // there is no child, initData stops before loading any page.
        binding = ActivityProfileContainerBinding.bind(
            (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) ?: return
        )

        // With saved state the fragment manager restores the earlier fragments, so loading a root
        // again would stack a second copy.
        if (savedInstanceState != null) {
            return
        }

        val page = intent.getStringExtra(EXTRA_PAGE).orEmpty()
        val fragment = buildFragment(page) ?: run {
            finish()
            return
        }
        loadRootFragment(binding.flProfileContainer.id, fragment, false, false)
    }

    private fun buildFragment(page: String): ISupportFragment? {
        return when (page) {
            "/region/RegionListActivity/fragment" -> {
                val fragment: BaseFragment = RegionListFragment()
                val bundle = Bundle()
                bundle.putBoolean(
                    "should_logout",
                    intent.getBooleanExtra("should_logout", false)
                )
                fragment.arguments = bundle
                fragment
            }

            PAGE_LANGUAGE -> ProfileLanguageFragment()
            PAGE_ACCOUNT -> ProfileAccountFragment()
            PAGE_ABOUT -> ProfileAboutFragment()
            PAGE_HELP_CENTER -> ProfileHelpCenterFragment()
            PAGE_TERMS_PRIVACY -> ProfileTermsPrivacyFragment()
            PAGE_TERMS_PRIVACY_REVOKE -> ProfileTermsPrivacyRevokeFragment()
            PAGE_SYNC_INFO -> ProfileSyncInfoFragment()
            else -> null
        }
    }
}
