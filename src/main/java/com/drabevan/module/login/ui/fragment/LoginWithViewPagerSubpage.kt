/*
 * Shows one page of a login pager in either password mode or verification-code mode, chosen by the
 * "position" argument. Views are found lazily by id. Listeners feed an activity-scoped
 * SignInViewModel that holds the user name, password, validity flags and privacy agreement, so
 * sibling pages and the parent see the same state. onCreate reads the mode and injects the routed
 * services, onLazyInitView wires listeners, editors, clickable text and the keyboard listener, and
 * initObserver mirrors view-model state back into the widgets. The login button is enabled only
 * when both validity flags are true, and a click logs in only if the privacy box is checked.
 */
package com.drabevan.module.login.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.arms.utils.color
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.app.IApp
import com.drabevan.common.service.region.IRegion
import com.drabevan.common.service.update.IUpdate
import com.drabevan.common.service.web.ICommonWeb
import com.drabevan.commonui.ClearableEditText
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.external.utils.putToSP
import com.drabevan.module.login.R
import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity
import com.drabevan.module.login.ui.widget.OpenNotificationDialogFragment
import com.drabevan.module.login.ui.widget.TermsPrivacyDialogFragment
import com.drabevan.module.login.utils.EditExt
import com.drabevan.module.login.utils.SoftKeyBoardListener
import com.drabevan.module.login.utils.autoFillManager
import com.drabevan.module.login.viewmodel.SignInViewModel
import com.drabevan.module.login.viewmodel.TermsPrivacyViewModel

import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportHelper

/**
 * Implements the editor-action listener so the IME Next key on either field can submit the form
 * through onEditorAction.
 */
class LoginWithViewPagerSubpage : BaseFragment(), TextView.OnEditorActionListener {
    /**
     * Each lookup runs once, on first access, against the current view; if view is null the cast
     * of null to a non-null type throws, so these must only be touched while the view exists.
     */
    private val ivEye: ImageView by lazy { view?.findViewById<ImageView>(R.id.iv_see_pwd) as ImageView }
    private val edAccount: ClearableEditText by lazy { view?.findViewById<ClearableEditText>(R.id.ed_login_account) as ClearableEditText }
    private val edPwd: ClearableEditText by lazy { view?.findViewById<ClearableEditText>(R.id.ed_password) as ClearableEditText }
    private val btnLogin: AppCompatButton by lazy { view?.findViewById<AppCompatButton>(R.id.btn_sign_in) as AppCompatButton }
    private val tvForgetPwd: TextView by lazy { view?.findViewById<TextView>(R.id.tv_reset_password) as TextView }
    private val tvReg: TextView by lazy { view?.findViewById<TextView>(R.id.tv_reg) as TextView }
    private val cbPrivacy: CheckBox by lazy { view?.findViewById<CheckBox>(R.id.cb_privacy) as CheckBox }
    private val tvPrivacyContent: TextView by lazy { view?.findViewById<TextView>(R.id.tv_privacy) as TextView }
    private val passwordRow: View by lazy { view?.findViewById<View>(R.id.clPassword) as View }
    private val loginFormDivider: View by lazy { view?.findViewById<View>(R.id.view_sign_in) as View }

    /**
     * Activity-scoped, so every page and the parent fragment in the same activity read and write
     * one shared instance.
     */
    private val signInViewModel: SignInViewModel by activityViewModels()
    private val termsPrivacyViewModel: TermsPrivacyViewModel by activityViewModels()
    private var mEditExt: EditExt = EditExt()
    /**
     * Kept so onDestroyView can dismiss a dialog that is still showing.
     */
    private var termsPrivacyDialog: TermsPrivacyDialogFragment? = null
    private var notificationDialog: OpenNotificationDialogFragment? = null
    /**
     * Created in onLazyInitView and started or stopped by the visibility and lifecycle callbacks;
     * null before that and after onDestroy.
     */
    private var skbl: SoftKeyBoardListener? = null

    // 0: created, 1: resumed, 2: paused, 3: destroyed
    private var fragmentLifecycle = 0

