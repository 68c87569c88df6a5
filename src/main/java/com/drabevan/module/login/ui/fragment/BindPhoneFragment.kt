/*
 * Screen where the user types an account, accepts the terms and asks for a verification code,
 * carrying the open, union, Facebook and Google identifiers it was opened with. onCreate injects
 * those identifiers and services, and onLazyInitView then builds the view wiring. Pressing the
 * button checks the input, sends a sign-up check to SignUpViewModel, and the observed result opens
 * "/login/CheckCodeFragment" with every identifier and a "login" or "register" type. Terms and
 * privacy links resolve a URL through TermsPrivacyViewModel and open it with webService. The typed
 * account is saved on pause and restored on resume, and the keyboard listener starts and stops
 * with visibility.
 */
package com.drabevan.module.login.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.app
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
import com.drabevan.module.login.viewmodel.SignUpViewModel
import com.drabevan.module.login.viewmodel.TermsPrivacyViewModel
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportHelper

/**
 * Callers reach this screen through this route path, not through the class name.
 */
@Route(path = "/login/BindAccountFragment")
class BindPhoneFragment : BaseFragment(), TextView.OnEditorActionListener {
    @Autowired(name = "/web/IWeb")
    lateinit var webService: ICommonWeb

    @Autowired(name = EXTRA_OPEN_ID)
    @JvmField
    var openId: String? = ""

    @Autowired(name = EXTRA_UNION_ID)
    @JvmField
    var unionId: String? = ""

    /**
     * These lazy lookups run once on first read and keep the result, so the first read must happen
     * after the view exists.
     */
    private val edAccount by lazy { view?.findViewById<View>(R.id.edAccount) as ClearableEditText }

    @Autowired(name = "/region/RegionService")
    @JvmField
    var regionService: IRegion? = null

    @Autowired(name = EXTRA_NICK_NAME)
    @JvmField
    var nickName: String? = ""

    @Autowired(name = EXTRA_ACCOUNT)
    @JvmField
    var account: String? = ""

    @Autowired(name = EXTRA_FB_USER_ID)
    @JvmField
    var fbUserId: String? = ""

    @Autowired(name = EXTRA_GOOGLE_USER_ID)
    @JvmField
    var googleIdToken: String? = ""

    private val tvAgree by lazy { view?.findViewById<View>(R.id.tvAgree) as TextView }
    private val cbAgree by lazy { view?.findViewById<View>(R.id.cbAgree) as AppCompatCheckBox }
    private val btnGetVerifyCode by lazy { view?.findViewById<View>(R.id.btnGetVerifyCode) as AppCompatButton }
    private val signUpTitle by lazy { view?.findViewById<View>(R.id.tvLoginTitle) as TextView }

    /**
     * Built in onLazyInitView and released in onDestroy; every other use goes through ?. so calls
     * made before it is built or after it is released do nothing.
     */
    private var skbl: SoftKeyBoardListener? = null

    private val mEditExt = EditExt()

    private val signUpViewModel: SignUpViewModel by viewModels()
    private val termsPrivacyViewModel: TermsPrivacyViewModel by activityViewModels()
    /**
     * The termsList observer opens a page only while this is non-blank and clears it afterwards,
     * so a later list update does not open the page again.
     */
    private var curTermsType: String = ""

    override fun getResLayoutId(): Int {
        return R.layout.login_fragment_bind_accout
    }

