/*
 * Callback that makes the login button unclickable through signInViewModel, then shows the
 * fragment's loading dialog.
 */
package com.drabevan.module.login.ui.fragment

internal class LoginWithViewPagerFragmentOnCreateLambda11(private val fragment: LoginWithViewPagerFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.signInViewModel.isLoginBtnClickable.value = false
        fragment.showLoadingDialog()
    }
}
