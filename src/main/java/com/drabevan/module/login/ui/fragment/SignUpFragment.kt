/*
 * Shows the sign-up screen, or a bind-account screen when a third-party id (openId, fbUserId or
 * googleIdToken) arrives as a route argument, and lets the user request a verification code. Route
 * arguments and services are injected in onCreate. onLazyInitView wires the views, listeners and
 * observers. onResume refills the account field and pushes its type and text into mEditExt.
 * mEditExt reports a validity flag, and that flag together with the two checkboxes decides whether
 * the submit button is enabled. A tap asks SignUpViewModel whether the account already exists; the
 * result either shows a toast or opens CheckCodeFragment with every argument forwarded.
 */
package com.drabevan.module.login.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.arms.utils.color
import com.drabevan.common.service.region.IRegion
import com.drabevan.common.service.web.ICommonWeb
import com.drabevan.commonui.ClearableEditText
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.ClickSpanListener
import com.drabevan.external.utils.ClickUtils
import com.drabevan.external.utils.MoreClickSpan
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.login.R
import com.drabevan.module.login.model.entity.body.CheckUserSignUpBody
import com.drabevan.module.login.utils.EditExt
import com.drabevan.module.login.utils.SoftKeyBoardListener
import com.drabevan.module.login.utils.getAccountTypeForSingUp
import com.drabevan.module.login.viewmodel.CaptchaViewModelKt
import com.drabevan.module.login.viewmodel.SignUpViewModel
import com.drabevan.module.login.viewmodel.TermsPrivacyViewModel
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportHelper
import org.jetbrains.anko.textColor

/**
 * Registered under this route path so ARouter can build it and inject its fields; the class also
 * handles the keyboard action on the account field.
 */
@Route(path = "/login/SignUpFragment")
class SignUpFragment : BaseFragment(), TextView.OnEditorActionListener {

    /**
     * Created in onLazyInitView and released in onDestroy, so every call uses a safe call to cover
     * the time before creation and after release.
     */
    private var skbl: SoftKeyBoardListener? = null
    /**
     * Each view below is looked up once, on first access, from the fragment's root view; touching
     * one before the view exists makes the cast of null throw.
     */
    private val edAccount: ClearableEditText by lazy {
        view?.findViewById<View>(R.id.edAccount) as ClearableEditText
    }
    private val tvAgree: TextView by lazy {
        view?.findViewById<View>(R.id.tvAgree) as TextView
    }
    private val tvPhonePrefixHint: TextView by lazy {
        view?.findViewById<View>(R.id.tvPhonePrefixHint) as TextView
    }
    private val tvAgreeMarketing: TextView by lazy {
        view?.findViewById<View>(R.id.tvAgreeMarketing) as TextView
    }
    private val cbAgree: AppCompatCheckBox by lazy {
        view?.findViewById<View>(R.id.cbAgree) as AppCompatCheckBox
    }
    private val cbAgreeMarketing: AppCompatCheckBox by lazy {
        view?.findViewById<View>(R.id.cbAgreeMarketing) as AppCompatCheckBox
    }
    private val btnGetVerifyCode: AppCompatButton by lazy {
        view?.findViewById<View>(R.id.btnGetVerifyCode) as AppCompatButton
    }
    private val signUpTitle: TextView by lazy {
        view?.findViewById<View>(R.id.signUpTitle) as TextView
    }

    /**
     * Argument keys shared with CheckCodeFragment; goCheckVerifyCode forwards the same values
     * under these keys.
     */
    companion object {
        const val EXTRA_ACCOUNT = "extra_account"
        const val EXTRA_OPEN_ID = "extra_open_id"
        const val EXTRA_UNION_ID = "extra_union_id"
        const val EXTRA_NICK_NAME = "extra_nick_name"
        const val EXTRA_FB_USER_ID = "extra_fb_user_id"
        const val EXTRA_GOOGLE_USER_ID = "extra_google_user_id"
    }

