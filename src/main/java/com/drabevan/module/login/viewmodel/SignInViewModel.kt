/*
 * Holds the sign-in screen's state as LiveData and turns it into login requests for password,
 * verify-code, Facebook, Google and WeChat sign-in. Edits to userName and password pass through
 * the mediator set up in init, which re-validates them and recomputes whether the login button is
 * enabled. Each login method subscribes to an Rx stream bound to this view model through
 * AutoDispose. It posts the outcome to signInResult or signInErrorResult, so the screen observes
 * those two fields for every login type.
 */
package com.drabevan.module.login.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.login.R
import com.drabevan.module.login.auth.SignInCoordinator
import com.drabevan.module.login.auth.life.repository.LifeAuthRepository
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.utils.isAccountValidate
import com.drabevan.module.login.utils.isPasswordValidate
import com.drabevan.module.login.utils.requestAccountType
import com.uber.autodispose.AutoDispose

class SignInViewModel : BaseViewModel() {
    val userName by lazy { MutableLiveData<String>() }
    val password by lazy { MutableLiveData<String>() }
    val openId by lazy { MutableLiveData<String>() }
    val unionId by lazy { MutableLiveData<String>() }
    val nickName by lazy { MutableLiveData<String>() }
    val isCanSeePwd by lazy { MutableLiveData(false) }
    val isLoginBtnEnable by lazy { MediatorLiveData<Boolean>() }
    val isLoginBtnClickable by lazy { MutableLiveData<Boolean>() }

    // 登录方式切换，true为用户名密码登录，false为验证码登录
    val isLoginWithPwd by lazy { MutableLiveData(true) }
    // 用户协议是否勾选，true为已勾选
    val isAgreePrivacy by lazy { MutableLiveData(false) }

    // viewpager 页面状态，默认 0
    val viewpagerState by lazy { MutableLiveData(0) }
    val toggleReg by lazy { MutableLiveData(false) }
    val toggleForgetPwd by lazy { MutableLiveData(false) }
    /**
     * Plain copies of the last validation results, so each mediator source can combine both checks
     * without reading the other LiveData.
     */
    private var mIsAccountValidate = false
    private var mIsPasswordValidate = false
    val isAccountValidate by lazy { MutableLiveData(false) }
    val isPasswordValidate by lazy { MutableLiveData(false) }
    val fbUserId by lazy { MutableLiveData<String>() }
    val googleId by lazy { MutableLiveData<String>() }

    var weChatLogin = false
    var facebookLogin = false
    var googleLogin = false

    /**
     * The WeChat, Facebook and Google flags win in that order. With none set, only a true
     * isLoginWithPwd selects "login_type_pwd", so a false or null value reports verify-code login.
     */
    val curLoginType: String get() = if (weChatLogin) "login_type_we_chat"
    else if (facebookLogin) "login_type_facebook"
    else if (googleLogin) "login_type_google"
    else if (isLoginWithPwd.value == true) "login_type_pwd"
    else "login_type_verify_code"

    val signInResult by lazy { MutableLiveData<ApiResponseWithJava<SignInResult>>() }
    val signInErrorResult by lazy { MutableLiveData<Throwable>() }
    /**
     * This is built as a SingleLiveEvent behind a MutableLiveData type. login posts true here in
     * verify-code mode instead of sending a request.
     */
    val openVerifyCodeLoginEvent: MutableLiveData<Boolean> by lazy { SingleLiveEvent<Boolean>() }
    private val lifeAuthRepository by lazy {
        LifeAuthRepository()
    }

    private val signInCoordinator by lazy { SignInCoordinator() }

    val currentPage by lazy { MutableLiveData<Int>() }

    /** 是否需要地区接口，登录请求时传入 */
    var needDistrict = true


    /** 修改用户名或者密码时校验并更新登录按钮状态 **/
    init {
        // The button state is recomputed only when userName or password changes, so switching
        // isLoginWithPwd alone does not re-run these blocks. Example: a valid account with an
        // invalid password in verify-code mode gives true && (false || true), so the button is
        // enabled.
        isLoginBtnEnable.addSource(userName) {
            mIsAccountValidate = isAccountValidate(requestAccountType, it)
            isAccountValidate.value = mIsAccountValidate
            isLoginBtnEnable.value = mIsAccountValidate &&
                    (mIsPasswordValidate || isLoginWithPwd.value == false)
        }
        isLoginBtnEnable.addSource(password) {
            mIsPasswordValidate = isPasswordValidate(it)
            isPasswordValidate.value = mIsPasswordValidate
            // In verify-code mode a valid account alone enables the button.
            isLoginBtnEnable.value = mIsAccountValidate &&
                    (mIsPasswordValidate || isLoginWithPwd.value == false)
        }
    }

