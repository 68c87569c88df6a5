/*
 * Backs the set-password screen: two password fields feed a mediator that decides whether the
 * confirm button is enabled, and two more boolean LiveData start at false. setPwd and signUp send
 * their requests through repositories and post each response into a LiveData for the screen to
 * observe. bindThirdPart sends its request and ignores the response. Every subscription is scoped
 * to this ViewModel through AutoDispose.
 */
package com.drabevan.module.login.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.region.IRegion
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.login.model.entity.body.NewPwdBody
import com.drabevan.module.login.model.entity.body.SignInWithWeChatBody
import com.drabevan.module.login.model.entity.body.SignUpBody
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.model.repository.PwdRepository
import com.drabevan.module.login.model.repository.SignInRepository
import com.drabevan.module.login.model.repository.SignUpRepository
import com.uber.autodispose.AutoDispose

class SetPwdViewModel : BaseViewModel() {

    val newPassword by lazy { MutableLiveData<String>() }

    val newPasswordAgain by lazy { MutableLiveData<String>() }

    /**
     * These cache whether each field is blank and are read by updateConfirmEnable. Both start
     * true, so confirm stays off until both fields get text.
     */
    var isNewPasswordEmpty = true
    var isNewPasswordAgainEmpty = true

    val isConfirmEnable by lazy { MediatorLiveData<Boolean>() }

    val isCanSeeNewPwd by lazy { MutableLiveData(false) }
    val isCanSeeAgainNewPwd by lazy { MutableLiveData(false) }

    /**
     * Each source updates its own flag and then recomputes the button state. Sources only fire
     * while isConfirmEnable has an active observer.
     */
    init {
        isConfirmEnable.addSource(newPassword) {
            isNewPasswordEmpty = it.isNullOrBlank()
            updateConfirmEnable()
        }

        isConfirmEnable.addSource(newPasswordAgain) {
            isNewPasswordAgainEmpty = it.isNullOrBlank()
            updateConfirmEnable()
        }
    }

    val signUpResult by lazy { MutableLiveData<ApiResponseWithJava<SignInResult>>() }

    val setPwdResult by lazy { MutableLiveData<ApiResponseWithJava<String>>() }

    val signInWithPwdResult by lazy { MutableLiveData<ApiResponseWithJava<SignInResult>>() }

    private val signInRepository by lazy {
        SignInRepository()
    }

    private val signUpRepository by lazy {
        SignUpRepository()
    }

    private val pwdRepository by lazy {
        PwdRepository()
    }

    /**
     * This returns false when the region service cannot be found or is not an IRegion.
     */
    private fun isRUServer(): Boolean {
        return (ARouter.getInstance().build("/region/RegionService").navigation() as? IRegion)?.let {
            it.curCountryCode == "RU"
        } == true
    }

    private fun updateConfirmEnable() {
        // The button is enabled when both fields are non-blank and their lengths match. For
        // example, lengths 8 and 8 enable it, while 8 and 7 do not.
        isConfirmEnable.value =
            !isNewPasswordEmpty && !isNewPasswordAgainEmpty && newPassword.value?.length == newPasswordAgain.value?.length
    }

    fun bindThirdPart(signInWithWeChatBody: SignInWithWeChatBody) {
        signInRepository.bindThirdPart(signInWithWeChatBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    /**
     * Null or the default empty type yields false.
     */
    fun isCaptchaRegister(type: String? = ""): Boolean {
        return TextUtils.equals(type, "type_captcha_register")
    }


    /**
     * postValue lets the response be delivered from whatever thread the subscription emits on.
     */
    fun setPwd(newPwdBody: NewPwdBody) {
        pwdRepository.setPwd(newPwdBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {

                setPwdResult.postValue(it)
            }
    }

    fun signUp(signUpBody: SignUpBody) {
        signUpRepository.signUp(signUpBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                signUpResult.postValue(it)
            }
    }
}