    /**
     * Filled by injection in onCreate and may stay null, so each use goes through a safe call.
     */
    @JvmField
    @Autowired(name = "/region/RegionService")
    var regionService: IRegion? = null

    /**
     * Assigned by injection in onCreate; reading it before then throws.
     */
    @Autowired(name = "/web/IWeb")
    lateinit var webService: ICommonWeb

    /**
     * A non-empty openId, fbUserId or googleIdToken switches the screen into bind-account mode
     * (see isBindAccount). Injection replaces the empty defaults with null when an argument is
     * absent.
     */
    @JvmField
    @Autowired(name = EXTRA_OPEN_ID)
    var openId: String? = ""

    @JvmField
    @Autowired(name = EXTRA_UNION_ID)
    var unionId: String? = ""

    @JvmField
    @Autowired(name = EXTRA_NICK_NAME)
    var nickName: String? = ""

    /**
     * Prefills the account field on each resume; onPause writes the typed text back, so it
     * survives leaving and returning to the screen.
     */
    @JvmField
    @Autowired(name = EXTRA_ACCOUNT)
    var account: String? = ""

    @JvmField
    @Autowired(name = EXTRA_FB_USER_ID)
    var fbUserId: String? = ""

    @JvmField
    @Autowired(name = EXTRA_GOOGLE_USER_ID)
    var googleIdToken: String? = ""

    /**
     * Receives (account type, text) pairs on accountLiveData and emits a Boolean on
     * isAccountValidateLiveData, which feeds isAccountValidate.
     */
    private var mEditExt = EditExt()
    private val signUpViewModel: SignUpViewModel by viewModels()
    /**
     * Scoped to the host activity, so a terms list loaded elsewhere is reused here.
     */
    private val termsPrivacyViewModel: TermsPrivacyViewModel by activityViewModels()
    /**
     * Terms type waiting for the terms list to arrive; the termsList observer opens that page and
     * then resets this to empty.
     */
    private var curTermsType: String = ""
    /**
     * Last validity reported by mEditExt; it is false until the first report, so the button starts
     * disabled.
     */
    private var isAccountValidate = false

    override fun getResLayoutId(): Int {
        return R.layout.fragment_sign_up
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first, because initToolbar, initView and onResume all read the
        // route arguments through isBindAccount.
        ARouter.getInstance().inject(this)
        hideTitleShadow()
    }

    override fun getNavigationBgColor(): Int {
        return R.color.app_color_background
    }

