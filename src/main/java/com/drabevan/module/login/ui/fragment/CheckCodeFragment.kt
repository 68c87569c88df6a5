/*
 * Runs the screen where the user enters a verification code sent to an account, and sends the
 * entered code to the flow picked by mType. ARouter fills the @Autowired fields in onCreate. When
 * the enter animation ends, the first code is sent automatically. CaptchaViewModel then drives the
 * resend countdown through sending and finished, and returns each request's outcome through
 * LiveData watched in initObserver. When the code is complete, onInputCompleted either calls a
 * request directly or routes through checkCaptcha. The outcomes lead to SetPwdFragment, to
 * LiveEventBus events that other screens listen for, or back to the previous screen.
 */
package com.drabevan.module.login.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.common.service.region.IRegion
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.external.utils.json.toMap
import com.drabevan.module.login.LoginStateManager
import com.drabevan.module.login.R
import com.drabevan.module.login.model.entity.body.AccountLogoutBody
import com.drabevan.module.login.model.entity.body.BindWithCodeBody
import com.drabevan.module.login.model.entity.body.CheckCaptchaBody
import com.drabevan.module.login.model.entity.body.GetCaptchaBody
import com.drabevan.module.login.model.entity.body.TermsPrivacyBody
import com.drabevan.module.login.model.entity.body.UnBindUserBody
import com.drabevan.module.login.ui.activity.LoginWrapperActivity
import com.drabevan.module.login.ui.widget.IVerificationListener
import com.drabevan.module.login.ui.widget.VerificationCodeEditText
import com.drabevan.module.login.viewmodel.CaptchaViewModel
import com.drabevan.module.login.viewmodel.CaptchaViewModelKt
import com.drabevan.module.login.viewmodel.TermsPrivacyViewModel
import com.uber.autodispose.AutoDispose
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Listens to the code field itself, so typing and completion arrive through onVerCodeChanged and
 * onInputCompleted rather than through a view listener set elsewhere.
 */
@Route(path = "/login/CheckCodeFragment")
class CheckCodeFragment : BaseFragment(), IVerificationListener.OnVerificationCodeChangedListener {

    companion object {
        const val EXTRA_ACCOUNT = "extra_account"
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_OPEN_ID = "extra_open_id"
        const val EXTRA_UNION_ID = "extra_union_id"
        const val EXTRA_NICK_NAME = "extra_nick_name"
        const val EXTRA_SIGN_UP = "extra_sign_up"

        /**
         * Extra keys used by the offline-device flow and the third-party bind flow.
         */
        const val EXTRA_AUTH_CODE = "extra_auth_code"
        const val EXTRA_COUNTRY_CODE = "extra_country_code"
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_FB_USER_ID = "extra_fb_user_id"
        const val EXTRA_GOOGLE_USER_ID = "extra_google_user_id"
    }

    /**
     * Built once and then reused, so a repeated unbind result shows the same dialog instead of
     * stacking new ones.
     */
    private var unbindSuccDialog: CustomAlertDialog? = null

    /**
     * Each lookup runs once, on first read, against the fragment's current view, and the result is
     * then cached. The first read must happen after onViewCreated, because a null view cast to
     * TextView throws.
     */
    private val tvAccount by lazy { view?.findViewById<View>(R.id.tv_account) as TextView }
    private val tvSendStatus by lazy { view?.findViewById<View>(R.id.tvSendStatus) as TextView }
    private val tvSend by lazy { view?.findViewById<View>(R.id.tvSend) as TextView }
    private val pinEntry by lazy { view?.findViewById<View>(R.id.pinEntry) as VerificationCodeEditText }
    private val tvErrorTips by lazy { view?.findViewById<View>(R.id.tv_error_tips) as TextView }

    /**
     * The phone number or email address the code goes to. It is shown in tvAccount and sent with
     * almost every request, and FormatUtils.isEmailEasy checks it to choose between change_email
     * and change_phone.
     */
    @Autowired(name = EXTRA_ACCOUNT)
    @JvmField
    var mAccount: String? = ""