    override fun getNavigationBgColor(): Int {
        return R.color.login_login_bg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any injected field is read, so the identifiers and services are in place by
        // the time the view is wired and the lifecycle callbacks run.
        ARouter.getInstance().inject(this)
        hideTitleShadow()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initView()
        initListener()
        initGetVerifyCodeBtnStatus()
        initEditObserver()

        ClickUtils.expandClickArea(cbAgree, 80)

        skbl = SoftKeyBoardListener.Builder(activity)
            .setViewGroup(R.id.clRootValidate)
            .setBottomView(tvAgree)
            .build()

        // onResume may run before this method has built the listener, and its start call then does
        // nothing; starting here covers that order.
        if (isResumed) {
            skbl?.start()
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)

        termsPrivacyViewModel.termsList.observe(viewLifecycleOwner) { termsList ->
            if (!termsList.isNullOrEmpty() && curTermsType.isNotBlank()) {
                // The URL is chosen from the loaded list by the pending type, then handed to the
                // web service.
                termsPrivacyViewModel.getTargetUrl(curTermsType, termsList) { url ->
                    webService.goTermsOrPrivacy(_mActivity, url)
                }
                curTermsType = ""
            }
        }

        // A result whose isSignUp is 1 continues as "login"; any other value, including a null
        // result, continues as "register".
        signUpViewModel.isSignUpResult.handleResultWithDialog({
            goCheckVerifyCode(edAccount.text.toString(), if (it?.isSignUp == 1) "login" else "register")
        })

    }