    /**
     * Combined in updateBtnStatus; both must be true for the login button to be enabled.
     */
    private var mIsAccountValidate = false
    private var mIsPasswordValidate = false
    /**
     * Defaults to the password page and is replaced from the "position" argument in onCreate.
     */
    private var type = TYPE_PASSWORD
    /**
     * Filled only from non-empty lists emitted by termsPrivacyViewModel; used to resolve the terms
     * and privacy URLs and to build the stored version string.
     */
    var termList: List<TermsPrivacyEntity>? = null
    /**
     * Set in onSupportVisible only when routing returns an IApp.
     */
    var appService: IApp? = null

    @Autowired(name = "/account/IAccount")
    @JvmField
    var accountService: IAccount? = null

    @Autowired(name = "/update/UpdateService")
    @JvmField
    var updateService: IUpdate? = null

    @Autowired(name = "/region/RegionService")
    @JvmField
    var regionService: IRegion? = null

    @Autowired(name = "/web/IWeb")
    @JvmField
    var webService: ICommonWeb? = null

    /**
     * Values match the "position" argument: 0 is the password page, 1 the verification-code page.
     */
    companion object {
        const val TYPE_PASSWORD = 0x0
        const val TYPE_VERIFY_CODE = 0x1
    }

    override fun getResLayoutId(): Int = R.layout.fragment_account_with_pwd

