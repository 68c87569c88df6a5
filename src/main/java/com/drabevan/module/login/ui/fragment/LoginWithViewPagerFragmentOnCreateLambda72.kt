/*
 * Marks the login button not clickable via the sign-in view model, then shows the loading dialog.
 */
package com.drabevan.module.login.ui.fragment

internal class LoginWithViewPagerFragmentOnCreateLambda72(private val fragment: LoginWithViewPagerFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.signInViewModel.isLoginBtnClickable.value = false
        fragment.showLoadingDialog()
    }
}
