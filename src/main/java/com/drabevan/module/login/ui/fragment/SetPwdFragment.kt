/*
 * Lets the user create a new password, either to change or reset it (change_pwd, forget_pwd) or to
 * register (register, type_captcha_register), with the mode taken from routed arguments. ARouter
 * fills the argument fields in onCreate. onLazyInitView then sets hints and wires listeners that
 * push both entries into SetPwdViewModel and rate strength as the user types. Confirm validates
 * the pair, hashes it and calls setPwd or signUp depending on the mode. initObserver reacts to the
 * view model's results by navigating, binding a third-party account or reporting to
 * LoginStateManager, and mirrors the shared visibility flags onto both fields.
 */
package com.drabevan.module.login.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.common.service.region.IRegion
import com.drabevan.commonui.ClearableEditText
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.isPasswordFormatValid
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.login.LoginStateManager
import com.drabevan.module.login.R
import com.drabevan.module.login.model.entity.body.NewPwdBody
import com.drabevan.module.login.model.entity.body.SignInWithWeChatBody
import com.drabevan.module.login.model.entity.body.SignUpBody
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.ui.activity.LoginWrapperActivity
import com.drabevan.module.login.utils.EditExt
import com.drabevan.module.login.utils.RegisterEventHelper
import com.drabevan.module.login.viewmodel.SetPwdViewModel

@Route(path = "/login/SetPwdFragment")
class SetPwdFragment : BaseFragment(), TextView.OnEditorActionListener {

    /**
     * Argument keys read by the injector, which repeats these same strings as literals, so a
     * changed value has to be changed there as well.
     */
    companion object {
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_OPEN_ID = "extra_open_id"
        const val EXTRA_UNIONID_ID = "extra_union_id"
        const val EXTRA_NICK_NAME = "extra_nick_name"
        const val EXTRA_FB_USER_ID = "extra_fb_user_id"
        const val EXTRA_GOOGLE_USER_ID = "extra_google_user_id"
        const val AGREE_TERMS_PRIVACY = 1
        const val NOT_AGREE_TERMS_PRIVACY = 0

        const val EXTRA_VERIFY_CODE = "extra_verify_code"
        const val EXTRA_ACCOUNT = "extra_account"
    }


    /**
     * Turns each field's text changes into an observable stream, subscribed to in initListener.
     */
    private var mEditExt: EditExt = EditExt()

    /**
     * Each view lookup runs once on first access and is then cached. The first access must come
     * after the view exists, because a null view is cast to a non-null type and throws.
     */
    private val ivEyeNew by lazy {
        view?.findViewById<View>(R.id.iv_eye_new) as ImageView
    }
    private val ivEyeAgain by lazy {
        view?.findViewById<View>(R.id.iv_eye_again) as ImageView
    }
    private val edNewPwd by lazy {
        view?.findViewById<View>(R.id.ed_new_pwd) as ClearableEditText
    }
    private val edNewPwdAgain by lazy {
        view?.findViewById<View>(R.id.ed_new_pwd_again) as ClearableEditText
    }

    private val btnConfirm by lazy {
        view?.findViewById<View>(R.id.btn_confirm) as AppCompatButton
    }

    private val tvPwdTipWeak by lazy {
        view?.findViewById<View>(R.id.tv_pwd_tip_weak) as TextView
    }

    private val tvPwdTipMiddle by lazy {
        view?.findViewById<View>(R.id.tv_pwd_tip_middle) as TextView
    }
    private val tvPwdTipHigh by lazy {
        view?.findViewById<View>(R.id.tv_pwd_tip_high) as TextView
    }

    /**
     * Filled by the injector through a route lookup and used only for getShortPhone when building
     * request bodies. A null service sends a null short phone.
     */
    @Autowired(name = "/region/RegionService")
    @JvmField
    var regionService: IRegion? = null