    /**
     * Picks the send call in initListener, the branch in onInputCompleted and the branch in the
     * checkCaptchaResult handler. "login" is the only value that uses sendLoginOtp.
     */
    @Autowired(name = EXTRA_TYPE)
    @JvmField
    var mType: String? = ""

    /**
     * In the login flow, a non-empty openId selects the first bind branch, although unionId is the
     * id actually sent in that body.
     */
    @Autowired(name = EXTRA_OPEN_ID)
    @JvmField
    var openId: String? = ""

    @Autowired(name = EXTRA_UNION_ID)
    @JvmField
    var unionId: String? = ""

    @Autowired(name = EXTRA_NICK_NAME)
    @JvmField
    var nickName: String? = ""

    @Autowired(name = "extra_sign_up")
    @JvmField
    var isSignUp: Boolean = false

    /**
     * Filled from the service path, not from an argument. Every use is null-safe, so when it is
     * absent the short phone is sent as null or "", depending on the call.
     */
    @Autowired(name = "/region/RegionService")
    @JvmField
    var regionService: IRegion? = null

    @Autowired(name = EXTRA_AUTH_CODE)
    @JvmField
    var authCode = ""

    /**
     * Sent together with userId only in the offline_account request.
     */
    @Autowired(name = EXTRA_COUNTRY_CODE)
    @JvmField
    var countryCode = ""

    @Autowired(name = EXTRA_USER_ID)
    @JvmField
    var userId = ""

    @Autowired(name = EXTRA_FB_USER_ID)
    @JvmField
    var fbUserId: String? = ""

    @Autowired(name = EXTRA_GOOGLE_USER_ID)
    @JvmField
    var googleUserId: String? = ""

    /**
     * When true, loginWithCode sends the region short phone. The event_login_again handler sets it
     * to false before retrying, so the retry is sent without it.
     */
    @Autowired(name = "district")
    @JvmField
    var needDistrict = true

    /**
     * Both view models are scoped to this fragment and created lazily on first access.
     */
    private val termsPrivacyViewModel by viewModels<TermsPrivacyViewModel>()
    private val captchaViewModel by viewModels<CaptchaViewModel>()

    /**
     * Nothing to prepare here, because the delegates above create the view models on demand.
     */
    override fun initViewModel() {}

    /**
     * Pushes SetPwdFragment with the verified code and all third-party ids, so the password step
     * can finish the same registration or bind. The mAccount parameter shadows the field of the
     * same name.
     */
    private fun goSetPassword(mAccount: String?, verifyCode: String, type: String?) {
        start(
            ARouter.getInstance()
                .build("/login/SetPwdFragment")
                .withString(SetPwdFragment.EXTRA_VERIFY_CODE, verifyCode)
                .withString(SetPwdFragment.EXTRA_TYPE, type)
                .withString(SetPwdFragment.EXTRA_ACCOUNT, mAccount)
                .withString(SetPwdFragment.EXTRA_OPEN_ID, openId)
                .withString(SetPwdFragment.EXTRA_UNIONID_ID, unionId)
                .withString(SetPwdFragment.EXTRA_NICK_NAME, nickName)
                .withString(SetPwdFragment.EXTRA_FB_USER_ID, fbUserId)
                .withString(SetPwdFragment.EXTRA_GOOGLE_USER_ID, googleUserId)
                .navigation() as ISupportFragment
        )
    }

    override fun getResLayoutId(): Int {
        return R.layout.login_fragment_check_code_wrapper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any @Autowired field is read. initView and the observers rely on
        // mAccount and mType being filled in.
        ARouter.getInstance().inject(this)
        hideTitleShadow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.setBackgroundColor(Color.TRANSPARENT)
        (this.view?.findViewById<View>(R.id.v_left) as View).setBackgroundColor(Color.TRANSPARENT)
        (this.view?.findViewById<View>(R.id.v_right) as View).setBackgroundColor(Color.TRANSPARENT)
        // INVISIBLE rather than GONE, so the toolbar keeps its space and the layout below it does
        // not move when the fragment is hosted by another activity.
        if (activity !is LoginWrapperActivity) {
            toolbar?.visibility = View.INVISIBLE
        }
        initView()
        initTermsPrivacyObserver()
        initListener()
    }

