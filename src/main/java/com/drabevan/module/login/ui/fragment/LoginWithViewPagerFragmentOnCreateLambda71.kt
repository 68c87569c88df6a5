/*
 * When invoked, this turns off login button clickability and then displays the fragment's loading
 * dialog.
 */
package com.drabevan.module.login.ui.fragment

internal class LoginWithViewPagerFragmentOnCreateLambda71(private val fragment: LoginWithViewPagerFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.signInViewModel.isLoginBtnClickable.value = false
        fragment.showLoadingDialog()
    }
}