    /**
     * Selects the flow everywhere below. The injector overwrites the empty default with null when
     * the argument is absent, and then no branch in confirm or initHint matches.
     */
    @Autowired(name = EXTRA_TYPE)
    @JvmField
    var curActionType: String? = ""

    /**
     * Set only when the argument is present. confirm and the result handlers read it, so a missing
     * account makes them throw an uninitialized-property error.
     */
    @Autowired(name = EXTRA_ACCOUNT)
    lateinit var mAccount: String

    /**
     * 密码重置、以及注册 都需要创建新密码
     */
    private var mNewPwd: String? = null

    /**
     * Follows the same rule as mAccount: it stays uninitialized unless extra_verify_code is
     * supplied.
     */
    @Autowired(name = EXTRA_VERIFY_CODE)
    lateinit var verifyCode: String

    /**
     * This id and the fbUserId and googleUserId ids below decide which account, if any, is bound
     * after sign-up. An empty or null value skips that provider.
     */
    @Autowired(name = EXTRA_OPEN_ID)
    @JvmField
    var openId: String? = ""

    @Autowired(name = EXTRA_UNIONID_ID)
    @JvmField
    var unionId: String? = ""

    @Autowired(name = EXTRA_NICK_NAME)
    @JvmField
    var nickName: String? = ""

    @Autowired(name = EXTRA_FB_USER_ID)
    @JvmField
    var fbUserId: String? = ""

    @Autowired(name = EXTRA_GOOGLE_USER_ID)
    @JvmField
    var googleUserId: String? = ""

    /**
     * Scoped to this fragment; it holds both entries, the visibility flags and the request results
     * observed below.
     */
    private val setPwdViewModel by viewModels<SetPwdViewModel>()

    override fun getNavigationBgColor(): Int {
        return R.color.login_color_transparent
    }

