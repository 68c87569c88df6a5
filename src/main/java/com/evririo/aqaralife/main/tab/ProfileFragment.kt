/*
 * Builds the profile tab: it binds the layout, adjusts the header for system-bar insets, wires
 * each menu row to a destination, and fills in the user header and menu values. The header and
 * values are recomputed by refreshProfileState on view creation and again whenever the tab becomes
 * visible or resumes, so changes made on other pages appear on return. Logout asks for
 * confirmation, then calls the routed login service and clears the session before routing to the
 * login screen in a fresh task.
 */
package com.evririo.aqaralife.main.tab

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.login.ILogin
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqara.application.helper.UserInfoHelper
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentProfileBinding
import com.evririo.aqaralife.login.event.LogoutEvent
import com.evririo.aqaralife.main.launch.AppEntrySessionHelper
import com.evririo.aqaralife.main.sync.SyncGuidePrefs
import com.evririo.aqaralife.profile.model.ProfileLanguageManager
import com.evririo.aqaralife.profile.model.ProfileLanguageOption
import com.evririo.aqaralife.profile.model.ProfileRegionDisplayHelper
import com.evririo.aqaralife.profile.ui.ProfileContainerActivity
import com.evririo.aqaralife.share.forum.ui.ForumShareDemoActivity
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import com.evririo.aqaralife.studio.ui.StudioWorkspaceDeviceDemoActivity
import com.uber.autodispose.AutoDispose
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ProfileFragment : BaseFragment() {

    companion object {
        const val TAG = "ProfileFragment"
        private const val DEVICE_SYNC_INFO_URL_EN =
            "https://cdn.vendor.example/app/static/docs/device-sync-instruction-en.html"
        private const val DEVICE_SYNC_INFO_URL_ZH =
            "https://cdn.vendor.example/app/static/docs/device-sync-instruction-zh.html"
    }

    /**
     * Holds the view binding only between onViewCreated and onDestroyView. The non-null getter
     * below throws outside that window, which is why callbacks that may run then check _binding
     * first.
     */
    private var _binding: FragmentProfileBinding? = null
    private val binding
        get() = _binding!!

    override fun getResLayoutId(): Int = R.layout.fragment_profile

    override fun initObserver(savedInstanceState: Bundle?) {}

    /**
     * The result is truncated, not rounded. For example, 44dp at density 2.625 gives 115.5 and
     * becomes 115px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentProfileBinding.bind(view)
        setupEdgeToEdge()
        setupActions()
        refreshProfileState()
    }

    /**
     * This can fire before the view exists or after it is destroyed, so the refresh runs only
     * while the binding is set.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (_binding != null) {
            refreshProfileState()
        }
    }

    /**
     * Resume can also fire when the binding is null, so the same guard applies. When both
     * callbacks fire, the refresh simply runs twice, with no other effect.
     */
    override fun onResume() {
        super.onResume()
        if (_binding != null) {
            refreshProfileState()
        }
    }

    private fun setupEdgeToEdge() {
        // Runs on each inset dispatch, so the sizes follow changes to the status-bar height. The
        // header spacer, collapsing toolbar and app bar all get the top inset plus 44dp. For
        // example, an 80px inset at density 2.75 gives 80 + 121 = 201px. The toolbar itself is
        // pushed down by the inset alone.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val toolbarHeight = dpToPx(44)

            binding.profileTitleHeaderSpacer.updateLayoutParams<ViewGroup.LayoutParams> {
                height = systemBars.top + toolbarHeight
            }
            binding.profileCollapsingToolbar.minimumHeight = systemBars.top + toolbarHeight
            binding.profileAppBar.minimumHeight = systemBars.top + toolbarHeight
            (binding.profileToolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.topMargin = systemBars.top
                binding.profileToolbar.layoutParams = params
            }

            // Only the bottom padding is replaced, with a fixed 24dp that does not depend on the
            // bottom system-bar inset.
            binding.profileContentContainer.setPadding(
                binding.profileContentContainer.paddingLeft,
                binding.profileContentContainer.paddingTop,
                binding.profileContentContainer.paddingRight,
                resources.getDimensionPixelSize(R.dimen.dp_24)
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Forces an inset pass so that the listener runs even when insets were already dispatched
        // before it was attached.
        ViewCompat.requestApplyInsets(binding.root)
    }

    private fun setupActions() {
        binding.profileRowHomeSelect.clickWithFilter {
            navigateToHomeSelection()
        }

        binding.profileRowRegion.clickWithFilter {
            // The region page is opened through the profile container route with should_logout set
            // to true.
            ARouter.getInstance()
                .build("/profile/container")
                .withString("extra_page", "/region/RegionListActivity/fragment")
                .withBoolean("should_logout", true)
                .navigation(requireContext())
        }

        binding.profileRowLanguage.clickWithFilter {
            ARouter.getInstance()
                .build("/profile/container")
                .withString("extra_page", "page_language")
                .navigation(requireContext())
        }

        binding.profileRowHelpCenter.clickWithFilter {
            openDeviceSyncInstruction()
        }

        // The sync-info row opens its page (nothing else starts it).
        binding.profileRowSyncInfo.clickWithFilter {
            ProfileContainerActivity.launch(requireContext(), ProfileContainerActivity.PAGE_SYNC_INFO)
        }

        binding.profileRowTerms.clickWithFilter {
            ProfileContainerActivity.launch(requireContext(), "page_terms_privacy")
        }

        binding.profileRowAbout.clickWithFilter {
            ProfileContainerActivity.launch(requireContext(), "page_about")
        }

        // These debug views are nullable bindings, so the click handler is attached only in layout
        // variants that contain them.
        binding.profileRowRnDebug?.clickWithFilter {
            ARouter.getInstance()
                .build("/reactnative/ReactNativeDebugActivity")
                .navigation(requireContext())
        }

        binding.profileRowPluginWebDebug?.clickWithFilter {
            ARouter.getInstance()
                .build("/plugin/web/PluginWebSettingActivity")
                .navigation(requireContext())
        }

        binding.profileShareForum.clickWithFilter {
            ForumShareDemoActivity.launch(requireContext())
        }

        binding.profileLogoutButton.clickWithFilter {
            showLogoutConfirmDialog()
        }

        binding.profileStudioDeviceList.clickWithFilter {
            StudioWorkspaceDeviceDemoActivity.launch(requireContext())
        }

        // The header's avatar opens the account page (nickname and avatar).
        binding.profileAvatar.clickWithFilter {
            ProfileContainerActivity.launch(requireContext(), ProfileContainerActivity.PAGE_ACCOUNT)
        }
    }

    private fun navigateToHomeSelection() {
        // Opens space selection with the entry mode "profile", so that page can tell it was
        // reached from this tab.
        ARouter.getInstance()
            .build("/space/select")
            .withString(
                "extra_entry_mode",
                "profile"
            )
            .navigation(requireContext())
    }

    private fun openDeviceSyncInstruction() {
        // The Chinese page is used only when the current language option is Simplified Chinese.
        // Every other option gets the English page.
        val instructionUrl =
            if (ProfileLanguageManager.getCurrentOption(requireContext()) == ProfileLanguageOption.SIMPLIFIED_CHINESE) {
                DEVICE_SYNC_INFO_URL_ZH
            } else {
                DEVICE_SYNC_INFO_URL_EN
            }

        // Loads the chosen page in the routed web activity with the help-center title and with the
        // JS call handler disabled.
        ARouter.getInstance()
            .build("/lm_module_web/webActivity")
            .withString("url", instructionUrl)
            .withString("title", getString(R.string.profile_row_help_center_title))
            .withBoolean("enableJsCallHandler", false)
            .navigation(requireContext())
    }

    private fun showLogoutConfirmDialog() {
        // Logout starts only after the confirmation popup's callback runs.
        ProfileLogoutConfirmPopup.newInstance(requireContext()) {
            performLogout()
        }.show()
    }

    @SuppressLint("CheckResult")
    private fun performLogout() {
        // Both services are looked up through ARouter and cast safely, so a missing route gives
        // null instead of a crash.
        val originLogin = ARouter.getInstance().build("/login/ILogin").navigation() as? ILogin
        val originAccount = ARouter.getInstance().build("/account/IAccount").navigation() as? IAccount

        val userId = originAccount?.getUserId()
        val accessToken = originAccount?.getUserAccount()
        // Without a login service or non-blank account values, no network call is made and the
        // local logout steps run at once.
        if (originLogin == null || userId.isNullOrBlank() || accessToken.isNullOrBlank()) {
            handleLogoutSuccess(originAccount)
            return
        }

        // The loading dialog is made non-cancelable, so only dismissDialog in the result handlers
        // closes it.
        showLoadingDialog()
        initLoadingDialog()?.setCanceledOnTouchOutside(false)
        initLoadingDialog()?.setCancelable(false)
        // The sync guide prefs are cleared in a coroutine started before the logout request,
        // whether the request later succeeds or fails.
        context?.let { appContext ->
            lifecycleScope.launch {
                SyncGuidePrefs.clear(appContext)
            }
        }
        // AutoDispose ties the subscription to mScopeProvider, so results are dropped once that
        // scope ends.
        originLogin.logout(userId, "")
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(mScopeProvider))
            .subscribe({ apiResponseWithJava ->
                when {
                    apiResponseWithJava.isSuccess -> {
                        dismissDialog()
                        handleLogoutSuccess(account = originAccount)
                    }

                    apiResponseWithJava.isError -> {
                        dismissDialog()
                        showToast(apiResponseWithJava.message ?: getString(R.string.login_failed))
                    }

                    // A response that is neither success nor error closes the dialog only when it
                    // is not loading. A loading response leaves the dialog showing.
                    !apiResponseWithJava.isLoading -> {
                        dismissDialog()
                    }
                }
            }, {
                // Errors thrown by the stream close the dialog and show the generic failure
                // message.
                dismissDialog()
                showToast(getString(R.string.login_failed))
            })
    }

    private fun handleLogoutSuccess(account: IAccount?) {
        // Runs the session reset and the LogoutEvent broadcast before opening the login screen.
        AppEntrySessionHelper.clearSessionForFreshLogin()
        EventBus.getDefault().post(LogoutEvent(true))
        // NEW_TASK together with CLEAR_TASK opens login in a new task and removes the existing
        // activities. navigation() is called here without a context.
        ARouter.getInstance().build("/api/goLogin")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
        activity?.finish()
    }

    /**
     * The order matters only for readability. Each step reads current state on its own, and all
     * three touch the binding.
     */
    private fun refreshProfileState() {
        refreshProfileHeader()
        refreshProfileMenuValues()
        refreshDeveloperOptions()
    }

    private fun refreshProfileHeader() {
        // Any failure while reading user info is treated as no user, so the header falls back to
        // the guest name.
        val userInfo = try {
            UserInfoHelper.getInstance().getUserInfo2()
        } catch (_: Throwable) {
            null
        }
        // Takes the first non-blank value, trimmed. For nickName "", userName "  " and account " x
        // ", the result is "x".
        val userName = firstNonBlank(
            userInfo?.nickName,
            userInfo?.userName,
            userInfo?.account
        ) ?: getString(R.string.login_guest)
        // True when any one of the five identifiers is non-blank. In that case the account line
        // shows a fixed label rather than the identifier.
        val hasAqaraHomeLogin = hasAqaraHomeLogin(
            listOf(
                userInfo?.userId,
                userInfo?.account,
                userInfo?.userName,
                userInfo?.phoneNum,
                userInfo?.email
            )
        )
        // An empty result makes renderProfileAvatar load the default drawable.
        val avatarUrl = firstNonBlank(
            userInfo?.avatarUrl,
            userInfo?.userIcon
        ).orEmpty()

        binding.profileName.text = userName
        binding.profileAccount.isVisible = hasAqaraHomeLogin
        if (hasAqaraHomeLogin) {
            binding.profileAccount.text = getString(R.string.login_home_account)
        }
        renderProfileAvatar(avatarUrl)
    }

    private fun refreshProfileMenuValues() {
        binding.profileValueHomeSelect.text = getCurrentHomeName()
        binding.profileValueRegion.text = getCurrentRegionName()
        binding.profileValueLanguage.text = ProfileLanguageManager.getCurrentValue(requireContext())
    }

    private fun refreshDeveloperOptions() {
        // The developer card is hidden on every refresh whenever the layout includes it.
        binding.profileDeveloperCard?.isVisible = false
    }

    private fun getCurrentHomeName(): String {
        // A missing current space or a blank name both show the spaces tab label instead.
        return SpaceManagerProvider.getManager().currentSpace?.name.orEmpty().ifBlank {
            getString(R.string.main_tab_spaces)
        }
    }

    private fun getCurrentRegionName(): String {
        return ProfileRegionDisplayHelper.getCurrentRegionName(requireContext())
    }

    private fun hasAqaraHomeLogin(candidates: List<String?>): Boolean {
        return candidates.any { !it.isNullOrBlank() }
    }

    private fun firstNonBlank(vararg candidates: String?): String? {
        // Whitespace-only values are skipped. Returns null when all values are null or blank, so
        // callers supply their own fallback.
        return candidates.firstOrNull { !it.isNullOrBlank() }?.trim()
    }

    private fun renderProfileAvatar(url: String) {
        // A blank url falls back to the default avatar drawable
        Glide.with(this)
            .load(url.ifBlank { R.drawable.icon_user_avatar_default })
            .apply(
                RequestOptions()
                    .circleCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.icon_user_avatar_default)
                    .error(R.drawable.icon_user_avatar_default)
            )
            .into(binding.profileAvatar)
    }

    override fun getNavigationBgColor(): Int = R.color.white_F7F7F7

    // Dark bar content is used unless the system is in night mode
    override fun isDarkMode(): Boolean {
        // UI_MODE_NIGHT_YES returns false. NIGHT_NO and an undefined night mode both return true.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode != Configuration.UI_MODE_NIGHT_YES
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so that the fragment does not hold the destroyed view hierarchy and
        // later guarded refreshes are skipped.
        _binding = null
    }
}