    private fun initListener() {
        // Also fired from code in onEnterAnimationEnd. The login type passes a nullable short
        // phone to sendLoginOtp, while other types build GetCaptchaBody with "" as the fallback
        // and the code type from getCaptchType.
        tvSend.clickWithFilter {
            if (mType == "login") {
                captchaViewModel.sendLoginOtp(
                    mAccount.orEmpty(),
                    regionService?.getShortPhone()
                )
            } else {
                captchaViewModel.getCaptcha(
                    GetCaptchaBody(
                        mAccount.orEmpty(),
                        regionService?.getShortPhone() ?: "",
                        getCaptchType()
                    )
                )
            }
        }
    }

    private fun initTermsPrivacyObserver() {
        // Registers the terms and privacy status handling against the child fragment manager,
        // using the sign-up key.
        termsPrivacyViewModel.initTermsPrivacyStatus(
            this,
            childFragmentManager,
            "login_type_sign_up"
        )

    }

    /**
     * Shows the keyboard and sends the first code once the transition has finished.
     * initCurrentAccounts runs before the click so the view model already knows the account and
     * type. A null mType reaches it as the string "null".
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        showSoftInput(pinEntry)
        captchaViewModel.initCurrentAccounts(mAccount ?: "", mType.toString())
        tvSend.callOnClick()
    }

    private fun initView() {
        tvAccount.text = mAccount
        pinEntry.isCursorVisible = true
        pinEntry.setOnVerificationCodeChangedListener(this)
    }

    /**
     * Reads the code from pinEntry, not from the completion callback, so the retry from
     * event_login_again can reuse the same code.
     */
    private fun loginWithCode() {
        captchaViewModel.loginWithVerifiedOtp(
            mAccount.orEmpty(),
            if (needDistrict) regionService?.getShortPhone() else null,
            pinEntry.text.toString()
        )
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // Each emission is the number of seconds left. The button is disabled and shows that
        // count. For types other than login, reaching 30 or 0 schedules a state query 3 seconds
        // later, so a countdown that passes both values queries twice.
        captchaViewModel.sending.observe(viewLifecycleOwner, {
            tvSendStatus.text = getApp().getString(R.string.login_verification_code_send_success)
            updateLoadingSecond(it!!)
            if (mType != "login" && (it == 30 || it == 0)) {
                //todo 非登录才拉取验证码状态
                tvAccount.postDelayed({
                    captchaViewModel.queryCaptchaState(mAccount.orEmpty())
                }, 3000)
            }
        })

        // The countdown has ended, so the send button becomes active again.
        captchaViewModel.finished.observe(viewLifecycleOwner, { resetSendUI() })

        // Only types that onInputCompleted sends through checkCaptcha reach this handler. login,
        // offline_account and type_repeal_terms use their own requests and never arrive here.
        captchaViewModel.checkCaptchaResult.handleResultWithDialog(success = {
            updateErrorTipsVisible(false)
            val pinter = pinEntry.text.toString()
            val shortPhone = regionService?.getShortPhone() ?: ""
            when (mType) {
                "change_pwd",
                "type_captcha_register",
                "forget_pwd",
                "register" -> {
                    // The verified code becomes the proof for the password step of registration,
                    // password change or password reset.
                    mAccount?.let { goSetPassword(it, pinter, mType) }
                    hideSoftInput()
                }
                "unbind" -> {
                    // Builds the unbind body only when an account exists. The outcome arrives
                    // through unbindSuccessResult.
                    mAccount?.let { UnBindUserBody(it, shortPhone, pinter) }?.let {
                        captchaViewModel.unbindUser(it)
                    }
                    hideSoftInput()
                }
                "change_account" -> {
                    // Hands the old code and the kind of change to whoever listens on
                    // check_code_change_verify. The fragment stays on screen until
                    // EVENT_CHANGE_SUCCESS pops it.
                    val bundle = Bundle().apply {
                        putString("old_auth_code", pinEntry.text.toString())
                        putString(
                            "opera_type",
                            if (FormatUtils.isEmailEasy(mAccount)) "change_email" else "change_phone"
                        )
                    }
                    LiveEventBus.get<Bundle?>("check_code_change_verify").post(bundle)
                    hideSoftInput()
                }
                "account_logout" -> {
                    mAccount?.let { AccountLogoutBody(it, shortPhone, pinter) }?.let {
                        captchaViewModel.accountLogout(it)
                    }
                    hideSoftInput()
                }
                else -> {
                    // Leaves this screen first, then posts the result with mType as opera_type so
                    // the listener can tell which check succeeded.
                    activity?.onBackPressed()
                    val bundle = Bundle().apply {
                        putString("old_auth_code", pinEntry.text.toString())
                        putString("opera_type", mType)
                    }
                    LiveEventBus.get<Bundle?>(CaptchaViewModelKt.EVENT_CODE_CHECK_SUCCESS).post(bundle)
                    hideSoftInput()
                }
            }
        }, error = { code, message ->
            if (code == 811 || code == 816) {
                // For these two codes the input is cleared and the message is shown under the
                // field. Other codes get no extra handling in this handler.
                updateCaptchaErrorUI(message)
            }
        })

        // A successful code login closes the screen and records the result through
        // LoginStateManager.
        captchaViewModel.signInWithCodeResult.handleResultWithDialog(
            success = {
                activity?.onBackPressed()
                LoginStateManager.getInstance().setLoginResult("result_go_to_c", 0)
            },
            error = { code, msg ->
                if (code == 811) {
                    updateCaptchaErrorUI(msg)
                }
            }
        )

        // Error 858 carries a JSON payload. runCatching swallows parse failures and keeps any
        // value read before the failure. The region dialog needs both values; otherwise
        // event_login_again triggers a retry. For example, if the payload has countryCode but no
        // name, regionName stays "", so needDistrict becomes false and loginWithCode runs again
        // without the short phone.
        captchaViewModel.signInWithCodeErrorResult.observe(viewLifecycleOwner) { throwable ->

            if (throwable is ApiException) {
                when (throwable.errCode) {
                    858 -> {
                        var regionId = ""
                        var regionName = ""
                        kotlin.runCatching {
                            if (throwable.errResult is JsonObject) {
                                regionId = if ((throwable.errResult as JsonObject).has("countryCode")) {
                                    (throwable.errResult as JsonObject)["countryCode"].asString
                                } else ""

                                regionName = if ((throwable.errResult as JsonObject).has("name")) {
                                    (throwable.errResult as JsonObject)["name"].asString
                                } else ""
                            }
                        }
                        if (regionId.isNotEmpty() && regionName.isNotEmpty()) {
                            regionService?.showRegionConfirmDialog(_mActivity, regionId, regionName)
                        } else {
                            LiveEventBus.get<Boolean>("event_login_again").post(true)
                        }
                    }

                    // Treated like a wrong code: the input is cleared and the message is shown in
                    // the tip.
                    811 -> {
                        updateCaptchaErrorUI(throwable.errMsg)
                    }

                    else -> {
                        // Any other API error is shown as a toast with its error message.
                        AppUtils.makeText(getApp(), throwable.errMsg)
                    }
                }
            } else {
                AppUtils.makeText(getApp(), throwable.message)
            }
        }

        // Sending the login code has no inline error state, so every failure, from the API or
        // otherwise, becomes a toast.
        captchaViewModel.sendLoginOtpErrorResult.observe(viewLifecycleOwner) { throwable ->
            if (throwable is ApiException) {
                AppUtils.makeText(getApp(), throwable.errMsg)
            } else {
                AppUtils.makeText(getApp(), throwable.message)
            }
        }

        // After the account is closed, the app goes to the login route and broadcasts
        // account_logout so other screens can react.
        captchaViewModel.accountLogoutResult.handleResultWithDialog(success = {
            ARouter.getInstance().build("/api/goLogin").navigation()
            LiveEventBus.get<Boolean>("account_logout").post(true)
        })

        // Observed with the fragment as owner, not viewLifecycleOwner, so delivery follows the
        // fragment's lifecycle.
        captchaViewModel.unbindSuccessResult.observe(this) {
            hideSoftInput()
            showSuccessUnbindDialog()
        }

        // Posts the same bundle as the change_account branch of checkCaptchaResult, so the
        // listener receives one format from either path.
        captchaViewModel.changeUserResult.observe(this) {
            val bundle = Bundle().apply {
                putString("old_auth_code", pinEntry.text.toString())
                putString(
                    "opera_type",
                    if (FormatUtils.isEmailEasy(mAccount)) "change_email" else "change_phone"
                )
            }
            LiveEventBus.get<Bundle?>("check_code_change_verify").post(bundle)
        }

        // The change flow ends by removing this fragment from the stack.
        LiveEventBus.get<Any>(CaptchaViewModelKt.EVENT_CHANGE_SUCCESS).observe(viewLifecycleOwner, {
            pop()
        })

        // queryCaptchaStateResult
        captchaViewModel.queryCaptchaStateResult.handleResult(success = {
            if (isJsonObject(it.orEmpty())) {
                val map = it.orEmpty().toMap<Any?>()
                val statusMap = map["status"] as? kotlin.Double
                val status = statusMap?.toInt()
                val error = map["errorMsg"]?.toString()
                if (status != 0 && !error.isNullOrBlank()) {
                    updateCaptchaErrorUI(error)
                }
            }

        })

        // Posted by the 858 handler when the region data is incomplete. It retries the same code
        // without the short phone.
        LiveEventBus.get<Any>("event_login_again").observe(viewLifecycleOwner) {
            needDistrict = false
            loginWithCode()
        }

    }