    override fun getResLayoutId(): Int {
        return R.layout.login_fragment_set_pwd
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onLazyInitView, which reads curActionType to choose the hints.
        ARouter.getInstance().inject(this)
        hideTitleShadow()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        toolbar?.setBackgroundColor(Color.TRANSPARENT)
        (view?.findViewById<View>(R.id.ll_pwd) as View).setBackgroundColor(Color.TRANSPARENT)
        (view?.findViewById<View>(R.id.ll_pwd_again) as View).setBackgroundColor(Color.TRANSPARENT)
        // Hints depend on the injected mode. The confirm button starts disabled until the view
        // model's isConfirmEnable emits.
        initHint(curActionType)
        initListener()
        updateConfirmUI(false)
    }


    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The keyboard opens only after the enter animation ends, aimed at the first field.
        showSoftInput(edNewPwd)
    }

    private fun initListener() {
        // Every change to the first field updates the view model and the strength tips. The second
        // field only updates the view model.
        mEditExt.createTextChange(edNewPwd, false).observe(this) {
            setPwdViewModel.newPassword.value = it
            checkPwdStrongState(it)
        }
        mEditExt.createTextChange(edNewPwdAgain, false).observe(this) {
            setPwdViewModel.newPasswordAgain.value = it
        }
        btnConfirm.clickWithFilter {
            confirm()
        }

        // Each eye icon sets both flags to the opposite of its own field's flag, so the two fields
        // always show or hide together. The observers in initObserver then apply the change to the
        // views.
        ivEyeNew.clickWithFilter {
            val bFlag = (setPwdViewModel.isCanSeeNewPwd.value?:false)
            setPwdViewModel.isCanSeeNewPwd.value = !bFlag
            setPwdViewModel.isCanSeeAgainNewPwd.value =!bFlag
        }
        ivEyeAgain.clickWithFilter {
            val bFlag = setPwdViewModel.isCanSeeAgainNewPwd.value?:false
            setPwdViewModel.isCanSeeAgainNewPwd.value = !bFlag
            setPwdViewModel.isCanSeeNewPwd.value = !bFlag
        }

        edNewPwdAgain.setOnEditorActionListener(this)

    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The keyboard's next action on the second field acts as a confirm tap. Any other action
        // or field returns false, so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_NEXT && v == edNewPwdAgain) {
            btnConfirm.callOnClick()
            return true
        }
        return false
    }

    private fun confirm() {
        if (isPwdValidate()) {
            // Only the lowercase MD5 hex digest of the second entry is sent. By this point both
            // entries are equal after trimming.
            val md5NewPwd = AppUtils.getMD5(edNewPwdAgain.text.toString()).lowercase()

            // Both request bodies take account, short phone, hash and verification code in that
            // order. A null or unknown mode sends nothing.
            when (curActionType) {
                "change_pwd",
                "forget_pwd" -> {
                    setPwdViewModel.setPwd(
                        NewPwdBody(
                            mAccount,
                            regionService?.getShortPhone(),
                            md5NewPwd,
                            verifyCode
                        )
                    )
                }
                "type_captcha_register",
                "register" -> {
                    setPwdViewModel.signUp(
                        SignUpBody(
                            mAccount,
                            regionService?.getShortPhone(),
                            md5NewPwd,
                            verifyCode
                        )
                    )
                }
            }

            // The keyboard is hidden after every valid confirm, even when the mode matched no
            // branch.
            hideSoftInput()
        }
    }

    /**
     * Rates the password strength and enables the weak, middle or high tip.
     * length: 1-4 -> 5, 5-7 -> 10, >=8 -> 25
     * digits: one -> 10, more -> 20
     * letters: only upper or only lower case -> 10, both -> 20
     * other characters: one -> 10, more -> 25
     * total: 0-49 weak, 50-69 middle, >=70 high
     */
    private fun checkPwdStrongState(pwd: String) {
        // Example: "Abc12345" scores 25 for length, 20 for five digits, 20 for both cases and 0
        // for others, giving 65, which is middle. "Abc123!@" scores 25+20+20+25 = 90, which is
        // high.
        var level: Int = 0
        val len = pwd.length
        //step 1, 1-4, 5-7, >=8
        when {
            (len in 1..4) -> level += 5
            (len in 5..7) -> level += 10
            (len >= 8) -> level += 25
        }
        // Each pattern is tried on a single character, so each one tests for one ASCII digit,
        // uppercase letter or lowercase letter. Non-ASCII letters, spaces and symbols all count as
        // other characters.
        val pNum = "^[0-9]+$".toRegex()
        val pUpper = "^[A-Z]+\$".toRegex()
        val pLower = "^[a-z]+\$".toRegex()


        var counterNum = 0
        var counterUpper = 0
        var counterLower = 0
        var counterChar = 0
        pwd.forEach {
            // The first matching branch wins, so each character adds to exactly one counter. The
            // last condition holds whenever the first three fail.
            when {
                pNum.matches(it.toString()) -> counterNum++
                pUpper.matches(it.toString()) -> counterUpper++
                pLower.matches(it.toString()) -> counterLower++
                !pNum.matches(it.toString())
                        && !pLower.matches(it.toString())
                        && !pUpper.matches(it.toString()) -> counterChar++
            }
        }

        with(counterNum) {
            when {
                this == 0 -> {}
                this == 1 -> level += 10
                this > 1 -> level += 20
            }
        }
        // One letter case present adds 10, both cases add 20, and no letters add nothing.
        with(counterLower) {
            when {
                (counterUpper == 0 && this > 0) -> level += 10
                (counterUpper > 0 && this == 0) -> level += 10
                counterUpper > 0 && this > 0 -> level += 20
                else -> {}
            }
        }
        with(counterChar) {
            when {
                this == 0 -> {
                }
                this == 1 -> level += 10
                this > 1 -> level += 25
            }
        }

        when {
            // Exactly one tip is enabled at a time. Scores of 70 or more fall to the else branch.
            level in 0..49 -> {
                tvPwdTipWeak.isEnabled = true
                tvPwdTipMiddle.isEnabled = false
                tvPwdTipHigh.isEnabled = false
            }

            level in 50..69 -> {
                tvPwdTipWeak.isEnabled = false
                tvPwdTipMiddle.isEnabled = true
                tvPwdTipHigh.isEnabled = false
            }

            else -> {
                tvPwdTipWeak.isEnabled = false
                tvPwdTipMiddle.isEnabled = false
                tvPwdTipHigh.isEnabled = true
            }
        }
        // An empty password scores 0 and ends on the weak tip.
        if(level == 0 && pwd.isEmpty()) {
            tvPwdTipWeak.isEnabled = true
            tvPwdTipMiddle.isEnabled = false
            tvPwdTipHigh.isEnabled = false
        }
    }


    /**
     * An unknown or null mode leaves whatever hints the layout sets.
     */
    private fun initHint(actionType: String?) {
        Logs.d("current set pwd type $actionType")
        when (actionType) {
            "change_pwd",
            "forget_pwd" -> {
                edNewPwd.hint = getApp().getString(R.string.re_download_top)
                edNewPwdAgain.hint = getApp().getString(R.string.re_enter_new_password)
            }

            "type_captcha_register",
            "register" -> {
                edNewPwd.hint = getApp().getString(R.string.create_new_password)
                edNewPwdAgain.hint = getApp().getString(R.string.enter_password)
            }
        }
    }

    /**
     * Both entries are trimmed before any check. An empty entry fails silently, while a mismatch
     * or a format rejected by isPasswordFormatValid shows a toast. mNewPwd receives the trimmed
     * second entry even when validation fails.
     */
    private fun isPwdValidate(): Boolean {
        val newPassword = edNewPwd.text.toString().trim()
        val newPasswordAgain = edNewPwdAgain.text.toString().trim()
        mNewPwd = newPasswordAgain
        if (newPassword.isEmpty() || newPasswordAgain.isEmpty()) {
            return false
        } else {
            if (newPassword != newPasswordAgain) {
                val string = getApp().getString(R.string.re_enter_new_password_error)
                Toast.makeText(requireActivity(), string, Toast.LENGTH_SHORT).show()
                return false
            } else {
                if (!isPasswordFormatValid(newPassword) || !isPasswordFormatValid(newPasswordAgain)) {
                    val string = getApp().getString(R.string.password_invalid)
                    Toast.makeText(requireActivity(), string, Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        return true
    }


    private fun updateConfirmUI(isValid: Boolean) {
        btnConfirm.isEnabled = isValid
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // The button's enabled state comes only from the view model's isConfirmEnable, whose rule
        // lives there.
        setPwdViewModel.isConfirmEnable.observe(this) {
            updateConfirmUI(it)
        }
        // On success a toast is shown, then change_pwd restarts at the login route and other modes
        // leave this screen. On failure, only a non-blank message is shown.
        setPwdViewModel.setPwdResult.handleResultWithDialog({
            Toast.makeText(
                requireActivity(),
                getApp().getString(R.string.reset_password_success),
                Toast.LENGTH_SHORT
            )
                .show()
            if (TextUtils.equals(
                    curActionType,
                    "change_pwd"
                )
            ) {
                // CLEAR_TASK takes effect only together with NEW_TASK, which is added next, so the
                // existing task is cleared before the login route starts.
                val build =
                    ARouter.getInstance().build("/api/goLogin")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                build.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
            } else {
                // Inside LoginWrapperActivity the stack is popped back to
                // LoginWithViewPagerFragment, which stays on screen; any other host activity is
                // finished.
                if (activity is LoginWrapperActivity) {
                    popTo(LoginWithViewPagerFragment::class.java, false)
                } else {
                    getActivity()?.finish()
                }
            }
        }, { errCode, errMsg ->
            if (errMsg?.isNotBlank() == true) {
                Toast.makeText(requireActivity(), errMsg, Toast.LENGTH_SHORT).show()
            }

        })

        // The returned result is stamped with the account, and the registration time is recorded
        // before any binding. At most one third-party account is bound, checking WeChat, then
        // Facebook, then Google, and "go_main" with code 0 is reported either way. Errors report
        // the message, or an empty string, with the error code.
        setPwdViewModel.signUpResult.handleResultWithDialog({
            it?.account = mAccount
            RegisterEventHelper.saveRegisterEvent(
                it?.userId,
                System.currentTimeMillis()
            )
            when {
                !TextUtils.isEmpty(openId) -> //wx
                {
                    setPwdViewModel.bindThirdPart(
                        SignInWithWeChatBody(
                            openId ?: "",
                            0,
                            unionId,
                            null,
                            nickName
                        )
                    )
                }

                !TextUtils.isEmpty(fbUserId) -> //facebook
                {
                    setPwdViewModel.bindThirdPart(
                        SignInWithWeChatBody(
                            null,
                            4,
                            fbUserId ?: "",
                            null,
                            nickName
                        )
                    )
                }

                !TextUtils.isEmpty(googleUserId) -> //google
                {
                    setPwdViewModel.bindThirdPart(
                        SignInWithWeChatBody(
                            null,
                            8,
                            googleUserId ?: "",
                            null,
                            nickName
                        )
                    )
                }

            }

            LoginStateManager.getInstance().setLoginResult("go_main", 0)

        }, { errCode, errMsg ->
            LoginStateManager.getInstance().setLoginResult(errMsg ?: "", errCode)
        })

        // Handled the same way as sign-up, but only WeChat and Facebook ids are checked and no
        // registration event is saved.
        setPwdViewModel.signInWithPwdResult.handleResultWithDialog({
            it?.account = mAccount
            if (!TextUtils.isEmpty(openId)) { //wx

                setPwdViewModel.bindThirdPart(
                    SignInWithWeChatBody(
                        openId ?: "",
                        0,
                        unionId, null, nickName
                    )
                )
            } else if (!TextUtils.isEmpty(fbUserId)) { //facebook
                setPwdViewModel.bindThirdPart(
                    SignInWithWeChatBody(
                        fbUserId ?: "",
                        4, null, null, nickName
                    )
                )
            }
            LoginStateManager.getInstance().setLoginResult("go_main", 0)

        }, { errCode, errMsg ->
            LoginStateManager.getInstance().setLoginResult(errMsg ?: "", errCode)
        })


        // These observers apply the shared flags, so a tap on either eye icon updates both fields.
        setPwdViewModel.isCanSeeNewPwd.observe(this) {
            switchPwdStatus(ivEyeNew, edNewPwd, it)
        }

        setPwdViewModel.isCanSeeAgainNewPwd.observe(this) {
            switchPwdStatus(ivEyeAgain, edNewPwdAgain, it)
        }
    }


    /**
     * Visible mode uses HideReturnsTransformationMethod, which shows the characters as typed;
     * hidden mode masks them. The icon background follows the same flag.
     */
    private fun switchPwdStatus(iv: ImageView, et: EditText, isSee: Boolean) {
        if (isSee) {
            iv.setBackgroundResource(R.drawable.login_password_display)
            et.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        } else {
            iv.setBackgroundResource(R.drawable.login_password_nodisplay)
            et.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
    }

    override fun onBackPressedSupport(): Boolean {
       // In forget_pwd mode, back is consumed and behaves like a successful reset: it pops to
       // LoginWithViewPagerFragment or finishes the activity. Other modes use the default
       // handling.
       return if (TextUtils.equals(curActionType,"forget_pwd")) {
            if (activity is LoginWrapperActivity) {
                popTo(LoginWithViewPagerFragment::class.java, false)
                true
            } else {
                activity?.finish()
                true
            }
        }else {
            super.onBackPressedSupport()
        }
    }
}