    override fun onBackPressedSupport(): Boolean {
        // A non-empty openId means the screen was opened with that identifier, so leaving it posts
        // true on the "cancel_we_chat_login" event before the normal back handling.
        if (!openId.isNullOrEmpty()) {
            LiveEventBus.get("cancel_we_chat_login", Boolean::class.java).post(true)
        }

        return super.onBackPressedSupport()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        showSoftInput(edAccount)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The listener runs only while the fragment is shown and attached; any other state stops
        // it.
        if (!hidden && isAdded) {
            skbl?.start()
        } else {
            skbl?.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        skbl?.release()
        skbl = null
    }

    override fun onPause() {
        super.onPause()
        // Kept in account so onResume can put the same text back into the field.
        account = edAccount.text.toString()
        skbl?.stop()
    }

    override fun onResume() {
        super.onResume()
        edAccount.hint = app.getString(R.string.login_your_email)
        edAccount.setText(account)
        // Seeds the account stream with type 1 and the restored text, so the button state matches
        // the field without waiting for a keystroke.
        mEditExt.accountLiveData.value = Pair(1, edAccount.text.toString())
        skbl?.start()
    }

    /**
     * 生成协议字符串
     */
    private fun generateAgreeString(): SpannableString {
        val agreeTemp = app.getString(R.string.login_sign_up_agree_mi)
        val terms = app.getString(R.string.login_terms_of_use)
        val privacy = app.getString(R.string.login_privacy_policy)
        // The two link words are formatted into the template, then each span covers indexOf(word)
        // to indexOf(word) plus its length; for "Agree to Terms and Privacy", "Terms" spans 9 to
        // 14.
        val agreeStr = String.format(agreeTemp, terms, privacy)
        val fullST = SpannableString(agreeStr)

        //服务协议span
        val psTerms = fullST.toString().indexOf(terms)
        val spanTerms =
            object : MoreClickSpan(app.color(R.color.login_text_orange_99), app.color(R.color.login_text_orange_pressed)) {
                override fun onClick(widget: View) {
                    // Uses whatever terms list is loaded at click time, or an empty list if none
                    // has arrived.
                    termsPrivacyViewModel.getTargetUrl(
                        "terms_use",
                        termsPrivacyViewModel.termsList.value.orEmpty()
                    ) { termsUrl ->
                        webService.goTermsOrPrivacy(_mActivity, termsUrl)
                    }
                    hideSoftInput()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                }
            }

        fullST.setSpan(
            spanTerms,
            psTerms,
            psTerms + terms.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //隐私政策span
        val psPrivacy = fullST.toString().indexOf(privacy)
        val spanPrivacy =
            object :
                MoreClickSpan(app.color(R.color.login_text_orange_99), app.color(R.color.login_text_orange_pressed)) {
                override fun onClick(widget: View) {
                    termsPrivacyViewModel.getTargetUrl(
                        "user_privacy_agreement",
                        termsPrivacyViewModel.termsList.value.orEmpty()
                    ) { privacyUrl ->
                        webService.goTermsOrPrivacy(_mActivity, privacyUrl)
                    }
                    hideSoftInput()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                }
            }
        fullST.setSpan(
            spanPrivacy,
            psPrivacy,
            psPrivacy + privacy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return fullST
    }

    private fun getCaptcha() {
        // Only starts the sign-up check; navigation happens when the result reaches the
        // isSignUpResult observer.
        signUpViewModel.isSignUp(isSignUpBody = CheckUserSignUpBody(edAccount.text.toString()))
    }

    /**
    跳转至验证码输入界面
     */
    private fun goCheckVerifyCode(account: String, type: String) {
        // SINGLETOP launch mode is used for the next screen; extra_sign_up is read again from the
        // latest sign-up result rather than passed in.
        start(
            ARouter.getInstance().build("/login/CheckCodeFragment").withString(EXTRA_ACCOUNT, account)
                .withString("extra_type", type)
                .withString(EXTRA_OPEN_ID, openId)
                .withString(EXTRA_UNION_ID, unionId)
                .withString(EXTRA_NICK_NAME, nickName)
                .withBoolean(
                    "extra_sign_up",
                    signUpViewModel.isSignUpResult.value?.data?.isSignUp == 1
                )
                .withString(EXTRA_FB_USER_ID, fbUserId)
                .withString(EXTRA_GOOGLE_USER_ID, googleIdToken)
                .navigation() as ISupportFragment,
            ISupportFragment.SINGLETOP
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        tvAgree.highlightColor = Color.TRANSPARENT
        tvAgree.setLinkTextColor(resources.getColorStateList(R.color.login_text_orange))
        // Span clicks are handled through this touch listener, and the transparent highlight hides
        // the default press background.
        tvAgree.setOnTouchListener(ClickSpanListener())
        tvAgree.text = generateAgreeString()

        signUpTitle.text = app.getString(R.string.login_bind_email)
    }

    private fun initListener() {
        btnGetVerifyCode.clickWithFilter {
            // Invalid input or an unchecked agreement box ends the click here with no request
            // sent.
            if (!signUpViewModel.isDataValid(edAccount.text.toString(), cbAgree.isChecked)) {
                return@clickWithFilter
            }

            getCaptcha()
        }
        edAccount.setOnEditorActionListener(this)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The Next key on the account field acts like a tap on the button only when it is enabled,
        // and the action is consumed either way after hiding the keyboard.
        if (actionId == EditorInfo.IME_ACTION_NEXT && v == edAccount) {
            if (btnGetVerifyCode.isEnabled) {
                btnGetVerifyCode.callOnClick()
            }
            SupportHelper.hideSoftInput(v)
            return true
        }
        return false
    }


    //根据文本输入监听,更新[下一步的状态]
    private fun updateBtnStatus(enable: Boolean) {
        btnGetVerifyCode.isEnabled = enable
    }

    private var isAccountValidate: Boolean = false

    //初始化[getVerifyCode]{下一步}的状态更新
    private fun initGetVerifyCodeBtnStatus() {
        // The button's enabled state follows every validity value emitted, observed for the
        // fragment's lifecycle.
        mEditExt.isAccountValidateLiveData.observe(this) {
            isAccountValidate = it
            updateBtnStatus(it)
        }
    }


    private fun initEditObserver() {
// 账号(手机/邮箱) LiveData 流程处理
        mEditExt.createTextChange(edAccount).observe(this) { text ->
            mEditExt.accountLiveData.value = Pair(getAccountTypeForSingUp(), text)
        }
    }

    companion object {
        /**
         * These keys are shared by the generated injector and by the extras passed to the
         * code-check screen.
         */
        const val EXTRA_OPEN_ID = "extra_open_id"
        const val EXTRA_UNION_ID = "extra_union_id"
        const val EXTRA_NICK_NAME = "extra_nick_name"
        const val EXTRA_ACCOUNT = "extra_account"
        const val EXTRA_FB_USER_ID = "extra_fb_user_id"
        const val EXTRA_GOOGLE_USER_ID = "extra_google_user_id"
    }
}