    override fun initToolbar() {
        super.initToolbar()
        // In bind mode the country selector is hidden but keeps its space. Otherwise it gets a
        // tinted arrow icon sized from length_16 and opens the country list when tapped.
        tvToolbarRight?.run {
            when {
                isBindAccount() -> {
                    setVisibility(View.INVISIBLE)
                }
                else -> {
                    setVisibility(View.VISIBLE)
                    val drawable =
                        AppUtils.getDrawablebyResource(_mActivity, R.drawable.app_ic_back_arrow)!!
                    drawable.setTint(getApp().color(R.color.app_color_toolbar_text))
                    val drawSize: Int = this.resources.getDimension(R.dimen.length_16).toInt()
                    drawable.setBounds(0, 0, drawSize, drawSize)
                    setCompoundDrawables(drawable, null, null, null)
                    compoundDrawablePadding = resources.getDimension(R.dimen.length_4).toInt()
                    // 手动点击国家的时候触发国家列表页
                    clickWithFilter {
                        regionService?.goChangeCountry()
                    }
                    textColor = getApp().color(R.color.app_color_toolbar_text)
                }
            }
        }
        // Bound to the view lifecycle, so the label follows the current country name and the
        // observer is removed with the view.
        regionService?.curCountryName?.observe(viewLifecycleOwner) {
            tvToolbarRight?.run {
                this.text = it
                this.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    this.resources.getDimension(R.dimen.length_12)
                )
                this.setPadding(
                    this.paddingLeft,
                    this.paddingTop,
                    this.resources.getDimension(R.dimen.length_24).toInt(),
                    this.paddingBottom
                )
            }
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The keyboard opens only after the enter animation finishes.
        showSoftInput(edAccount)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        toolbar?.setBackgroundColor(Color.TRANSPARENT)
        (view?.findViewById<View>(R.id.rv_content) as View).setBackgroundColor(Color.TRANSPARENT)
        (view?.findViewById<View>(R.id.rv_check) as View).setBackgroundColor(Color.TRANSPARENT)
        initView()
        initListener()
        initGetVerifyCodeBtnStatus()
        initEditObserver()
        // Enlarges the agreement checkbox's touch area by the given amount.
        ClickUtils.expandClickArea(cbAgree, 80)
        // Watches keyboard visibility inside cl_content, with tvAgree as the bottom view. It
        // starts here only if the fragment is already resumed, because onResume may have run
        // before this listener existed.
        skbl = SoftKeyBoardListener.Builder(activity)
            .setViewGroup(R.id.cl_content)
            .setBottomView(tvAgree)
            .build()

        if (isResumed) {
            skbl?.start()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The listener runs only while the fragment is shown and attached; hiding or detaching
        // stops it.
        if (!hidden && isAdded) {
            skbl?.start()
        } else {
            skbl?.stop()
        }
    }

    /**
     * Formats the privacy and terms labels into the agreement template, finds each label with
     * indexOf, and makes that range a clickable span. Both labels must appear in the formatted
     * text, because indexOf returns -1 otherwise and setSpan rejects a negative start.
     */
    private fun generateAgreeString(): SpannableString {
        val agreeFormat = getApp().getString(R.string.app_sign_up_agreement)
        val privacyString = getApp().getString(R.string.app_privacy)
        val termsString = getApp().getString(R.string.app_terms)
        val text = String.format(agreeFormat, privacyString, termsString)
        val spanString = SpannableString(text)
        val privacyStartIndex = spanString.toString().indexOf(privacyString)
        val termsStartIndex = spanString.toString().indexOf(termsString)

        spanString.setSpan(object : MoreClickSpan(
            getApp().color(R.color.app_color_text),
            getApp().color(R.color.app_color_link)
        ) {
            override fun onClick(widget: View) {
                // Looks up the privacy page in whatever terms list is loaded now, or in an empty
                // list if none is loaded yet, and opens it; the keyboard is hidden either way.
                termsPrivacyViewModel.getTargetUrl("user_privacy_agreement", termsPrivacyViewModel.termsList.value ?: emptyList()) {
                    webService.goTermsOrPrivacy(_mActivity, it)
                }
                hideSoftInput()
            }

            // Only delegates to MoreClickSpan's drawing.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
            }
        }, privacyStartIndex, privacyStartIndex + privacyString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spanString.setSpan(object : MoreClickSpan(
            getApp().color(R.color.app_color_text),
            getApp().color(R.color.app_color_link)
        ) {
            override fun onClick(widget: View) {
                // Works like the privacy link, but looks up the terms-of-use key.
                termsPrivacyViewModel.getTargetUrl("terms_use", termsPrivacyViewModel.termsList.value ?: emptyList()) {
                    webService.goTermsOrPrivacy(_mActivity, it)
                }
                hideSoftInput()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
            }
        }, termsStartIndex, termsStartIndex + termsString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // Ignores empty lists and the case where no terms type is pending. After the pending page
        // opens, the type is cleared so later list updates do not reopen it.
        termsPrivacyViewModel.termsList.observe(viewLifecycleOwner) { termsList ->
            if (termsList.isNullOrEmpty()) return@observe
            if (curTermsType.isBlank()) return@observe
            termsPrivacyViewModel.getTargetUrl(curTermsType, termsList) {
                webService.goTermsOrPrivacy(_mActivity, it)
            }
            curTermsType = ""
        }
        // An isSignUp of 1 means the account already exists. In bind mode both outcomes go on to
        // code entry: an existing account as "login", a new one as "register". In sign-up mode an
        // existing account only gets a toast.
        signUpViewModel.isSignUpResult.handleResultWithDialog({
            if (isBindAccount()) {
                goCheckVerifyCode(
                    edAccount.text.toString(),
                    if (it?.isSignUp?.toInt() == 1) "login" else "register"
                )
            } else {
                if (it?.isSignUp?.toInt() == 1) {
                    Toast.makeText(
                        requireActivity(),
                        getApp().getString(R.string.app_account_existed),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    goCheckVerifyCode(edAccount.text.toString(), "register")
                }
            }
        })
    }

    /**
     * Opens CheckCodeFragment with request code 1. It forwards the account, the code type, the
     * third-party ids, and whether the last existence check found the account.
     */
    private fun goCheckVerifyCode(account: String, verifyCodeType: String) {
        start(
            ARouter.getInstance().build("/login/CheckCodeFragment")
                .withString(EXTRA_ACCOUNT, account)
                .withString("extra_type", verifyCodeType)
                .withString(EXTRA_OPEN_ID, openId)
                .withString(EXTRA_UNION_ID, unionId)
                .withString(EXTRA_NICK_NAME, nickName)
                .withBoolean(
                    "extra_sign_up",
                    signUpViewModel.isSignUpResult.value?.data?.isSignUp?.toInt() == 1
                )
                .withString(EXTRA_FB_USER_ID, fbUserId)
                .withString(EXTRA_GOOGLE_USER_ID, googleIdToken)
                .navigation() as ISupportFragment, 1
        )
        // Broadcasts the marketing checkbox state on the register-success event.
        LiveEventBus.get<Boolean>(CaptchaViewModelKt.EVENT_REGISTER_SUCCESS).post(cbAgreeMarketing.isChecked)
    }

    private fun getCaptcha() {
        // Starts only the existence check; its result arrives through isSignUpResult in
        // initObserver.
        val signUpBody = CheckUserSignUpBody(edAccount.text.toString())
        signUpViewModel.isSignUp(signUpBody)
    }

    private fun initEditObserver() {
        // Each text change pushes a new (type, text) pair: bind mode always uses type 17, and
        // sign-up mode uses getAccountTypeForSingUp(). The fragment itself is the lifecycle owner.
        mEditExt.createTextChange(edAccount).observe(this) {
            mEditExt.accountLiveData.setValue(
                Pair(if (isBindAccount()) 17 else getAccountTypeForSingUp(), it)
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // A transparent highlight removes the tap highlight color on the links, and
        // ClickSpanListener routes touches to the spans.
        tvAgree.highlightColor = Color.TRANSPARENT
        tvAgree.setLinkTextColor(resources.getColorStateList(R.color.app_color_link_selector))
        tvAgree.setOnTouchListener(ClickSpanListener())
        tvAgree.text = generateAgreeString()

        if (isBindAccount()) {
            signUpTitle.text = getApp().getString(R.string.app_bind_account_title)
        } else {
            signUpTitle.text = getApp().getString(R.string.app_sign_up_title)
        }

        // The marketing consent checkbox and its label show only in sign-up mode.
        cbAgreeMarketing.visibility =
            if (!isBindAccount()) View.VISIBLE else View.GONE

        tvAgreeMarketing.visibility =
            if (!isBindAccount()) View.VISIBLE else View.GONE

        // Sets the button's initial state from the current flag and checkboxes.
        updateSubmitButtonState()
    }

    private fun initGetVerifyCodeBtnStatus() {
        // Each validity report recomputes the button state.
        mEditExt.isAccountValidateLiveData.observe(this) {
            isAccountValidate = it
            updateSubmitButtonState()
        }
    }

    private fun initListener() {
        btnGetVerifyCode.clickWithFilter {
            // Goes on only if the view model accepts the text and the agreement box; in sign-up
            // mode the marketing box must also be ticked. For example, a valid address with both
            // boxes ticked proceeds, while the same address with the marketing box clear returns
            // silently.
            if (signUpViewModel.isDataValid(
                    edAccount.text.toString(),
                    cbAgree.isChecked
                )
            ) {
                // 当点击注册的并且没有勾选营销协议时，需要勾选才能注册
                if (!(isBindAccount() || cbAgreeMarketing.isChecked)) {
                    return@clickWithFilter
                }
                getCaptcha()
            }
        }

        // Toggling either checkbox re-evaluates the button at once.
        cbAgree.setOnCheckedChangeListener { _, _ ->
            updateSubmitButtonState()
        }

        cbAgreeMarketing.setOnCheckedChangeListener { _, _ ->
            updateSubmitButtonState()
        }

        // Routes the keyboard's action key to onEditorAction.
        edAccount.setOnEditorActionListener(this)
    }

    private fun isBindAccount(): Boolean {
        // True when any third-party id is non-empty. For example, an empty openId with a
        // googleIdToken set still means bind mode.
        return !this.openId.isNullOrEmpty() || !TextUtils.isEmpty(fbUserId) || !TextUtils.isEmpty(googleIdToken)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // A missing region service counts as a non-China server, which selects the email hint.
        val isChinaServer = regionService?.isChinaServer() == true
        edAccount.setHint(
            getApp().getString(
                if (isChinaServer) {
                    R.string.app_prefix_phone_number_address
                } else {
                    R.string.app_email_address
                }
            )
        )
        // Restores the account saved in onPause or passed as a route argument.
        edAccount.setText(account)

        // The phone prefix hint shows only on the China server in sign-up mode.
        tvPhonePrefixHint.visibility = when {
            !isChinaServer -> View.GONE
            isBindAccount() -> View.GONE
            else -> View.VISIBLE
        }

        // Pushes the current type and text explicitly, so validity is recomputed on every resume.
        mEditExt.accountLiveData.setValue(
            Pair(
                if (isBindAccount()) {
                    17
                } else {
                    getAccountTypeForSingUp()
                }, edAccount.text.toString()
            )
        )
        updateSubmitButtonState()

        // Pairs with the stop call in onPause.
        skbl?.start()
    }

    override fun onPause() {
        super.onPause()
        // Saves the typed text so the next onResume puts it back.
        account = edAccount.text.toString()
        skbl?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference after release makes later safe calls no-ops.
        skbl?.release()
        skbl = null
    }

    override fun onBackPressedSupport(): Boolean {
        // In bind mode, going back posts true on cancel_we_chat_login before the normal back
        // handling.
        if (isBindAccount()) {
            LiveEventBus.get("cancel_we_chat_login", Boolean::class.java)
                .post(true)
        }
        return super.onBackPressedSupport()
    }

    private fun updateSubmitButtonState() {
        btnGetVerifyCode.isEnabled = isSubmitReady()
    }

    /**
     * All three must hold: a valid account, the agreement ticked, and the marketing box ticked
     * unless in bind mode. For example, bind mode with a valid account and cbAgree ticked is ready
     * even with the marketing box clear.
     */
    private fun isSubmitReady(): Boolean {
        val agreeMarketingChecked = isBindAccount() || cbAgreeMarketing.isChecked
        return isAccountValidate &&
                cbAgree.isChecked && agreeMarketingChecked
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The Next action on the account field submits only when the button is enabled, then hides
        // the keyboard and consumes the event; any other action falls through.
        if (actionId == EditorInfo.IME_ACTION_NEXT && v == edAccount) {
            if (btnGetVerifyCode.isEnabled) {
                btnGetVerifyCode.callOnClick()
            }
            SupportHelper.hideSoftInput(v)
            return true
        }
        return false
    }
}
