/*
 * Runs the login screen: a two-page ViewPager2 of LoginWithViewPagerSubpage forms under a
 * MagicIndicator tab strip, plus WeChat, Facebook and Google icons, and routes each sign-in result
 * or error to the next screen through ARouter. The fragment and its subpages share activity-scoped
 * SignInViewModel and TermsPrivacyViewModel instances, so user name, current page, pager state,
 * login type and the login-button flag pass between them as LiveData. Third-party results, privacy
 * consent and retry requests arrive as LiveEventBus events registered in onCreate with the
 * fragment as owner. Result and error LiveData are observed in initObserver against the view
 * lifecycle. Screen setup happens in onLazyInitView, and the icon visibility and click handlers
 * are rebuilt in onSupportVisible.
 */
package com.drabevan.module.login.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.collection.LongSparseArray
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.arms.utils.color
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.app.IApp
import com.drabevan.common.service.login.ILogin
import com.drabevan.common.service.region.IRegion
import com.drabevan.common.service.update.IUpdate
import com.drabevan.common.service.web.ICommonWeb
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.getFromSP
import com.drabevan.external.utils.log.Logs
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.login.LoginStateManager
import com.drabevan.module.login.R
import com.drabevan.module.login.event.FacebookLoginEvent
import com.drabevan.module.login.event.GoogleLoginEvent
import com.drabevan.module.login.event.WeChatLoginEvent
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity
import com.drabevan.module.login.ui.widget.OpenNotificationDialogFragment
import com.drabevan.module.login.ui.widget.TermsPrivacyDialogFragment
import com.drabevan.module.login.utils.isEmail
import com.drabevan.module.login.viewmodel.SignInViewModel
import com.drabevan.module.login.viewmodel.TermsPrivacyViewModel
import kotlin.jvm.JvmField
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@Route(path = "/login/LoginWithViewpagerFragment")
class LoginWithViewPagerFragment : BaseFragment() {

    /**
     * Supplies the stored account that initAccountData copies into the shared user name.
     */
    @Autowired(name = "/account/IAccount")
    @JvmField
    var accountService: IAccount? = null

    /**
     * Answers network and Google Play checks and starts the WeChat, Facebook and Google code
     * requests; every call uses ?., so with no service the action is skipped.
     */
    @Autowired(name = "/app/IApp")
    @JvmField
    var appService: IApp? = null

    @Autowired(name = "/web/IWeb")
    @JvmField
    var webService: ICommonWeb? = null

    /**
     * Told about foreground in onResume and background in onPause, and disposed in onDestroy.
     */
    @Autowired(name = "/update/UpdateService")
    @JvmField
    var updateService: IUpdate? = null

    /**
     * Decides China-server routing and supplies the current country code and the country name
     * shown in the toolbar.
     */
    @Autowired(name = "/region/RegionService")
    @JvmField
    var regionService: IRegion? = null

    /**
     * Receives every onActivityResult call before the base class does, whatever the request code.
     */
    @Autowired(name = "/login/ILogin")
    @JvmField
    var loginService: ILogin? = null

    /**
     * Router argument; when true, onLazyInitView narrows flContainer to half the display width.
     */
    @Autowired(name = "router_is_tablet")
    @JvmField
    var isTablet: Boolean = false

    /**
     * Like every lazy view below, the first access must come after the view exists, because
     * casting the result of a null view throws; the found view is then kept by the lazy delegate.
     */
    private val ivWeChat: ImageView by lazy {
        view?.findViewById<View>(R.id.iv_we_chat) as ImageView
    }

    private val ivFacebook: ImageView by lazy {
        view?.findViewById<View>(R.id.iv_facebook) as ImageView
    }

    private val ivGoogleLogin: ImageView by lazy {
        view?.findViewById<View>(R.id.iv_google_login) as ImageView
    }

    /**
     * Tab strip set up in renderTabLayer and moved in step with vpLogin through
     * pageChangeCallback.
     */
    private val miLogin: MagicIndicator by lazy {
        view?.findViewById<View>(R.id.mi_login) as MagicIndicator
    }

    private val vpLogin: ViewPager2 by lazy {
        view?.findViewById<View>(R.id.vp_login) as ViewPager2
    }

    /**
     * Swapped with vFirstLoadBackground: on first load this group is hidden and the background
     * shown until agree_privacy_first_load arrives with true.
     */
    private val vLoginGroup: View by lazy {
        view?.findViewById<View>(R.id.vg_login_group) as View
    }

    private val vFirstLoadBackground: View by lazy {
        view?.findViewById<View>(R.id.view_first_load_background) as View
    }

