/*
 * Checks sign-up input on the device and then asks a lazily created coordinator whether the
 * account can sign up. The coordinator's reply is published through isSignUpResult. isDataValid
 * shows a toast for the first problem it finds and returns false, so callers are expected to call
 * it before isSignUp. The subscription in isSignUp is bound to this view model's scope through
 * AutoDispose, so it is disposed when that scope ends.
 */
package com.drabevan.module.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.CommonUtils
import com.drabevan.module.login.R
import com.drabevan.module.login.auth.SignUpCoordinator
import com.drabevan.module.login.model.entity.body.CheckUserSignUpBody
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.utils.getAccountTypeForSingUp
import com.drabevan.module.login.utils.isAccountValidate
import com.uber.autodispose.AutoDispose

class SignUpViewModel : BaseViewModel() {

    ///////////////////////////////////////////////////////////////////////////
    // lazy load
    ///////////////////////////////////////////////////////////////////////////
    private val signUpCoordinator by lazy { SignUpCoordinator() }
    val isSignUpResult: MutableLiveData<ApiResponseWithJava<SignInResult>> by lazy { MutableLiveData() }

    ///////////////////////////////////////////////////////////////////////////
    // public member
    ///////////////////////////////////////////////////////////////////////////
    fun isDataValid(account: String, agreed: Boolean): Boolean {
        // The account is checked against the account type chosen for sign-up, and the lambda
        // receives the validation message and shows it as a toast. A bad account therefore returns
        // before the agreement check, so each call shows at most one toast.
        if (!isAccountValidate(getAccountTypeForSingUp(), account) {
                CommonUtils.showInfoByToast(it)
            }) return false
        if (!agreed) {
            CommonUtils.showInfoByToast(getApp().getString(R.string.login_plese_agree))
            return false
        }
        return true
    }

    fun isSignUp(isSignUpBody: CheckUserSignUpBody) {
        // postValue lets the reply arrive on any thread. If several replies are posted before the
        // main thread runs, observers see only the last one.
        signUpCoordinator.isSignUp(isSignUpBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                isSignUpResult.postValue(response)
            }
    }
}