    /**
     * context?.run skips the dialog when the fragment is detached. Inside run, this is the
     * Context, so pop is called through this@CheckCodeFragment.
     */
    private fun showSuccessUnbindDialog() {
        context?.run {
            if (unbindSuccDialog == null) {
                unbindSuccDialog = CustomAlertDialog.Builder(this)
                    .title(getString(R.string.common_remind))
                    .content(getString(R.string.login_unbind_succ_remind))
                    .addOkListener(getString(R.string.common_i_know_it)) {
                        unbindSuccDialog?.dismiss()
                        // The event is posted before both pops, so the unbind listener hears about
                        // the success while this fragment still exists.
                        LiveEventBus.get<String>("check_code_unbind_verify").post("check_code_unbind_verify")

                        parentFragmentManager.popBackStack()
                        this@CheckCodeFragment.pop()
                    }.build()
            }
            unbindSuccDialog?.run {
                if (!isShowing) {
                    show()
                }
            }
        }
    }

    /**
     * Clears the code, reopens the keyboard and then shows the tip. Showing the tip after the
     * clear means a change callback fired by the clear cannot leave it hidden.
     */
    private fun updateCaptchaErrorUI(error: String? = "") {
        pinEntry.setText("")
        pinEntry.showKeyBoard(this@CheckCodeFragment._mActivity)
        updateErrorTipsVisible(true, error)
    }