    /**
     * Only resized on tablets, by initContainer.
     */
    private val flContainer: FrameLayout by lazy {
        view?.findViewById<View>(R.id.fl_container) as FrameLayout
    }

    private val aqaraStudio: LinearLayout by lazy {
        view?.findViewById<View>(R.id.ln_studio) as LinearLayout
    }

    /**
     * Hidden by updateThirdPartyLoginVisibility when none of the three icons is VISIBLE.
     */
    private val thirdPartyLoginContainer: LinearLayout by lazy {
        view?.findViewById<View>(R.id.ll_third_party_login) as LinearLayout
    }

    /**
     * Router argument copied into signInViewModel.needDistrict in onLazyInitView; it stays true
     * when the caller passes nothing.
     */
    @Autowired(name = "district")
    @JvmField
    var needDistrict: Boolean = true

    /**
     * activityViewModels hands every fragment of the same activity, including the subpages, the
     * same instances.
     */
    internal val signInViewModel: SignInViewModel by activityViewModels()
    private val termsPrivacyViewModel: TermsPrivacyViewModel by activityViewModels()

    /**
     * Created on the first 801 error and reused, re-configured, for later ones.
     */
    private var unRegisterDialog: SecondaryConfirmationDialog? = null

    // In page order: LoginWithViewPagerSubpage takes page 0 as its password form, page 1 as the code form.
    private val tabList = listOf(
        R.string.common_login_password_login,
        R.string.common_login_verification_code_login
    )

    /**
     * Keyed by page position and filled as FragmentStateAdapter creates pages; a page not yet
     * created gives null, so onHiddenChanged skips the forward.
     */
    private val mFragments = LongSparseArray<Fragment>()

    /**
     * Last terms dialog shown; dismissed and cleared in onDestroyView.
     */
    private var termsPrivacyDialog: TermsPrivacyDialogFragment? = null

    /**
     * Dismissed in onResume once notifications are enabled, and in onDestroyView.
     */
    private var notificationDialog: OpenNotificationDialogFragment? = null

    /**
     * Built on first logout event and reused, so repeated events never stack dialogs.
     */
    private var accountLogoutDialog: CustomAlertDialog? = null

    /**
     * Holds only the tab-strip callback from renderTabLayer so onDestroyView can unregister that
     * exact instance.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Last country code read from the region service in onResume.
     */
    private var countryCode: String? = ""

    /**
     * Read from the privacy_data preferences with a default of true, so a device with no stored
     * value counts as first load.
     */
    private var isFirstLoad = false

    override fun getResLayoutId(): Int = R.layout.common_login_fragment_login_with_view_pager

    override fun getNavigationBgColor(): Int {
        return R.color.common_login_agreement_bg_color
    }

