/*
 * Shows a community web page inside this fragment by embedding a routed web fragment in the
 * community container. The page URL comes from pendingUrl first, then the fragment arguments, then
 * the view model default. onViewCreated binds the view, asks the view model to load a URL, and
 * embeds the web fragment once. When the observed URL changes, updateUrl records it and reloads
 * the existing web fragment. The binding is only valid between onViewCreated and onDestroyView.
 */
package com.evririo.aqaralife.main.tab

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.studio.access.ThemeModeActionHandler
import com.drabevan.module.web.js.CommunityBehavior
import com.drabevan.module.web.js.JsInterfaceRegistryHelper
import com.drabevan.module.web.ui.WebFragment
import com.evririo.aqara.location.repository.BaseUrlManager
import com.evririo.aqaralife.R
import com.evririo.aqaralife.callback.CustomCommunityBehaviorCallback
import com.evririo.aqaralife.databinding.FragmentCommunityBinding
import com.evririo.aqaralife.main.model.CommunityViewModel
import me.yokeyword.fragmentation.ISupportFragment

class CommunityFragment : BaseFragment() {

    companion object {
        private const val KEY_URL = "key_url"

        /**
         * The URL is kept in the arguments under KEY_URL, so currentCommunityUrl can read it back
         * when no newer URL has been set.
         */
        fun newInstance(url: String = CommunityViewModel.DEFAULT_COMMUNITY_URL): CommunityFragment {
            return CommunityFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                }
            }
        }
    }

    init {
        // This runs each time an instance is constructed, before any web fragment is built. The
        // key must match the jsInterfaceKeys array passed in buildCommunityWebFragment.
        JsInterfaceRegistryHelper.register("CommunityBehavior") {
            CommunityBehavior(CustomCommunityBehaviorCallback())
        }
    }

    private var _binding: FragmentCommunityBinding? = null
    private val binding: FragmentCommunityBinding
        get() = _binding!!

    private val viewModel: CommunityViewModel by viewModels()

    /**
     * Holds the last URL applied through updateUrl. It wins over the arguments, and the observer
     * compares against it to skip reloading the same URL.
     */
    private var pendingUrl: String? = null

    private fun currentCommunityUrl(): String {
        // For example, with pendingUrl null and the arguments holding "a", this returns "a"; if
        // both are null, it returns the view model default.
        return pendingUrl ?: arguments?.getString(KEY_URL) ?: CommunityViewModel.DEFAULT_COMMUNITY_URL
    }

    private fun buildCommunityWebFragment(url: String): ISupportFragment {
        val context = requireContext()
        val themeMode = ThemeModeActionHandler.resolveThemeMode(context)
        val language = ThemeModeActionHandler.resolveLanguageTag(context)
        // The cast throws ClassCastException if the routed target is not an ISupportFragment.
        return ARouter.getInstance()
            .build("/lm_module_web/webActivity/fragment")
            .withString("url", url)
            .withBoolean("hideTitleBar", true)
            .withBoolean("showFrontPage", false)
            .withBoolean("enableJsCallHandler", true)
            .withBoolean("disableZoomControls", true)
            .withBoolean("enableWebContentsDebugging", false)
            .withSerializable("jsInterfaceKeys", arrayOf("CommunityBehavior"))
            .withString("themeMode", themeMode)
            .withString("language", language)
            .withInt("hideAppTitle", 1)
            .navigation() as ISupportFragment
    }

    private fun ensureCommunityWebFragment() {
        // Returning early keeps a second web fragment from being stacked, for example when a child
        // fragment was restored with the view.
        if (findWebFragment() != null) return
        loadRootFragment(binding.communityContainer.id, buildCommunityWebFragment(currentCommunityUrl()), false, false)
    }

    private fun findWebFragment(): WebFragment? {
        // Tries findChildFragment first, then falls back to scanning childFragmentManager
        // directly.
        return (findChildFragment(WebFragment::class.java)
            ?: childFragmentManager.fragments.firstOrNull { it is WebFragment }
                as? WebFragment)
    }

    override fun getResLayoutId(): Int = R.layout.fragment_community

    override fun isDarkMode(): Boolean {
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must happen before ensureCommunityWebFragment, which reads the container id through
        // binding.
        _binding = FragmentCommunityBinding.bind(view)

        viewModel.loadCommunityUrl(requireContext())
        // The fragment is embedded with the URL known right now; a URL produced later by the view
        // model arrives through the observer and updateUrl.
        ensureCommunityWebFragment()

        // The status bar spacer is shown only when the environment prefix does not match "CN".
        binding.vStateBar.visibility = if (!BaseUrlManager.getInstance().matchesEnvPrefix("CN")) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws through the !! in its getter.
        _binding = null
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // 观察 URL 变化
        viewModel.communityUrl.observe(viewLifecycleOwner) { url ->
            if (!url.isNullOrBlank() && url != pendingUrl) {
                updateUrl(url)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    fun updateUrl(url: String) {
        pendingUrl = url
        // Writing the URL into the arguments keeps it for when the fragment instance is recreated.
        arguments?.putString(KEY_URL, url)
        // If no web fragment exists yet, nothing loads here; ensureCommunityWebFragment later
        // picks up pendingUrl.
        findWebFragment()?.loadUrl(url)
    }
}