    private fun updateErrorTipsVisible(visible: Boolean, error: String? = "") {
        // A null error keeps the previous text, and the default "" clears it.
        error?.let { tvErrorTips.text = it }

        tvErrorTips.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Returns the send button to its enabled state after the countdown ends.
     */
    private fun resetSendUI() {
        tvSendStatus.text = getApp().getString(R.string.login_verification_code_send)
        tvSend.setTextColor(ContextCompat.getColor(applicationContext, android.R.color.white))
        tvSend.text = getApp().getString(R.string.login_get_code)
        tvSend.background = resources.getDrawable(R.drawable.login_code_send_btn_bg)
        tvSend.isEnabled = true
    }

    @SuppressLint("SetTextI18n")
    private fun updateLoadingSecond(second: Int) {
        tvSend.setTextColor(ContextCompat.getColor(applicationContext, R.color.login_brand_color))
        tvSend.background = resources.getDrawable(R.drawable.login_code_send_shape)
        tvSend.text = getApp().getString(R.string.login_retry_in_xx, second)
        tvSend.isEnabled = false
    }

    /**
     * Only offline_account and change_account map to a code type. Every other type sends null.
     */
    fun getCaptchType(): Int? {
        return when (mType) {
            "offline_account" -> 11
            "change_account" -> 6
            else -> null
        }
    }

    override fun getNavigationBgColor(): Int {
        return R.color.transparent
    }

    /**
     * A change that adds no characters, such as a deletion, hides the error tip so the user can
     * edit without seeing the stale message.
     */
    override fun onVerCodeChanged(verificationCode: CharSequence?, start: Int, before: Int, count: Int) {
        if (count <= 0) {
            updateErrorTipsVisible(false)
        }
    }

    /**
     * Hides the keyboard before any request, then routes the complete code by mType.
     */
    override fun onInputCompleted(verificationCode: CharSequence?) {

        hideSoftInput()

        when (mType) {
            "login" -> {
                // The first non-empty id wins, in the order openId, fbUserId, googleUserId, and
                // each branch sends its own fixed integer. The code is trimmed here but not in the
                // other branches.
                if (openId.isNullOrEmpty().not()) {
                    captchaViewModel.thirdPartBindAndLogin(
                        BindWithCodeBody(
                            unionId,
                            0,
                            mAccount,
                            verificationCode.toString().trim(),
                            nickName
                        )
                    )

                } else if (fbUserId.isNullOrEmpty().not()) {
                    captchaViewModel.thirdPartBindAndLogin(
                        BindWithCodeBody(
                            fbUserId,
                            4,
                            mAccount,
                            verificationCode.toString().trim(),
                            nickName
                        )
                    )

                } else if (googleUserId.isNullOrEmpty().not()) {
                    captchaViewModel.thirdPartBindAndLogin(
                        BindWithCodeBody(
                            googleUserId,
                            8,
                            mAccount,
                            verificationCode.toString().trim(),
                            nickName
                        )
                    )

                } else {
                    // With no third-party id, this is a plain code login.
                    loginWithCode()
                }
            }
            "offline_account" -> {
                // Subscribes directly instead of going through LiveData. Loading emissions are
                // filtered out, and the subscription is disposed with mScopeProvider. Success
                // closes the screen and posts the server message, 816 is shown as a wrong code,
                // and every other outcome is ignored.
                mAccount?.let {
                    captchaViewModel.offlineOtherDevice(
                        it,
                        verificationCode.toString(),
                        countryCode,
                        userId
                    )
                        .filter { !it.isLoading() }
                        .`as`(AutoDispose.autoDisposable(mScopeProvider))
                        .subscribe { response ->
                            when {
                                response.isSuccess -> {
                                    activity?.onBackPressed()
                                    LiveEventBus.get<String?>("offline_account").post(response.message)
                                }
                                response.isApiError -> {
                                    when (response.errorCode) {
                                        816 -> {
                                            updateCaptchaErrorUI(response.message)
                                        }
                                        else -> Unit
                                    }
                                }
                                else -> Unit
                            }
                        }
                }
            }
            "type_repeal_terms" -> {
                // Revokes the privacy authority using the entered code as proof. Success is
                // announced on event_repeal_terms, and API errors appear as a toast.
                mAccount?.let {
                    termsPrivacyViewModel.setTermsState(
                        TermsPrivacyBody(
                            "PrivacyAuthority",
                            "Authority",
                            0,
                            it,
                            verificationCode.toString()
                        )
                    ).filter { !it.isLoading() }
                        .`as`(AutoDispose.autoDisposable(mScopeProvider))
                        .subscribe { response ->
                            when {
                                response.isSuccess -> {
                                    LiveEventBus.get<Any?>("event_repeal_terms").post(null)
                                }
                                response.isApiError -> showToast(response.message)
                                else -> Unit
                            }
                        }
                }
            }
            else -> {
                // Every other type is checked on the server, and the checkCaptchaResult handler
                // above decides what happens next.
                captchaViewModel.checkCaptcha(
                    CheckCaptchaBody(
                        mAccount,
                        regionService?.getShortPhone(),
                        verificationCode.toString(),
                        false,
                        getCaptchType()
                    )
                )
            }
        }
    }

}