    /**
     * A null, empty or blank verifyCode sends a plain password login through the repository,
     * turning a null account or password into an empty string. Otherwise the coordinator sends
     * account, password and code together, and both paths post to the same result fields.
     */
    private fun loginWithPwd(account: String?, password: String?, verifyCode: String? = "") {
        if (verifyCode.isNullOrBlank()) {
            lifeAuthRepository.loginWithPassword(
                account = account ?: "",
                password = password ?: "",
                needLoadCountryCode = needDistrict
            ).`as`(AutoDispose.autoDisposable(this))
                .subscribe({ signInResult.postValue(it) }, { signInErrorResult.postValue(it) })
        } else {
            signInCoordinator.loginWithPwd(account, password, needDistrict, verifyCode)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ signInResult.postValue(it) }, { signInErrorResult.postValue(it) })
        }
    }

    fun fbLogin() {
        signInCoordinator.loginWithFacebook(fbUserId.value, needDistrict)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                signInResult.postValue(it)
            }, {
                signInErrorResult.postValue(it)
            })
    }


    /**
     * Applies the same rules as the button state but toasts the first failure. The password is
     * checked only in password mode.
     */
    fun isDataValidate(): Boolean {
        // The lambda passed to the account check receives the text that is shown as a toast when
        // the account fails.
        if (!isAccountValidate(requestAccountType, userName.value) { CommonUtils.showInfoByToast(it) }) {
            Logs.e("account not validate")
            return false
        }
        if (isLoginWithPwd.value == true && !isPasswordValidate(password.value)) {
            // string resource shown when the password is not valid
            CommonUtils.showInfoByToast(app.getString(R.string.login_password_invalid_format))
            return false
        }
        return true
    }

    /**
     * 普通登录
     * @param   showDialog 显示加载loading
     */
    fun login(showDialog: (() -> Unit)) {
        val account = userName.value
        val pwd = password.value
        if (!isAccountValidate(requestAccountType, account) { CommonUtils.showInfoByToast(it) })
            return
        showDialog.invoke()
        if (isLoginWithPwd.value == true) {
            if (pwd.isNullOrEmpty())
                return
            loginWithPwd(account, pwd)
        } else {
            // In verify-code mode nothing is sent from here; the observer of this event opens the
            // verify-code step.
            openVerifyCodeLoginEvent.postValue(true)
        }
    }

    /**
     * 验证码登录
     * @param   verifyCode 验证码
     * @param   account 账号
     * @param   password 密码
     * @param   showDialog 显示加载loading
     */
    fun loginAndCode(verifyCode: String?, account: String?, password: String?, showDialog: (() -> Unit)) {
        // Account, verify code and password must all pass before the loading dialog is shown and
        // the combined request is sent.
        if (!isAccountValidate(requestAccountType, account) { CommonUtils.showInfoByToast(it) })
            return
        if (verifyCode.isNullOrBlank()) return
        if (password.isNullOrEmpty()) return
        showDialog.invoke()
        loginWithPwd(account, password, verifyCode)
    }

    /**
     * 谷歌登录
     * @param userId 谷歌登录 id
     */
    fun loginWithGoogle(userId: String) {
        Logs.d("loginWithGoogle userId: $userId")
        // Clearing fbUserId keeps an earlier Facebook id from remaining set next to the Google id.
        fbUserId.value = null
        googleId.value = userId
        signInCoordinator.loginWithGoogle(userId, needDistrict).
            `as`(AutoDispose.autoDisposable(this))
            .subscribe({
                signInResult.postValue(it)
            }, {
                signInErrorResult.postValue(it)
            })
    }


    /**
     * 微信登录
     * @param   showDialog 显示加载loading
     */
    fun wxLogin(showDialog: () -> Unit) {
        // An openId is required, while unionId may be null and is passed through as is.
        if (openId.value.isNullOrEmpty())
            return
        showDialog.invoke()
        signInCoordinator.loginWithWeChat(openId.value, unionId.value, needDistrict)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                signInResult.postValue(it)
            }, {
                signInErrorResult.postValue(it)
            })
    }

}
