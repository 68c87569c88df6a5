/*
 * Holds the account text from the forgot-password screen and maps each change to whether the
 * confirm button may be enabled.
 */
package com.drabevan.module.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.module.login.utils.isAccountValidate
import com.drabevan.module.login.utils.requestAccountType

class ForgetPwdViewModel : BaseViewModel() {

    val account by lazy {
        MutableLiveData<String>()
    }

    /**
     * 确定按钮是否可用 账号不为空 && 账号合法
     */
    val isBtnEnable = Transformations.map(account) {
        // This runs on every account change, reading requestAccountType at that moment.
        isAccountValidate(requestAccountType, it)
    }
}