    /**
     * Forwards hide and show only to the page currently selected; the other page gets no call.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mFragments[vpLogin.currentItem.toLong()]?.onHiddenChanged(hidden)
    }

    /**
     * The login service handles the result first, then the base class gets the same arguments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginService?.onActivityResult(this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every observer here is tied to viewLifecycleOwner, so it stops with the view and is added
     * again when the view is recreated.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        signInViewModel.run {
            // On success the dialog is dismissed and curLoginType picks the route. For code login,
            // isSignUp == 1 opens code check as a login; otherwise a China server with an email
            // user name gets a toast, and anything else opens code check as a registration.
            // Example: user name in email form, China server, isSignUp 0 gives the toast.
            signInResult.handleResultWithDialog({ result ->
                dismissDialog()
                when (signInViewModel.curLoginType) {
                    "login_type_verify_code" -> {
                        isLoginBtnClickable.value = true
                        if (result?.isSignUp == 1) {
                            goCheckVerifyCode(userName.value ?: "", "login")
                        } else if (regionService?.isChinaServer() == true && isEmail(userName.value)) {
                            showToast(app.getString(R.string.Common_toast_incorrect_phone_number))
                        } else {
                            goCheckVerifyCode(userName.value ?: "", "type_captcha_register")
                        }
                    }
                    "login_type_pwd" -> {
                        // Password login and the three third-party logins all finish the same way,
                        // by telling LoginStateManager to go to the main screen.
                        LoginStateManager.getInstance().setLoginResult("go_main", 0)
                    }
                    "login_type_facebook", "login_type_google", "login_type_we_chat" -> {
                        LoginStateManager.getInstance().setLoginResult("go_main", 0)
                    }
                    else -> {}
                }
            })
            // Every error first re-enables the login button and dismisses the progress dialog; the
            // 858 branch then disables the button again until a region choice or a retry.
            signInErrorResult.observe(viewLifecycleOwner) {
                isLoginBtnClickable.value = true
                dismissDialog()
                when (it) {
                    is ApiException -> {
                        when (it.errCode) {
                            // Opens bind-account on a China server and sign-up elsewhere, carrying
                            // the openId, unionId, nick name, Facebook id and Google id currently
                            // held in the view model.
                            808 -> {
                                ARouter.getInstance().build("/login/LoginActivity").withString(
                                    "router_fragment_target_path",
                                    if (regionService?.isChinaServer() == true) {
                                        "/login/BindAccountFragment"
                                    } else {
                                        "/login/SignUpFragment"
                                    }
                                ).withString("extra_open_id", openId.value).withString("extra_union_id", unionId.value)
                                    .withString("extra_nick_name", nickName.value)
                                    .withString("extra_fb_user_id", fbUserId.value)
                                    .withString("extra_google_user_id", googleId.value).navigation()
                            }
                            801 -> {
                                showUnRegisterDialog()
                            }
                            // Passes the typed account and password plus the view model's current
                            // district flag to token verification.
                            854 -> {
                                ARouter.getInstance().build("/login/LoginActivity").withString(
                                    "router_fragment_target_path",
                                    "/login/DigitalTokenVerifyFragment"
                                ).withString("account", signInViewModel.userName.value).withString("pwd", signInViewModel.password.value)
                                    .withBoolean("district", signInViewModel.needDistrict).navigation()
                            }

                            // Reads countryCode and name from the error's JSON payload;
                            // runCatching keeps whatever was read before a failure. Example:
                            // countryCode present but name missing leaves name empty, so
                            // event_login_again is posted and the login retries with needDistrict
                            // off instead of opening the region confirm dialog.
                            858 -> {
                                isLoginBtnClickable.value = false
                                var curCountryCodeDistrict = ""
                                var curCountryCode = ""
                                runCatching {
                                    it.errResult?.let {
                                        (it as? JsonObject)?.let {
                                            if (it.has("countryCode")) {
                                                curCountryCodeDistrict = it["countryCode"].asString
                                            }
                                            if (it.has("name")) {
                                                curCountryCode = it["name"].asString
                                            }
                                        }
                                    }
                                }
                                if (curCountryCodeDistrict.isNotEmpty() && curCountryCode.isNotEmpty()) {
                                    regionService?.showRegionConfirmDialog(_mActivity, curCountryCodeDistrict, curCountryCode)
                                } else {
                                    LiveEventBus.get<Boolean>("event_login_again").post(true)
                                }
                            }

                            else -> {
                                // Any other API code shows the server message; non-API errors
                                // below show the exception message.
                                AppUtils.makeText(app, it.errMsg)
                            }
                        }
                    }
                    else -> {
                        AppUtils.makeText(app, it.message)
                    }
                }
            }
            // Only true acts; a null user name becomes an empty string for the route.
            openVerifyCodeLoginEvent.observe(viewLifecycleOwner) {
                if (it == true) {
                    dismissDialog()
                    signInViewModel.isLoginBtnClickable.value = true
                    goCheckVerifyCode(userName.value ?: "", "login")
                }
            }
            // Both toggles are set back to false after handling, so the value LiveData replays to
            // a new observer after view recreation does not navigate again.
            toggleReg.observe(viewLifecycleOwner) {
                if (it) {
                    goSignUp("")
                    toggleReg.value = false
                }
            }
            toggleForgetPwd.observe(viewLifecycleOwner) {
                if (it) {
                    goForgetPwd(userName.value ?: "")
                    toggleForgetPwd.value = false
                }
            }
            // Only the WeChat icon follows the login button's enabled state; Facebook and Google
            // are enabled only from onLazyInitView and the first-load consent event.
            isLoginBtnClickable.observe(viewLifecycleOwner) {
                ivWeChat.isEnabled = it
            }
        }
    }

    /**
     * Turns the toolbar's right text into a country switcher: a drawable tinted with the primary
     * text color and sized common_size_15 sits on its left, a click opens the region service's
     * country change, and its text follows the current country name.
     */
    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setBackgroundColor(resources.getColor(R.color.common_login_nav_bg))
        // Finds the public_nav view by resource name and makes it INVISIBLE, so it keeps its
        // layout space.
        AppUtils.findViewByName<View>(_mActivity, view, "public_nav")?.visibility = View.INVISIBLE
        tvToolbarRight?.let {
            AppUtils.getDrawablebyResource(_mActivity, R.drawable.common_xml_selector_global)?.apply {
                setTint(app.color(R.color.common_login_text_color_primary))
                val drawableSize = it.resources.getDimension(R.dimen.common_size_15).toInt()
                setBounds(0, 0, drawableSize, drawableSize)
                it.setCompoundDrawables(this, null, null, null)
                it.compoundDrawablePadding = it.resources.getDimension(R.dimen.common_size_16).toInt()
            }
            it.clickWithFilter {
                regionService?.goChangeCountry()
            }
            it.setTextColor(app.color(R.color.common_login_text_color_primary))
        }
        // Text size and right padding are reapplied every time the country name changes,
        // overriding what initToolbar set.
        regionService?.getCurCountryName()?.observe(viewLifecycleOwner) {
            tvToolbarRight?.let { tvToolbarRight ->
                tvToolbarRight.text = it
                tvToolbarRight.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    tvToolbarRight.resources.getDimension(R.dimen.common_text_size_t2)
                )
                tvToolbarRight.setPadding(
                    tvToolbarRight.paddingLeft,
                    tvToolbarRight.paddingTop,
                    tvToolbarRight.resources.getDimension(R.dimen.common_size_20).toInt(),
                    tvToolbarRight.paddingBottom
                )
            }
        }

        // Every event asks for the bubble, but showChangeCountryPop shows it only while its
        // preference flag is unset.
        LiveEventBus.get<Any>("event_show_change_country_pop").observe(viewLifecycleOwner) {
            showChangeCountryPop()
        }
    }

    /**
     * Injection must come before any service or router argument is used. The LiveEventBus
     * observers here use the fragment as owner, so unlike those in initObserver they survive view
     * recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.putBoolean("extra_nav", false)
        ARouter.getInstance().inject(this)
        hideTitleShadow()
        // A null or empty openId is ignored; otherwise openId, unionId and nick name go into the
        // view model before wxLogin reads them.
        LiveEventBus.get("we_chat_login", WeChatLoginEvent::class.java).observe(this) {
            it.openId?.let { openId ->
                if (openId.isNotEmpty()) {
                    signInViewModel.openId.value = it.openId
                    signInViewModel.unionId.value = it.unionId
                    signInViewModel.nickName.value = it.nickName
                    signInViewModel.wxLogin(LoginWithViewPagerFragmentOnCreateLambda11(this@LoginWithViewPagerFragment))
                }
            }
        }
        // A null event still starts a Google login, with an empty uid and a null nick name.
        LiveEventBus.get("google_login", GoogleLoginEvent::class.java).observe(this) {
            signInViewModel.nickName.value = it?.displayName
            signInViewModel.loginWithGoogle(it?.uid ?: "")
        }

        // Clears any Google id so an 808 route after a Facebook login carries only the Facebook
        // id.
        LiveEventBus.get("fb_login", FacebookLoginEvent::class.java).observe(this) {
            signInViewModel.googleId.value = null
            signInViewModel.fbUserId.value = it.userId
            signInViewModel.nickName.value = it.nickName
            signInViewModel.fbLogin()
        }

        LiveEventBus.get("cancel_we_chat_login", Boolean::class.java).observe(this) {
            if (it) {
                showToast(app.getString(R.string.common_login_we_chat_login_cancel))
            }
        }

        // Sticky and forever: a value posted before this registration is still delivered, and
        // delivery goes on while the fragment is stopped; onDestroy removes this same observer.
        LiveEventBus.get("account_logout", Boolean::class.java).observeStickyForever(accountLogout)

        // Sent when first-load consent finishes: agreement is recorded whatever the value, and
        // true reveals the form and re-enables the icons disabled in onLazyInitView.
        LiveEventBus.get("agree_privacy_first_load", Boolean::class.java).observe(
            this
        ) { it ->
            agreedTerms()
            if (it) {
                vLoginGroup.visibility = View.VISIBLE
                vFirstLoadBackground.visibility = View.GONE
                ivWeChat.isEnabled = true
                ivFacebook.isEnabled = true
                ivGoogleLogin.isEnabled = true
            }
        }
        // After agreement, resumes the action that opened the terms dialog: curLoginType selects
        // the WeChat, Facebook or Google request, and any other type runs the account login.
        LiveEventBus.get("agree_privacy", Boolean::class.java).observe(
            this
        ) { it ->
            if (it) {
                agreedTerms()
                signInViewModel.isAgreePrivacy.value = true
                when (signInViewModel.curLoginType) {
                    "login_type_we_chat" -> {
                        activity?.let {
                            appService?.startRequestWXCode(it)
                        }
                    }
                    "login_type_facebook" -> {
                        appService?.startRequestFBCode(this@LoginWithViewPagerFragment)
                    }
                    "login_type_google" -> {
                        appService?.startRequestGoogleCode(this@LoginWithViewPagerFragment)
                    }
                    else -> {
                        signInViewModel.login(LoginWithViewPagerFragmentOnCreateLambda62(this))
                    }
                }
            }
        }
        // Retry after the region step, handled only by the visible fragment, with needDistrict
        // switched off; password and WeChat logins rerun, any other type only re-enables the login
        // button.
        LiveEventBus.get<Boolean>("event_login_again").observe(this@LoginWithViewPagerFragment) {
            if (isSupportVisible()) {
                signInViewModel.needDistrict = false
                when (signInViewModel.curLoginType) {
                    "login_type_pwd" -> signInViewModel.login(LoginWithViewPagerFragmentOnCreateLambda71(this))
                    "login_type_we_chat" -> signInViewModel.wxLogin(LoginWithViewPagerFragmentOnCreateLambda72(this))
                    else -> {
                        signInViewModel.isLoginBtnClickable.value = true
                    }
                }
            }
        }
    }

    /**
     * Checks notification permission on each return, so a dialog left open closes once the user
     * has enabled notifications.
     */
    override fun onResume() {
        super.onResume()
        val currentCountryCode = regionService?.getCurCountryCode()
        if (!TextUtils.equals(countryCode, currentCountryCode)) {
            countryCode = currentCountryCode
        }
        updateService?.appForeground(_mActivity)
        if (NotificationManagerCompat.from(app).areNotificationsEnabled()) {
            notificationDialog?.dismissAllowingStateLoss()
            Logs.d("notification enable")
        } else {
            Logs.d("notification not enable")
        }
    }

    override fun onPause() {
        super.onPause()
        updateService?.appBackground(_mActivity)
    }

    /**
     * Order matters here: the district flag and user name go into the view model before the pager
     * creates subpages that read it, and the tab strip is attached after the pager so it can sync
     * to vpLogin.currentItem.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        signInViewModel.needDistrict = needDistrict
        if (isTablet) {
            initContainer()
        }
        isFirstLoad = getFromSP("is_first_load", true, "privacy_data")
        initAccountData()
        renderViewPager()
        renderTabLayer()
        // First load hides the form behind a background and disables the third-party icons until
        // consent arrives through agree_privacy_first_load.
        if (isFirstLoad) {
            showTermsPrivacyDialog()
            vLoginGroup.visibility = View.GONE
            vFirstLoadBackground.visibility = View.VISIBLE
            ivWeChat.isEnabled = false
            ivFacebook.isEnabled = false
            ivGoogleLogin.isEnabled = false
        } else {
            vLoginGroup.visibility = View.VISIBLE
            vFirstLoadBackground.visibility = View.GONE
        }
        // The studio row gets a click handler with an empty body.
        aqaraStudio.clickWithFilter { }
    }

    /**
     * Posting false before removing the observer replaces the sticky value, so a later instance of
     * this screen does not replay an old true and show the logout dialog again.
     */
    override fun onDestroy() {
        updateService?.dispose(_mActivity)
        super.onDestroy()
        LiveEventBus.get("account_logout", Boolean::class.java).post(false)
        LiveEventBus.get("account_logout", Boolean::class.java).removeObserver(accountLogout)
    }

    /**
     * Dismisses with state loss allowed, since this can run after state is saved; runCatching
     * covers the lazy view lookups, which throw if the view can no longer be found.
     */
    override fun onDestroyView() {
        termsPrivacyDialog?.dismissAllowingStateLoss()
        termsPrivacyDialog = null
        notificationDialog?.dismissAllowingStateLoss()
        notificationDialog = null
        accountLogoutDialog?.dismiss()
        accountLogoutDialog = null
        runCatching {
            ivWeChat.setOnClickListener(null)
            ivFacebook.setOnClickListener(null)
            ivGoogleLogin.setOnClickListener(null)
            tvToolbarRight?.setOnClickListener(null)
            pageChangeCallback?.let { vpLogin.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = null
        }
        super.onDestroyView()
    }

    /**
     * Each time the fragment becomes visible, icon visibility is recomputed and all three click
     * handlers are installed again.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        initLoginMethodUI()
        initWeChatClick()
        initFacebookClick()
        initGoogleClick()
    }

    /**
     * Kept as a field so onDestroy can remove the same Observer instance that observeStickyForever
     * registered.
     */
    private val accountLogout = Observer<Boolean> {
        if (it) {
            showAccountLogoutDialog()
        }
    }

    /**
     * The dialog is built once; it is shown only when not already showing and the activity exists
     * and is not finishing.
     */
    private fun showAccountLogoutDialog() {
        if (accountLogoutDialog == null) {
            accountLogoutDialog = CustomAlertDialog.Builder(_mActivity)
                .title(app.getString(R.string.common_login_account_logout))
                .titleGravity(Gravity.START)
                .addOkListener(app.getString(R.string.common_ok)) {
                    accountLogoutDialog?.dismiss()
                }
                .build()
        }
        if (accountLogoutDialog?.isShowing == true) return
        val currentActivity = activity ?: return
        if (currentActivity.isFinishing) return
        accountLogoutDialog?.show()
    }

    /**
     * Prefills the shared user name, which the subpages and every route that passes the account
     * read.
     */
    private fun initAccountData() {
        signInViewModel.userName.value = accountService?.getUserAccount()
    }

    private fun renderViewPager() {
        vpLogin.run {
            //用户是否可以滑动viewpager切换tab
            isUserInputEnabled = true
            //设置为最大缓存长度，这样不会销毁fragment
            offscreenPageLimit = tabList.size
            // Two pages, one per tabList entry; each new page gets its position as an argument,
            // which the subpage uses to choose its form.
            adapter = object : FragmentStateAdapter(this@LoginWithViewPagerFragment) {
                override fun getItemCount(): Int {
                    return tabList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return LoginWithViewPagerSubpage().apply {
                        arguments = Bundle().apply {
                            putInt("position", position)
                        }
                    }.also {
                        //存入map以供切换显示用
                        mFragments.put(position.toLong(), it)
                    }
                }
            }
            //注册页面切换回调函数
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Publishes the selected page and the scroll state to the shared view model for
                // the subpages to read.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    signInViewModel.currentPage.value = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    signInViewModel.viewpagerState.value = state
                }
            })
            (adapter as FragmentStateAdapter).notifyDataSetChanged()

            (getChildAt(0))?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            // this[0] is the pager's first child, the same inner view whose overscroll effect is
            // turned off above; it is marked important for autofill.
            ViewCompat.setImportantForAutofill(this[0], View.IMPORTANT_FOR_AUTOFILL_YES)
        }
    }

    private fun renderTabLayer() {
        // adjustMode spreads the tabs evenly across the strip's width instead of letting it
        // scroll.
        val helper = CommonNavigator(_mActivity).apply {
            adjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabList.size
                }

                // Each title inflates the tab layout with its string; the selected look comes only
                // from updateTabView, since getIndicator returns no indicator.
                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    return CommonPagerTitleView(context).apply {
                        val contentView = LayoutInflater.from(context).inflate(
                            R.layout.common_login_layout_sub_page_tab, miLogin, false
                        ).apply {
                            findViewById<TextView>(R.id.tab_title_text_view).text =
                                app.getString(tabList[index])
                        }
                        this.setContentView(contentView)
                        this.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                            override fun onSelected(pageIndex: Int, totalCount: Int) {
                                updateTabView(contentView, true)
                            }

                            override fun onDeselected(pageIndex: Int, totalCount: Int) {
                                updateTabView(contentView, false)
                            }

                            override fun onLeave(pageIndex: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                            }

                            override fun onEnter(pageIndex: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                            }
                        })
                        // Tapping a tab jumps to its page without the scroll animation.
                        this.setOnClickListener {
                            vpLogin.setCurrentItem(index, false)
                        }
                    }
                }

                override fun getIndicator(context: Context?): IPagerIndicator? {
                    return null
                }
            }
        }
        miLogin.navigator = helper

        // Forwards the pager's scroll state, offsets and selection to the strip so the tab
        // highlight follows swipes.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                miLogin.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                miLogin.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(pos: Int) {
                miLogin.onPageSelected(pos)
            }
        }
        vpLogin.registerOnPageChangeCallback(pageChangeCallback!!)
        // Syncs the strip to the current page at once instead of waiting for the first page
        // change.
        miLogin.onPageSelected(vpLogin.currentItem)
    }

    /**
     * Selected tabs get bold text, the secondary base color and the tab background drawable;
     * unselected ones get normal weight, the primary text color and a transparent background. If
     * either view is missing, the call returns with nothing changed.
     */
    internal fun updateTabView(rootView: View, isSelected: Boolean) {
        val motionBg = rootView.findViewById<View>(R.id.moion_bg) ?: return
        val tabTitle = rootView.findViewById<TextView>(R.id.tab_title_text_view) ?: return
        tabTitle.typeface = Typeface.defaultFromStyle(
            if (isSelected) Typeface.BOLD else Typeface.NORMAL
        )
        tabTitle.setTextColor(
            resources.getColor(if (isSelected) R.color.common_new_base_color_secondary else
                R.color.common_login_text_color_primary))
        motionBg.setBackgroundResource(if (isSelected) R.drawable.common_login_ic_line_tab_group_bg else android.R.color.transparent)
    }

    /**
     * Checks the network first. Without stored agreement it marks WeChat as the pending method and
     * shows the terms dialog, and the agree_privacy handler later starts the request; with
     * agreement it records it and requests the WeChat code right away.
     */
    private fun initWeChatClick() {
        ivWeChat.clickWithFilter {
            if (appService?.isNetworkAvailable() == false) {
                showToast(app.getString(R.string.common_network_unavailable))
            } else {
                if (signInViewModel.isAgreePrivacy.value != true) {
                    signInViewModel.weChatLogin = true
                    signInViewModel.facebookLogin = false
                    showTermsPrivacyDialog()
                } else {
                    agreedTerms()
                    signInViewModel.weChatLogin = true
                    signInViewModel.facebookLogin = false
                    appService?.startRequestWXCode(_mActivity)
                }
            }
        }
    }

    /**
     * Without Google Play, Google and Facebook are INVISIBLE and WeChat GONE. With Google Play,
     * WeChat is INVISIBLE, Facebook INVISIBLE, and Google VISIBLE only off the China server or
     * when the country code is TEST. If isGooglePlay is null, no branch runs and visibility is
     * left as it was. Example: Google Play, China server, code not TEST hides all three, so the
     * container goes GONE.
     */
    private fun initLoginMethodUI() {
        when {
            //1.无谷歌应用市场
            appService?.isGooglePlay() == false -> {
                ivGoogleLogin.visibility = View.INVISIBLE
                ivFacebook.visibility = View.INVISIBLE
                when {
                    regionService?.isChinaServer() == true -> {
                        ivWeChat.visibility = View.GONE
                    }
                    else -> {
                        ivWeChat.visibility = View.GONE
                    }
                }
            }
            //2.谷歌应用市场，无微信
            appService?.isGooglePlay() == true -> {
                ivWeChat.visibility = View.INVISIBLE
                when {
                    //非国内服务器
                    regionService?.isChinaServer() == false -> {
                        ivGoogleLogin.visibility = View.VISIBLE
                        ivFacebook.visibility = View.INVISIBLE
                    }
                    //测试服务器
                    regionService?.getCurCountryCode() == "TEST" -> {
                        ivGoogleLogin.visibility = View.VISIBLE
                        ivFacebook.visibility = View.INVISIBLE
                    }
                    else -> {
                        ivGoogleLogin.visibility = View.INVISIBLE
                        ivFacebook.visibility = View.INVISIBLE
                    }
                }

            }
        }
        updateThirdPartyLoginVisibility()
    }

    /**
     * Same flow as WeChat: marks Google as pending and shows the terms dialog when agreement is
     * missing, otherwise starts the Google request with this fragment as the caller.
     */
    private fun initGoogleClick() {
        ivGoogleLogin.clickWithFilter {
            if (appService?.isNetworkAvailable() == false) {
                showToast(app.getString(R.string.common_network_unavailable))
            } else {
                if (signInViewModel.isAgreePrivacy.value != true) {
                    signInViewModel.weChatLogin = false
                    signInViewModel.googleLogin = true
                    showTermsPrivacyDialog()
                } else {
                    signInViewModel.weChatLogin = false
                    signInViewModel.googleLogin = true
                    appService?.startRequestGoogleCode(this@LoginWithViewPagerFragment) //谷歌跳转登录
                }
            }
        }
    }

    /**
     * Same flow as Google, with Facebook marked as the pending method and its request started from
     * this fragment.
     */
    private fun initFacebookClick() {
        ivFacebook.clickWithFilter {
            if (appService?.isNetworkAvailable() == false) {
                showToast(app.getString(R.string.common_network_unavailable)) //提示网络不通
            } else {
                if (signInViewModel.isAgreePrivacy.value != true) {                        //判断是否同意协议
                    signInViewModel.weChatLogin = false
                    signInViewModel.facebookLogin = true
                    showTermsPrivacyDialog()
                } else {
                    signInViewModel.weChatLogin = false
                    signInViewModel.facebookLogin = true
                    appService?.startRequestFBCode(this@LoginWithViewPagerFragment)
                }
            }
        }
    }

    private fun isAgreeTerms(): Boolean {
        return Prefer.getBoolean("agree_terms_privacy", false, "share_data")
    }

    /**
     * Resolves IApp through the router at call time, not through the injected appService, and
     * records agreement against the application context.
     */
    private fun agreedTerms() {
        (ARouter.getInstance().build("/app/IApp").navigation() as? IApp)?.agreedTerms(
            app
        )
    }

    /**
     * Passes the loaded terms, or an empty list if none are loaded yet, marks it as not an update,
     * sets the confirm action, and re-reads the first-load flag so a dialog opened later knows
     * whether first load is still pending. The dialog lives in the child fragment manager.
     */
    private fun showTermsPrivacyDialog() {
        val termsList: List<TermsPrivacyEntity> = termsPrivacyViewModel.termsList.value
            ?: mutableListOf()
        isFirstLoad = getFromSP("is_first_load", true, "privacy_data")
        (ARouter.getInstance().build(
            "/login/TermsPrivacyDialogFragment"
        ).withObject(
            TermsPrivacyDialogFragment.EXTRA_TERMS,
            termsList
        ).withBoolean(
            TermsPrivacyDialogFragment.EXTRA_IS_UPDATE,
            false
        ).withString(
            TermsPrivacyDialogFragment.EXTRA_ACTION_CONFIRM,
            "action_confirm"
        ).withBoolean(TermsPrivacyDialogFragment.EXTRA_IS_FIRST_LOAD, isFirstLoad).navigation() as TermsPrivacyDialogFragment).also {
            termsPrivacyDialog = it
            it.show(childFragmentManager, "termsPrivacyDialog")
        }
    }

    /**
     * Always sends district true, unlike the 854 route, which passes the view model's current
     * flag.
     */
    private fun goCheckVerifyCode(account: String, type: String) {
        ARouter.getInstance().build("/login/LoginActivity").withString(
            "router_fragment_target_path",
            "/login/CheckCodeFragment"
        ).withString("extra_account", account).withString("extra_type", type)
            .withBoolean("district", true)
            .navigation()
    }

    /**
     * Opens sign-up inside LoginActivity with the given account; the register toggle passes an
     * empty one.
     */
    private fun goSignUp(account: String) {
        ARouter.getInstance().build("/login/LoginActivity").withString(
            "router_fragment_target_path",
            "/login/SignUpFragment"
        ).withString("extra_account", account).navigation()
    }

    /**
     * Opens password recovery with the account typed so far.
     */
    private fun goForgetPwd(account: String) {
        ARouter.getInstance().build("/login/LoginActivity").withString(
            "router_fragment_target_path",
            "/login/ForgetPwdFragment"
        ).withString("extra_account", account).navigation()
    }

    /**
     * The reused dialog is re-configured on each call; confirm dismisses it and opens sign-up with
     * the typed user name, cancel only dismisses. It is shown in the parent fragment manager.
     */
    private fun showUnRegisterDialog() {
        if (unRegisterDialog == null) {
            unRegisterDialog = SecondaryConfirmationDialog()
        }
        unRegisterDialog!!.setContentInfo(app.getString(R.string.common_login_un_register_hint))
            .setGravity(Gravity.CENTER).setUIType(1001)
            .setConfirmClickListener(app.getString(R.string.common_login_sign_up),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, which: String?) {
                        unRegisterDialog?.dismiss()
                        goSignUp(signInViewModel.userName.value ?: "")
                    }
                }
            ).setCancelClickListener(
                app.getString(R.string.common_cancel),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, content: String?) {
                        unRegisterDialog?.dismiss()
                    }
                }
            ).show(parentFragmentManager, "unregister_dialog")
    }

    /**
     * isVisible is true only for VISIBLE, so icons that are INVISIBLE count as hidden too and can
     * collapse the whole row.
     */
    private fun updateThirdPartyLoginVisibility() {
        (ivWeChat.isVisible || ivFacebook.isVisible || ivGoogleLogin.isVisible).let {
            thirdPartyLoginContainer.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Takes the display width from the activity's window; example: a 1600 px wide display sets the
     * container to 800 px.
     */
    private fun initContainer() {
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        flContainer.layoutParams.width = dm.widthPixels / 2
    }

    /**
     * The flag is stored before anything is shown, so the bubble appears only while that flag is
     * unset, even if the anchor view is missing. It drops below the toolbar's right text, shifted
     * by that view's width and common_size_13 down, and closes itself after 3000 ms on the main
     * thread.
     */
    private fun showChangeCountryPop() {
        if (Prefer.getBoolean("has_show_change_country_pop", false, "share_data")) {
            return
        }
        Prefer.putBoolean("has_show_change_country_pop", true, "share_data")
        val bubbleView: View = LayoutInflater.from(_mActivity).inflate(R.layout.common_login_view_bubble, null)
        val popupWindow = PopupWindow()
        popupWindow.contentView = bubbleView
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isOutsideTouchable = false
        tvToolbarRight?.let {
            popupWindow.showAsDropDown(
                it,
                it.width ,
                resources.getDimensionPixelOffset(R.dimen.common_size_13),
                Gravity.BOTTOM
            )
        }
        MainLooperHelper.getInstance().runOnMainThread({
            popupWindow.dismiss()
        }, 3000L)
    }
}