    /**
     * Turns the right toolbar text into a country picker: a white-tinted icon on its left, a click
     * that opens the country change screen, and a label that follows the current country name.
     */
    override fun initToolbar() {
        super.initToolbar()
        tvToolbarRight?.let { tvCountry ->
            AppUtils.getDrawablebyResource(_mActivity, R.drawable.ic_country)?.let {
                it.setTint(getApp().color(R.color.theme_white))
                // setCompoundDrawables draws using the drawable's own bounds, so they are set here
                // to a 24dp square; without bounds the icon would not show.
                val size = tvCountry.resources.getDimension(R.dimen.dp_24).toInt()
                it.setBounds(0, 0, size, size)
                tvCountry.setCompoundDrawables(it, null, null, null)
            }
            tvCountry.compoundDrawablePadding = tvCountry.resources.getDimension(R.dimen.dp_4).toInt()
            tvCountry.clickWithFilter { regionService?.goChangeCountry() }
            tvCountry.setTextColor(getApp().color(R.color.theme_white))
        }
        // INVISIBLE hides the "public_nav" view while keeping its layout space.
        AppUtils.findViewByName<View>(_mActivity, view, "public_nav")?.visibility = View.INVISIBLE

        // Observed with the view lifecycle owner, so the subscription ends with the view; each new
        // name also reapplies 12dp text and 20dp right padding.
        regionService?.getCurCountryName()?.observe(viewLifecycleOwner) {
            tvToolbarRight?.let { tvCountry ->
                tvCountry.text = it
                tvCountry.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    tvCountry.resources.getDimension(R.dimen.dp_12)
                )
                tvCountry.setPadding(
                    tvCountry.paddingLeft,
                    tvCountry.paddingTop,
                    tvCountry.resources.getDimension(R.dimen.dp_20).toInt(),
                    tvCountry.paddingBottom
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentLifecycle = 0
        // A missing argument leaves the page in password mode.
        arguments?.let {
            type = it.getInt("position", TYPE_PASSWORD)
        }
        // Injects the @Autowired service fields; later callbacks depend on this having run.
        ARouter.getInstance().inject(this)
        hideTitleShadow()
    }

    override fun onDestroy() {
        // The update service is disposed before super.onDestroy runs.
        updateService?.dispose(_mActivity)
        super.onDestroy()
        fragmentLifecycle = 3
        // Releasing and nulling the listener makes any later start or stop call a no-op.
        skbl?.release()
        skbl = null
    }

    override fun onDestroyView() {
        // dismissAllowingStateLoss lets the dialogs close even after the state has been saved.
        termsPrivacyDialog?.dismissAllowingStateLoss()
        termsPrivacyDialog = null
        notificationDialog?.dismissAllowingStateLoss()
        notificationDialog = null
        // The lazy view lookups can throw here, so clearing the listeners is wrapped and any
        // failure is ignored.
        runCatching {
            edAccount.setOnEditorActionListener(null)
            edPwd.setOnEditorActionListener(null)
            btnLogin.setOnClickListener(null)
            tvForgetPwd.setOnClickListener(null)
            ivEye.setOnClickListener(null)
            cbPrivacy.setOnCheckedChangeListener(null)
        }
        super.onDestroyView()
    }

    override fun getNavigationBgColor(): Int = R.color.login_with_pwd_bg

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The keyboard listener runs only while the page is shown and attached; every other case
        // stops it.
        if (!hidden && isAdded) {
            skbl?.start()
        } else {
            skbl?.stop()
        }
    }


    /**
     * Wires the page once, on first lazy init, and switches the layout between password and
     * verification-code mode.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        toolbar?.setBackgroundColor(Color.TRANSPARENT)

        initListener()
        edAccount.setOnEditorActionListener(this)
        edPwd.setOnEditorActionListener(this)
        initEditObserver()
        initAccountData()
        initPrivacyContent()
        initRegContent()
        // Saves the choice to preferences, pushes it to the shared view model and stores the
        // current terms versions. The isAgreePrivacy observer writes the same value back to the
        // box, and setting an unchanged checked state does not fire this listener again, so no
        // loop forms.
        cbPrivacy.setOnCheckedChangeListener { _, isChecked ->
            Prefer.putBoolean("agree_terms_privacy", isChecked, "share_data")
            signInViewModel.isAgreePrivacy.value = isChecked
            putTermsPrivacyListToSP()
        }
        if (type == TYPE_PASSWORD) {
            updatePwdUI()
        } else {
            updateVerifyCodeUI()
        }
        // The listener watches the scroll container and uses the privacy text as its bottom view.
        // It starts here only if the page is already resumed; otherwise onResume or
        // onHiddenChanged starts it.
        skbl = SoftKeyBoardListener.Builder(activity).setViewGroup(R.id.nsv_account_with_pwd)
            .setBottomView(tvPrivacyContent)
            .build()
        if (isResumed) {
            skbl?.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the shared view model whether the page now in front is the password page.
        signInViewModel.isLoginWithPwd.value = type == TYPE_PASSWORD
        fragmentLifecycle = 1
        // The account hint depends on the server region: the name hint for the China server, the
        // email hint otherwise.
        edAccount.hint = getApp().getString(
            if (regionService?.isChinaServer() == true)
                R.string.login_name_hint
            else R.string.login_email_hint_foreign
        )
        updateService?.appForeground(_mActivity)
        // If the user has turned notifications on, for example in system settings, any open prompt
        // to enable them is closed.
        if (NotificationManagerCompat.from(getApp()).areNotificationsEnabled()) {
            notificationDialog?.dismissAllowingStateLoss()
        }
        // Reads the name of the top back-stack entry and starts the keyboard listener only when it
        // matches the parent fragment's class name, that is, when the login host is on top.
        activity?.let { act ->
            act.supportFragmentManager?.let { fm ->
                val fragmentName =
                    fm.getBackStackEntryAt(fm.backStackEntryCount - 1).name
                if (TextUtils.equals(fragmentName, parentFragment?.javaClass?.name)) {
                    skbl?.start()
                }
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The IApp service is looked up on every visible event; a result of another type leaves
        // the previous appService in place.
        ARouter.getInstance().build("/app/IApp").navigation().let {
            if (it is IApp) {
                appService = it
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks the page as paused; the viewpagerState observer refills fields only while the page
        // is not resumed.
        fragmentLifecycle = 2
        updateService?.appBackground(_mActivity)
        skbl?.stop()
    }

    /**
     * Mirrors view-model LiveData into the widgets for the view's lifetime; the !! reads require
     * the observed values to be non-null.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        signInViewModel.isLoginBtnEnable.observe(viewLifecycleOwner) {
        }
        // Clickability is separate from enabled state: enabled follows validation, while clickable
        // is cleared by the login start callback.
        signInViewModel.isLoginBtnClickable.observe(viewLifecycleOwner) {
            btnLogin.isClickable = it!!
        }
        signInViewModel.isAccountValidate.observe(viewLifecycleOwner) {
            mIsAccountValidate = it!!
            updateBtnStatus()
        }
        // Only the password page watches password validity and visibility; the code page has no
        // password field.
        if (type == TYPE_PASSWORD) {
            signInViewModel.isPasswordValidate.observe(viewLifecycleOwner) {
                mIsPasswordValidate = it!!
                updateBtnStatus()
            }
            signInViewModel.isCanSeePwd.observe(viewLifecycleOwner) {
                // true shows the password in plain text with the open-eye icon, false masks it
                // with dots.
                if (it!!) {
                    ivEye.setImageResource(R.mipmap.ic_password_visible)
                    edPwd.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    ivEye.setImageResource(R.mipmap.ic_password_invisible)
                    edPwd.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
            }
        } else {
            // With no password field, this flag is fixed at true, so the button depends only on
            // account validity.
            mIsPasswordValidate = true
        }

        // Only page 0 in password mode is marked important for autofill, with username and
        // password hints. Any other combination, such as page 1 or a code page at index 0, opts
        // both fields out and clears their hints, so credentials are offered only on the password
        // page.
        signInViewModel.currentPage.observe(viewLifecycleOwner) {
            val isPasswordPage = it == 0 && type == TYPE_PASSWORD
            Logs.d("edAccount isPasswordPage: $isPasswordPage, curType:${type} curPage:${it}")
            val s = if (isPasswordPage) View.IMPORTANT_FOR_AUTOFILL_YES else View.IMPORTANT_FOR_AUTOFILL_NO
            edAccount.importantForAutofill = s
            edPwd.importantForAutofill = s
            edAccount.setAutofillHints(if (isPasswordPage) View.AUTOFILL_HINT_USERNAME else "")
            val autoFillHints =
                edAccount.autofillHints
            Logs.d(
                "edAccount autoFillHints:" +
                        autoFillHints?.get(0)
            )
            edPwd.setAutofillHints(if (isPasswordPage) View.AUTOFILL_HINT_PASSWORD else "")
            // Only logs whether autofill is enabled and supported; it changes no state.
            _mActivity.autoFillManager { manager ->
                if (isPasswordPage) {
                    if (manager.isEnabled && manager.isAutofillSupported) {
                        Logs.d("edAccount import autoFill:" + edAccount.isImportantForAutofill)
                    } else {
                        Logs.e("current device autofill service is not enabled or is not supported")
                    }
                } else {
                    Logs.d("edAccount current page($it) is not password page,no need to set autofill")
                }
            }
        }

        // Keeps this page's checkbox in step with agreement changes made on any page.
        signInViewModel.isAgreePrivacy.observe(viewLifecycleOwner) {
            cbPrivacy.isChecked = it!!
        }

        // When the pager state is non-zero and this page is not resumed, the page copies the
        // shared user name, password and agreement into its own fields. For example, a paused page
        // (lifecycle 2) with state 1 is refilled, while the resumed page keeps its text; a null
        // agreement counts as unchecked.
        signInViewModel.viewpagerState.observe(viewLifecycleOwner) {
            if (it != 0 && fragmentLifecycle != 1) {
                edAccount.setText(signInViewModel.userName.value)
                edPwd.setText(signInViewModel.password.value)
                cbPrivacy.isChecked = signInViewModel.isAgreePrivacy.value ?: false
            }
        }

        // A null or empty list leaves the previous termList in place.
        termsPrivacyViewModel.termsList.observe(viewLifecycleOwner, Observer {
            if (!it.isNullOrEmpty()) {
                termList = it
            }
        })
    }

    /**
     * IME Next submits on the password field, or on the account field when password login is off
     * or the login type is the verification code. The login button's click runs only if the button
     * is enabled, the keyboard is then hidden, and true consumes the key; all other cases return
     * false so the default focus move happens.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if ((v == edAccount && (signInViewModel.isLoginWithPwd.value == false || signInViewModel.curLoginType == "login_type_verify_code")) || v == edPwd) {
                if (btnLogin.isEnabled) {
                    btnLogin.callOnClick()
                }
                v?.let { SupportHelper.hideSoftInput(it) }
                return true
            }
        }
        return false
    }

    private fun initListener() {
        // Both third-party login flags are cleared so the view model treats this as a form login;
        // isLoginWithPwd follows the page mode.
        btnLogin.clickWithFilter() {
            if (type == TYPE_PASSWORD) {
                signInViewModel.weChatLogin = false
                signInViewModel.facebookLogin = false
                signInViewModel.isLoginWithPwd.value = true
            } else {
                signInViewModel.weChatLogin = false
                signInViewModel.facebookLogin = false
                signInViewModel.isLoginWithPwd.value = false
            }
            if (cbPrivacy.isChecked) {
                // The start callback makes the button unclickable and shows the parent's loading
                // dialog; the parent must be a BaseFragment or the cast throws.
                signInViewModel.login({
                    signInViewModel.isLoginBtnClickable.value = false
                    (parentFragment as BaseFragment).showLoadingDialog()
                })
                Logs.d(
                    "subPageFragment ${AutofillManager.EXTRA_RESTORE_SESSION_TOKEN}:${
                        _mActivity.intent.getStringExtra(
                            AutofillManager.EXTRA_RESTORE_SESSION_TOKEN
                        )
                    }"
                )
            } else {
                // Without agreement, no login request is made and a toast asks the user to read
                // the privacy terms.
                AppUtils.makeText(_mActivity, getApp().getString(R.string.login_read_privacy))
            }
        }

        tvForgetPwd.clickWithFilter {
            // Forgot-password is only signalled through the view model; this page does not
            // navigate itself.
            signInViewModel.toggleForgetPwd.value = true
        }

        if (type == TYPE_PASSWORD) {
            ivEye.clickWithFilter {
                // A null value counts as hidden, so the first tap shows the password.
                signInViewModel.isCanSeePwd.value = !(signInViewModel.isCanSeePwd.value ?: false)
            }
            // Registers this page's editor-action handler on the password field in password mode;
            // onLazyInitView sets it again.
            edPwd.setOnEditorActionListener(this)
        }
    }

    /**
     * Opens the routed sign-up page with the account passed as its preset value.
     */
    private fun goSignUp(account: String?) {
        start(
            ARouter.getInstance()
                .build("/login/SignUpFragment")
                .withString(SignUpFragment.EXTRA_ACCOUNT, account).navigation() as ISupportFragment
        )
    }

    private fun goForgetPwd(account: String?) {
        start(
            ARouter.getInstance()
                .build("/login/ForgetPwdFragment")
                .withString(ForgetPwdFragment.EXTRA_ACCOUNT, account)
                .navigation() as ISupportFragment
        )
    }

    /**
     * Opens the code-check page with the account, the login type and a "district" flag of true,
     * launched as SINGLETOP.
     */
    private fun goCheckVerifyCode(account: String?, loginType: String) {
        start(
            ARouter.getInstance().build("/login/CheckCodeFragment")
                .withString(CheckCodeFragment.EXTRA_ACCOUNT, account)
                .withString(CheckCodeFragment.EXTRA_TYPE, loginType)
                .withBoolean("district", true)
                .navigation() as ISupportFragment, ISupportFragment.SINGLETOP
        )
    }

    private fun initEditObserver() {
        if (type == TYPE_PASSWORD) {
            // Observed with the fragment as owner rather than the view lifecycle, so the
            // subscription is tied to the fragment; the second argument is false for the password
            // field and left at its default for the account field.
            mEditExt.createTextChange(edPwd, false).observe(this) {
                signInViewModel.password.value = it
            }
        }
        // Every account change goes to the view model. Non-blank values are also cached in the
        // account service, but only when they differ from the cached account, so repeated equal
        // text causes no writes.
        mEditExt.createTextChange(edAccount).observe(this) {
            signInViewModel.userName.value = it
            if (!it.isNullOrBlank()) {
                //cache current account
                if (!TextUtils.equals(it, accountService?.getUserAccount())) {
                    accountService?.setUserAccount(it)
                }
            }
        }
    }

    private fun initAccountData() {
        // Restores the shared user name into the field, for example after the view is recreated.
        edAccount.setText(signInViewModel.userName.value)
    }

    private fun updateBtnStatus() {
        // Boolean and evaluates both sides; the button is enabled only when account and password
        // are both valid.
        val isValidate = mIsAccountValidate and mIsPasswordValidate
        btnLogin.isEnabled = isValidate
    }

    /**
     * Code mode hides the password row, its divider and the eye icon and relabels the button to
     * request a code; updatePwdUI restores all four.
     */
    private fun updateVerifyCodeUI() {
        passwordRow.visibility = View.GONE
        loginFormDivider.visibility = View.GONE
        btnLogin.text = getApp().getString(R.string.login_get_verify_code)
        ivEye.visibility = View.GONE
    }

    private fun updatePwdUI() {
        passwordRow.visibility = View.VISIBLE
        loginFormDivider.visibility = View.VISIBLE
        btnLogin.text = getApp().getString(R.string.login_sign_in)
        ivEye.visibility = View.VISIBLE
    }

    /**
     * Serialises termList as termType#version pairs joined by commas, e.g. two entries (A, 3) and
     * (B, 2) give "A#3,B#2", and saves the result under "terms_privacy" in "privacy_data". A null
     * or empty list writes nothing, so the earlier value stays.
     */
    private fun putTermsPrivacyListToSP() {
        termList?.let {
            if (it.isNotEmpty()) {
                var i = 0
                val sb = StringBuilder()
                // The index i leaves the comma off after the last entry.
                it.forEach { info ->
                    if (i != termList!!.size - 1) {
                        sb.append(info.termType).append("#")
                            .append(info.version).append(",")
                    } else {
                        sb.append(info.termType).append("#")
                            .append(info.version)
                    }
                    i++
                }
                putToSP(
                    "terms_privacy",
                    sb.toString(),
                    "privacy_data"
                )
            }
        }
    }

    /**
     * Formats the agreement sentence with the two label strings, then finds the first occurrence
     * of each label so its text can be made clickable.
     */
    private fun initPrivacyContent() {
        var tagStr =
            String.format(
                getApp().getString(R.string.login_read_policy),
                getApp().getString(R.string.terms_of_use), getApp().getString(R.string.PP_PrivacyPolciyAccount)
            )
        val str =
            SpannableString(tagStr)
        val termsIndex = tagStr.indexOf(getApp().getString(R.string.terms_of_use))
        val policyIndex = tagStr.indexOf(getApp().getString(R.string.PP_PrivacyPolciyAccount))
        val termClickEvent = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Clicks are ignored while the activity is finishing or missing. Otherwise the
                // view model resolves the URL for "terms_use" from the cached list, or from an
                // empty list if none is cached; a non-empty URL opens through the web service,
                // anything else shows a network-error toast.
                if (!isActivityFinishing()
                ) {
                    termsPrivacyViewModel.getTargetUrl(
                        "terms_use",
                        termList ?: arrayListOf()
                    ) {
                        if (!TextUtils.isEmpty(it) && activity != null && webService != null) {
                            activity?.let { act ->
                                webService?.goTermsOrPrivacy(act, it)
                            }
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                R.string.network_error_link,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }

            // Overrides the default link look: black text, transparent background and no
            // underline.
            override fun updateDrawState(paint: TextPaint) {
                initTextPaint(paint, Color.TRANSPARENT, R.color.theme_black)
            }
        }
        val policyClickEvent =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (!isActivityFinishing()
                    ) {
                        // Same flow as the terms span, but for the "user_privacy_agreement" URL.
                        termsPrivacyViewModel.getTargetUrl(
                            "user_privacy_agreement",
                            termList ?: arrayListOf()
                        ) {
                            if (!TextUtils.isEmpty(it) && activity != null && webService != null) {
                                activity?.let { act ->
                                    webService?.goTermsOrPrivacy(act, it)
                                }
                            } else {
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.network_error_link,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                    }
                }

                override fun updateDrawState(paint: TextPaint) {
                    initTextPaint(paint, Color.TRANSPARENT, R.color.theme_black)
                }
            }
        // Spans are added only if both labels are found; if either is missing, the whole sentence
        // stays plain text.
        if (termsIndex != -1 && policyIndex != -1) {
            str.setSpan(
                termClickEvent,
                termsIndex,
                termsIndex + getApp().getString(R.string.terms_of_use).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            str.setSpan(
                policyClickEvent,
                policyIndex,
                policyIndex + getApp().getString(R.string.PP_PrivacyPolciyAccount).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod is what delivers taps to ClickableSpan; a transparent highlight
        // removes the tint shown on press.
        tvPrivacyContent.movementMethod = LinkMovementMethod.getInstance()
        tvPrivacyContent.highlightColor = Color.TRANSPARENT
        tvPrivacyContent.setText(str, TextView.BufferType.SPANNABLE)
    }

    @SuppressLint("ResourceAsColor")
    private fun initTextPaint(paint: TextPaint, @ColorRes bgColor: Int, @ColorRes color: Int) {
        paint.color = AppUtils.getColor(requireContext(), color)
        paint.bgColor = bgColor
        paint.isUnderlineText = false
    }

    /**
     * A missing activity counts as finishing, so click handlers do nothing after detachment.
     */
    private fun isActivityFinishing() = (activity?.isFinishing ?: true)

    /**
     * Builds the "no account" sentence with the register label made clickable; a tap only sets
     * toggleReg in the shared view model.
     */
    private fun initRegContent() {
        var tagStr = String.format(
            getApp().getString(R.string.login_no_account), getApp().getString(
                R.string.reg
            )
        )
        val str = SpannableString(tagStr)
        val regIndex = tagStr.indexOf(getApp().getString(R.string.reg))
        val regClickEvent = object : ClickableSpan() {
            override fun onClick(widget: View) {
                signInViewModel.toggleReg.value = true
            }

            override fun updateDrawState(paint: TextPaint) {
                initTextPaint(paint, Color.TRANSPARENT, R.color.theme_black)
            }
        }
        // If the label is not found, the text is shown without a span.
        if (regIndex != -1) {
            str.setSpan(
                regClickEvent,
                regIndex,
                regIndex + getApp().getString(R.string.reg).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvReg.movementMethod = LinkMovementMethod.getInstance()
        tvReg.highlightColor = Color.TRANSPARENT
        tvReg.setText(str, TextView.BufferType.SPANNABLE)
    }

    /**
     * Creates the terms dialog through the router with the current terms list, or an empty list,
     * marked as not an update and not a first load, and keeps a reference so onDestroyView can
     * dismiss it.
     */
    private fun showTermsPrivacyDialog() {
        termsPrivacyDialog = ARouter.getInstance()
            .build("/login/TermsPrivacyDialogFragment")
            .withObject(
                TermsPrivacyDialogFragment.EXTRA_TERMS, termsPrivacyViewModel.termsList.value
                    ?: arrayListOf<TermsPrivacyEntity>()
            )
            .withBoolean(TermsPrivacyDialogFragment.EXTRA_IS_UPDATE, false)
            .withString(
                TermsPrivacyDialogFragment.EXTRA_ACTION_CONFIRM,
                "action_confirm"
            )
            .withBoolean(TermsPrivacyDialogFragment.EXTRA_IS_FIRST_LOAD, false)
            .navigation() as TermsPrivacyDialogFragment
        termsPrivacyDialog?.show(childFragmentManager, "termsPrivacyDialog")
    }

    private fun showNotificationDialog(confirmFunction: () -> Unit, cancelFunction: () -> Unit) {
        // An existing instance is reused, so the callbacks from its first creation stay in effect
        // and later arguments are ignored.
        if (notificationDialog == null) {
            notificationDialog =
                OpenNotificationDialogFragment.newInstance(confirmFunction, cancelFunction)
        }
        notificationDialog?.show(childFragmentManager, "notification_dialog")
    }
}
